/*
 * Provides a numeric entry field made of a text field with stacked up and down arrow buttons, laid
 * out with GridBagLayout. Input is filtered to digits and '-', and every document change fires a
 * value-changed event. Two values are tracked: value, which is the committed value shown by
 * updateDisplay, and parsedValue, which parseText takes from the text. isModified compares the
 * two, and resetValue copies the parsed value into the committed one. The arrows clamp to the
 * range and then step.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

// ---------------------------------------------------------------------

/**
 * Numeric text field with increment and decrement arrow buttons.
 */

public class SpinnerField extends BorderedCellEditor
    implements DocumentListener, ActionListener {

    /**
     * Each instance builds its own spacer from this default, so changing one field's spacing
     * leaves others alone.
     */
    private static final ComponentSpacer
        DEFAULT_SPACING = new ComponentSpacer(10, 2, 0);
    private boolean allowEmpty = false;
    private JPanel panel;
    private JButton upButton, downButton;
    private JTextField textField;
    private JLabel label;
    /**
     * Committed value; null shows as empty text.
     */
    private Long value;
    /**
     * Last successfully parsed text; null means the text was empty.
     */
    private Long parsedValue;
    /**
     * Bounds are inclusive and always kept with minimum <= maximum; step is how far one arrow
     * click moves.
     */
    private long minimum, maximum, step;

    public SpinnerField(String str, int width, long min, long max) {
        spacing = new ComponentSpacer(DEFAULT_SPACING);
        buildLayout(str, width);

        textField.getDocument().addDocumentListener(this);
        textField.addFocusListener(this);
        setRange(min, max);

        // Swaps in a filtered document and registers this listener on it, so change events come
        // from the new document from here on.
        setAllowedChars("0123456789-");
        setStep(1);

        upButton.addActionListener(this);
        upButton.addFocusListener(this);
        upButton.setMnemonic('D');
        upButton.setActionCommand("increment");

        downButton.addActionListener(this);
        downButton.addFocusListener(this);
        downButton.setMnemonic('D');
        downButton.setActionCommand("decrement");
    }

    private void buildLayout(String str, int width) {
        GridBagLayout l = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel = new JPanel(l);

        // With no label, addToLayout places only the panel and uses the spacer settings.
        if(str == null || str.equals(""))
            label = null;
        else
            label = new JLabel(str);

        // Build the label/text pair

        c.fill = GridBagConstraints.NONE;
        textField = new JTextField(width);
        // Keeps the text field from shrinking below its preferred width.
        textField.setMinimumSize(textField.getPreferredSize());

        c.fill = GridBagConstraints.BOTH;
        // The text field spans both rows of column 0 and takes all horizontal stretch; the two
        // buttons sit in rows 0 and 1 of column 1.
        c.gridheight = 2;
        c.weightx = 1.0;
        c.gridx = 0; c.gridy = 0;
        l.setConstraints(textField, c);
        panel.add(textField);

        // The following code uses GridBagLayout to impose precise
        // layout on the arrow buttons.

        upButton = createArrowButton("up_arrow_5.gif");
        upButton.setMargin(new Insets(0, 0, 0, 0));
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        c.gridx = 1; c.gridy = 0; c.gridheight = 1;
        l.setConstraints(upButton, c);
        panel.add(upButton);

        downButton = createArrowButton("down_arrow_5.gif");
        downButton.setMargin(new Insets(0, 0, 0, 0));
        c.gridx = 1; c.gridy = 1;
        l.setConstraints(downButton, c);
        panel.add(downButton);

        finishLayout();
    }

    private JButton createArrowButton(String fileName) {
        Icon icon = IconLoader.load(fileName);
        if(icon != null)
            return new JButton(icon);

        // A missing icon still yields a working, blank button.
        System.out.println("could not find image");
        return new JButton();
    }

    public void setRange(long min, long max) {
        // Reversed bounds are swapped, e.g. setRange(15, 0) gives 0..15.
        if(min <= max) {
            minimum = min;
            maximum = max;
        } else {
            minimum = max;
            maximum = min;
        }
    }

    public void setStep(long n) {
        step = n;
    }

    public void setEditable(boolean b) {
        textField.setEditable(b);
    }

    public void setAllowEmpty(boolean b) {
        // If this is true, validateInput will return true if
        // textField.getText() consists of an empty string.  Such
        // inputs are parsed as null.
        allowEmpty = b;
    }

    protected void updateEnabled() {
        // All three parts are enabled only when the field is enabled and not locked.
        textField.setEnabled(isFieldEnabled() && !isLocked());
        downButton.setEnabled(isFieldEnabled() && !isLocked());
        upButton.setEnabled(isFieldEnabled() && !isLocked());
    }

    JComponent getComponent() {
        return panel;
    }

    public void setAllowedChars(String chars) {
        // Replacing the document discards the current text.
        Document doc = new FilteredDocument(0, chars);
        textField.setDocument(doc);
        doc.addDocumentListener(this);
    }

    public void setText(String s) {
        textField.setText(s);
    }

    public void setValue2(Long val) {
        // Changes only the text; value stays as it was until the text is parsed and reset.
        String str = val.toString();
        textField.setText(str);
    }

    public String getText() {
        // Trimmed, unlike the raw text used by parsing and validation.
        return textField.getText().trim();
    }

    public void addToLayout(BoxPanel bp) {
        if(label == null)
            bp.addComponent(panel, spacing.anchor, spacing.fill, spacing.padding);
        else {
            bp.addComponent(label, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, 0);
            bp.addComponent(panel, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, 0);
        }
    }

    void addToLayoutCompact(BoxPanel bp) {
        if(label != null)
            bp.addComponent(label);
        bp.addComponent(panel);
    }

    public void setValue(Long val) {
        value = val;
        redisplay(null);
    }

    public void setValueLong(long val) {
        value = new Long(val);
        redisplay(null);
    }

    public long getParsedValue() {
        // Do we have to do this?
        if(parsedValue == null)
            return 0;

        return parsedValue.longValue();
    }

    public boolean isModified() {
        // Empty text counts as modified only when a committed value exists; otherwise equal Long
        // values mean unchanged.
        if(parsedValue == null)
            return value != null;
        return !parsedValue.equals(value);
    }

    protected Object getValueObject() {
        return value;
    }

    protected void resetValue() {
        // Commits the parsed value as a new Long, or null for empty text.
        if(parsedValue == null)
            value = null;
        else
            value = new Long(parsedValue.longValue());
    }

    public void updateDisplay(Object obj) {
        if(value == null)
            textField.setText("");
        else
            textField.setText(value.toString());
    }

    // Unparsable text leaves the previously parsed value unchanged.

    public void parseText() {
        // Obtain text from JTextField and attempt to convert it to
        // a long.

        try {
            String str = textField.getText();
            // Empty text gives null, and "12" gives 12.
            if(str != null && !str.equals(""))
                parsedValue = new Long(str);
            else
                parsedValue = null;
        } catch(java.lang.NumberFormatException e) {
        }
    }

    // Checks that the text is a number within range (or empty when
    // allowed) and sets the error state accordingly.

    protected boolean validateInput() {
        String text = textField.getText();
        boolean result = true;
        String errorMsg = "";

        // Empty text passes only when allowEmpty is set.
        if(text.equals("")) {
            if(!allowEmpty) {
                result = false;
                errorMsg = "Value must be specified";
            }
        } else {
            try {
                long val = Long.parseLong(text);
                // Inclusive range check, e.g. with 0..15 the value 15 passes and 16 fails.
                result = minimum <= val && val <= maximum;
                if(!result)
                    errorMsg = "Value is out of range.";
            } catch(java.lang.NumberFormatException e) {
                result = false;
                errorMsg = "Incorrect number format.";
            }
        }

        // A valid value clears any earlier error state.
        setErrorState(!result, errorMsg);
        return result;
    }

    public void actionPerformed(ActionEvent ae) {
        long val;
        Long newValue;

        // Unparsable or empty text starts from 0.
        try {
            val = Long.parseLong(textField.getText());
        } catch(java.lang.NumberFormatException e) {
            val = 0;
        }

        // An out-of-range value is only clamped, not stepped, e.g. "20" in 0..15 becomes 15 for
        // either arrow.
        if(val > maximum) {
            val = maximum;
        } else if(val < minimum) {
            val = minimum;
        } else if(ae.getActionCommand().equals("increment")) {
            if(val != maximum)
                val += step;
        } else {
            if(val != minimum)
                val -= step;
        }

        newValue = new Long(val);
        // Setting the text also fires the document listener.
        textField.setText(newValue.toString());
        fireValueChanged();
    }

    /**
     * Every edit, including each keystroke, fires a value-changed event.
     */
    public void insertUpdate(DocumentEvent e) {
        fireValueChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        fireValueChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        fireValueChanged();
    }

    public DefaultCellEditor createEditor(Component2 uiComponent)
    {
        // The cell editor shares this field's own text field.
        return new SpinnerCellEditor(this, textField);
    }

    static JTextField getTextField(SpinnerField le)
    {
        return le.textField;
    }
}

// ---------------------------------------------------------------------
