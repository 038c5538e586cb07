package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Base of the input fields of the pages (password, spinner, radio group,
 * list selection ...): holds the value as stored on the switch and the value
 * being edited, checks the input (a malformed value puts the field in error
 * with its message, shown as red border and tool tip, and keeps the page from
 * sending), tells its listeners about changes and takes the result of
 * sending the value.
 * <p>
 * Subclasses provide the hooks: the Swing component (getEditorComponent /
 * getComponent, addToLayout), the stored value (getStoredValue, commitValue,
 * applyValue), the edited value (refreshValue, parseText, isChanged /
 * isModified) and the check (validate / validateInput, calling setErrorState).
 */
public abstract class ValidatingCell implements Component2, FocusListener {

    static final Color errorColor = Color.red;
    static final Color warningColor = Color.orange;
    static final Color selectedColor = new Color(0, 0, 160);

    /** Default placement of a field in its box (left aligned, natural width). */
    static final ComponentSpacer DEFAULT = new ComponentSpacer(GridBagConstraints.WEST, GridBagConstraints.NONE, 2);

    /** Placement of the field in its box. */
    protected ComponentSpacer spacing = DEFAULT;

    protected Border errorBorder;
    protected Border warningBorder;
    protected Border selectedCellBorder;

    /** The box the field's components were laid out in. */
    protected BoxPanel panel;

    /** Pages between which the field moves items (list selections). */
    protected BasePanel source;
    protected BasePanel target;

    private final List actionListeners = new ArrayList();
    private final List selectionListeners = new ArrayList();
    /** The guide page told of this element's changes and asked to check it (setListener). */
    private WizardListener wizardListener;
    private final List taskListeners = new ArrayList();
    private final List changeListeners = new ArrayList();
    private final List tableListeners = new ArrayList();

    /** Forwards actions of the field to its action listeners. */
    protected final ActionListener2 owner = new ActionListener2() {
        public void onAction(Component2 c) {
            for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) ((ActionListener2)it.next()).onAction(c);
        }

        public void onSelectionChanged(Component2 c) {
            for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) ((ActionListener2)it.next()).onSelectionChanged(c);
        }

        public void onDataChanged(Component2 c) {
            for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) ((ActionListener2)it.next()).onDataChanged(c);
        }
    };

    private boolean enabled = true;
    private boolean locked;
    private boolean error;
    private boolean warning;
    private String message;
    private String helpId;
    private boolean required;
    private Border ownBorder;
    private boolean ownBorderKnown;

    //----------------------------------------------------------------------
    //  Hooks of the subclasses.
    //----------------------------------------------------------------------
    /** The component that shows and edits the value. */
    JComponent getEditorComponent() {
        return getComponent();
    }

    JComponent getComponent() {
        return null;
    }

    /** Places the field's components in the box. */
    void addToLayout(BoxPanel layout) {
        JComponent c = getEditorComponent();
        if (c != null) layout.add(c, spacing.anchor, spacing.fill, spacing.padding);
    }

    void addToLayoutCompact(BoxPanel layout) {
        addToLayout(layout);
    }

    /** Border of the editor component when the field is not in error. */
    Border getOriginalBorder() {
        return ownBorder;
    }

    /** The value as stored on the switch. */
    protected Object getStoredValue() {
        return getValueObject();
    }

    protected Object getValueObject() {
        return null;
    }

    /** Makes the edited value the stored value (it was sent). */
    protected void commitValue() {
    }

    /** Shows the stored value. */
    public void applyValue(Object storedValue) {
    }

    public void updateDisplay(Object value) {
    }

    /** Reads the edited value from the component. */
    public void refreshValue() {
    }

    public void parseText() {
    }

    protected void resetValue() {
    }

    public boolean isChanged() {
        return false;
    }

    public boolean isModified() {
        return isChanged();
    }

    public boolean isEdited() {
        return isModified();
    }

    /** Checks the edited value; on failure calls setErrorState(true, message). */
    protected boolean validate() {
        return true;
    }

    protected boolean validateInput() {
        return true;
    }

    protected void updateEnabledState() {
        updateEnabled();
    }

    protected void updateEnabled() {
        JComponent c = getEditorComponent();
        if (c != null) c.setEnabled(isFieldEnabled() && !isLocked());
    }

    //----------------------------------------------------------------------
    //  View.
    //----------------------------------------------------------------------
    public JComponent getPanel() {
        if (panel == null) {
            panel = new BoxPanel(false);
            addToLayout(panel);
        }
        return panel.getPanel();
    }

    /** Placement of the field in its box. */
    public void setSpacer(ComponentSpacer spacer) {
        spacing = spacer;
    }

    /** Whether the field takes the width of its box. */
    public void setFill(boolean fill) {
        spacing = new ComponentSpacer(spacing.anchor, fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE, spacing.padding);
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    /** Shows the field's state: enabled, error/warning border and message. */
    protected void refreshState() {
        updateEnabledState();
        JComponent c = getEditorComponent();
        if (c == null) return;
        if (!ownBorderKnown) {
            ownBorder = c.getBorder();
            ownBorderKnown = true;
        }
        c.setBorder(resolveBorder());
        c.setToolTipText(message == null || message.length() == 0 ? null : message);
    }

    /** The border for the field's state. */
    Border resolveBorder() {
        if (error) {
            if (errorBorder == null) errorBorder = stateBorder(errorColor);
            return errorBorder;
        }
        if (warning) {
            if (warningBorder == null) warningBorder = stateBorder(warningColor);
            return warningBorder;
        }
        return getOriginalBorder();
    }

    private Border stateBorder(Color color) {
        Border line = BorderFactory.createLineBorder(color, 2);
        return getOriginalBorder() == null ? line : BorderFactory.createCompoundBorder(line, getOriginalBorder());
    }

    //----------------------------------------------------------------------
    //  Changes.
    //----------------------------------------------------------------------
    /** The user changed the value: read it, check it and tell the listeners. */
    protected void onChange() {
        refreshValue();
        parseText();
        checkValid();
        fireChanged();
        if (this instanceof java.awt.event.ActionListener) owner.onAction(this); // a radio button or spinner arrow pressed, as a choice made in a ChoiceField
    }

    public void fireValueChanged() {
        onChange();
    }

    /** The stored value changed: show it. */
    protected void markChanged(Object unused) {
        applyValue(getStoredValue());
        refreshValue();
        checkValid();
    }

    /** The value changed in the program: show it. */
    protected void redisplay(Object unused) {
        updateDisplay(getValueObject());
        parseText();
        checkValid();
    }

    /** Puts the edited value back to the stored value. */
    protected void rejectChange() {
        applyValue(getStoredValue());
        resetValue();
        updateDisplay(getValueObject());
        refreshValue();
        refreshState();
    }

    /** Layout finished: show the state. */
    protected void finishLayout() {
        refreshState();
    }

    private void fireChanged() {
        for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) ((SelectionListener)it.next()).onChange(this);
        for (Iterator it = new ArrayList(taskListeners).iterator(); it.hasNext();) ((TaskListener)it.next()).onFieldEdited(this);
        for (Iterator it = new ArrayList(changeListeners).iterator(); it.hasNext();) ((ChangeListener2)it.next()).onSourceChanged(this);
        if (wizardListener != null) wizardListener.onPageChanged(this);
    }

    //----------------------------------------------------------------------
    //  Checking.
    //----------------------------------------------------------------------
    /** Checks the edited value (the hooks set the error state). */
    public void checkValid() {
        error = false;
        message = null;
        if (wizardListener != null) wizardListener.validatePage(this);
        if (validate() && validateInput() && required && isEmptyValue()) {
            setErrorState(true, "A value must be entered.");
        }
        refreshState();
    }

    /** A required field may not be left empty. */
    public void setRequired(boolean required) {
        this.required = required;
    }

    protected boolean isEmptyValue() {
        return false;
    }

    public boolean hasError() {
        return error;
    }

    public String getErrorMessage() {
        return error ? message : null;
    }

    public boolean isInvalid() {
        return error;
    }

    public void setErrorState(boolean error, String message) {
        this.error = error;
        this.message = error ? message : null;
        refreshState();
    }

    public void setError(boolean error, String message) {
        setErrorState(error, message);
    }

    public void setWarning(boolean warning, String message) {
        this.warning = warning;
        if (!error) this.message = warning ? message : null;
        refreshState();
    }

    public void setValid(boolean valid, String message) {
        setErrorState(!valid, message);
    }

    public void setValidationResult(boolean valid, String message) {
        setErrorState(!valid, message);
    }

    /** True if editing may be cancelled (the value is not in error). */
    boolean canCancelEdit() {
        return !error;
    }

    /** Ends editing: the typed value is read and checked. */
    public void stopEditing() {
        refreshValue();
        parseText();
        checkValid();
    }

    public void focusGained(FocusEvent ev) {
    }

    public void focusLost(FocusEvent ev) {
        if (!ev.isTemporary()) stopEditing();
    }

    //----------------------------------------------------------------------
    //  Result of sending the value.
    //----------------------------------------------------------------------
    /** Sent: on success the edited value becomes the stored value; on failure the message is shown. */
    public void setStatus(boolean ok, String message) {
        if (ok) {
            commitValue();
            this.error = false;
            this.message = null;
        } else {
            this.error = true;
            this.message = message;
        }
        refreshState();
    }

    public void setApplied(boolean ok, String message) {
        setStatus(ok, message);
    }

    //----------------------------------------------------------------------
    //  Enabled state.
    //----------------------------------------------------------------------
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshState();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFieldEnabled() {
        return enabled;
    }

    /** Locked fields (no write access) show their value but cannot be changed. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        refreshState();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEditable() {
        return enabled && !locked;
    }

    public boolean isReadOnly() {
        return locked;
    }

    public boolean isActive() {
        return enabled && !locked;
    }

    /** Applies the user's access level: below read-write (15) the field is locked. */
    void dispatch(int level, ModeSet state) {
        setLocked(level < 15);
    }

    //----------------------------------------------------------------------
    //  Listeners.
    //----------------------------------------------------------------------
    /** Registers the listener for every kind of event it listens to. */
    public void addListener(Object listener) {
        if (listener instanceof ActionListener2) addActionListener((ActionListener2)listener);
        if (listener instanceof SelectionListener) addSelectionListener((SelectionListener)listener);
        if (listener instanceof TaskListener) addTaskListener((TaskListener)listener);
        if (listener instanceof TableListener) addTableListener((TableListener)listener);
        if (listener instanceof WizardListener) wizardListener = (WizardListener)listener;
    }

    public void setListener(Object listener) {
        addListener(listener);
    }

    public void addActionListener(ActionListener2 l) {
        if (!actionListeners.contains(l)) actionListeners.add(l);
    }

    public void addSelectionListener(SelectionListener l) {
        if (!selectionListeners.contains(l)) selectionListeners.add(l);
    }

    public void addTaskListener(TaskListener l) {
        if (!taskListeners.contains(l)) taskListeners.add(l);
    }

    public void addChangeListener(ChangeListener2 l) {
        if (!changeListeners.contains(l)) changeListeners.add(l);
        if (l instanceof TableListener) addTableListener((TableListener)l); // pages pass themselves as load/save listener
    }

    public void addTableListener(TableListener l) {
        if (!tableListeners.contains(l)) tableListeners.add(l);
    }

    public void loadElement() throws Exception {
        for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();) ((TableListener)it.next()).loadValues(this);
    }

    public boolean saveElement() throws Exception {
        boolean ok = true;
        for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext() && ok;) ok = ((TableListener)it.next()).saveValues(this);
        return ok;
    }
}
