/*
 * Bordered cell editor built on a JPasswordField with an optional label. Every document change
 * calls onChange. refreshValue caches the typed text in currentValue, isChanged compares it with
 * initialText, and commitValue makes the current text the new baseline. validate rejects text
 * whose first character, or any character, is in the configured forbidden sets, and sets an error
 * message. createEditor hands the same field to the table as its editor component.
 */
package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//--------------------------------------------------------------------------
public class PasswordCellEditor extends BorderedCellEditor implements DocumentListener {

    //**********************************************************************
    // Attributes.
    //**********************************************************************
    private JPasswordField passwordField;
    private JLabel label;
    /**
     * Captured in the constructor before any state border is applied, so createBorder can wrap the
     * field's own border.
     */
    private Border originalBorder;
    /**
     * Baseline that the current value is compared to; it may be null.
     */
    private String initialText;
    /**
     * Cached copy of the field text, updated by refreshValue rather than read on each call.
     */
    private String currentValue;

    private PasswordEditorAdapter adapter;

    // forbidden characters
    protected char[] forbiddenChars = null;
    /**
     * Null disables the first-character check; otherwise any character of this string is rejected
     * at position 0.
     */
    protected String forbiddenFirstChars = null;
    /**
     * Appended after the quoted forbidden set to form the error message.
     */
    private static String notAllowedMessage =
        " characters are not allowed in the password.";
    private static String firstCharNotAllowedMessage =
        " characters are not allowed as the first charater in the " +
        "password.";

    //**********************************************************************
    // Operations.
    //**********************************************************************
    //-----------------------------------------------------------------------
    public PasswordCellEditor() {
        this(null, 0, null);
    }

    //-----------------------------------------------------------------------
    public PasswordCellEditor(String labelTxt, int size) {
        this(labelTxt, size, null);
    }

    //-----------------------------------------------------------------------
    public PasswordCellEditor(String labelTxt, int size, String initialText) {

        // Null or empty label text means no label, so the layout methods add the field alone.
        if ((labelTxt == null) || (labelTxt.equals(""))) {
            label = null;
        } else {
            label = new JLabel(labelTxt);
        }

        String fieldTxt;
        // The field shows empty text for a null initialText, but initialText and currentValue keep
        // the null.
        if (initialText != null) {
            fieldTxt = initialText;
        } else {
            fieldTxt = "";
        }

        this.initialText = initialText;
        currentValue = initialText;

        passwordField = new JPasswordField(fieldTxt, size);
        // Listeners are added after the field gets its starting text, so construction itself
        // triggers no onChange.
        passwordField.getDocument().addDocumentListener(this);
        passwordField.addFocusListener(this);
        originalBorder = passwordField.getBorder();

        refreshState();
    } // PasswordCellEditor

    //-----------------------------------------------------------------------
    public void setInitialText(String initialText) {

        this.initialText = initialText;
        markChanged(null);
    } // setInitialText

    //-----------------------------------------------------------------------
    public String getSelectedValue() {
        return currentValue;
    } // getSelectedValue

    //-----------------------------------------------------------------------
    public boolean isChanged() {

        boolean changed;

        // A null current value counts as changed only when initialText is not null; otherwise
        // plain equals decides. So "abc" against null is changed, and null against null is not.
        if (currentValue == null) {
            changed = !(initialText == null);
        } else {
            changed = !currentValue.equals(initialText);
        }

        return changed;
    } // isChanged

    //-----------------------------------------------------------------------
    public void setComponentsVisible(boolean visible) {

        passwordField.setVisible(visible);
        if (label != null) label.setVisible(visible);
        panel.refreshLayout();
    } // setComponentsVisible

    //-----------------------------------------------------------------------
    JComponent getEditorComponent() {
        return passwordField;
    } // getEditorComponent

    //-----------------------------------------------------------------------
    void addToLayout(BoxPanel layout) {

        // Without a label, only the field is added; with one, the label is added first and then
        // the field.
        if (label == null) {
            layout.add(passwordField,
                       10, 2, 0);
        } else {
            layout.add(label,
                       17, 2, 0);
            layout.add(passwordField,
                       17, 2, 0);
        }
    } // addToLayout

    //-----------------------------------------------------------------------
    void addToLayoutCompact(BoxPanel layout) {

        if (label != null) layout.add(label);
        layout.add(passwordField);
    } // addToLayoutCompact        

    //-----------------------------------------------------------------------
    Border getOriginalBorder() {
        return originalBorder;
    } // getOriginalBorder

    //-----------------------------------------------------------------------
    protected Object getStoredValue() {
        // The stored value is the baseline, not the text on screen.
        return initialText;
    } // getStoredValue

    //-----------------------------------------------------------------------
    protected void commitValue() {
        // After this, isChanged returns false until the text changes again.
        initialText = currentValue;
    } // commitValue

    //-----------------------------------------------------------------------
    public void applyValue(Object storeVal) {
        // Restores the field from initialText; the storeVal argument is not used.
        this.passwordField.setText(initialText);
    } // applyValue

    //-----------------------------------------------------------------------
    public void refreshValue() {
        // getPassword does not return null, so after this call currentValue is non-null, and an
        // empty field gives an empty string.
        this.currentValue = String.valueOf(passwordField.getPassword());
    } // refreshValue        

    //-----------------------------------------------------------------------
    public void insertUpdate(DocumentEvent e) {
        // Every insertion, removal and attribute change in the document goes through onChange,
        // which may reject the change when validation is on.
        onChange();
    } // insertUpdate
        
    //-----------------------------------------------------------------------
    public void removeUpdate(DocumentEvent e) {
        onChange();
    } // removeUpdate
            
    //-----------------------------------------------------------------------
    public void changedUpdate(DocumentEvent e) {
        onChange();
    } // changedUpdate

    //-----------------------------------------------------------------------
    public void setForbiddenChars(String nogoodchars) {
        // nogoodchars must not be null.
        forbiddenChars = nogoodchars.toCharArray();
    }

    //-----------------------------------------------------------------------
    public void setForbiddenFirstChars(String nogoodchars) {
        forbiddenFirstChars = nogoodchars;
    }

    //-----------------------------------------------------------------------
    protected boolean validate() {

        // Checks the cached value, so refreshValue must have run for the latest text to be
        // checked.
        String input = getSelectedValue();

        // if null, skip it
        if (input == null) {
            return true;
        }

        // any illegal characters as first character?
        if ((forbiddenFirstChars != null) && (input.length() > 0)) {
            char first = input.charAt(0);
            if (forbiddenFirstChars.indexOf((int)first) != -1) {
                // With forbiddenFirstChars "-" and input "-ab", the message quotes "-" followed by
                // firstCharNotAllowedMessage.
                setErrorState(true, "\"" + forbiddenFirstChars + "\"" +
                              firstCharNotAllowedMessage);
                return false;
            }
        }

        // any illegal characters?
        if (forbiddenChars != null) {
            // Stops at the first forbidden character found. The message quotes the whole set, for
            // example "<>" for the input "a>b".
            for (int i=0; i< forbiddenChars.length; i++) {
                if (input.indexOf((int)forbiddenChars[i]) != -1) {
                    setErrorState(true, "\"" + new String(forbiddenChars) +
                                  "\"" + notAllowedMessage);
                    return false;
                }
            }
        }

        return true;
    }

    //-----------------------------------------------------------------------
    public DefaultCellEditor createEditor(Component2 adapterFactory) {

        // The editor wraps this same password field, so table editing and this widget share one
        // component and its listeners.
        DefaultCellEditor ced = new PasswordEditor(this, passwordField);
        return ced;
    } // createEditor

    //-----------------------------------------------------------------------
    public Object getAdapter(Component2 adapterFactory) {

        // Replaces the base adapter with a password-specific one, created once and reused.
        if (adapter == null) {
            adapter = new PasswordEditorAdapter(this, null);
        }
        return adapter;
    }

    //-----------------------------------------------------------------------
    public String getValue() {
        return getSelectedValue();
    }

    //-----------------------------------------------------------------------
    public String getText() {
        return getSelectedValue();
    }

    //-----------------------------------------------------------------------
    public void setFieldText(String text) {
        // currentValue is re-read right after the text is set, so getValue returns the new text.
        passwordField.setText(text);
        refreshValue();
    }

    //-----------------------------------------------------------------------
    protected boolean isEmptyValue() {
        // Null and empty text both count as empty.
        return (currentValue == null) || (currentValue.length() == 0);
    }

}//PasswordCellEditor
