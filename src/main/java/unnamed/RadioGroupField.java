/*
 * Single-choice widget made of radio buttons in a ButtonGroup, with each button's action command
 * set to its label. The selected label is the value: refreshValue caches it, isChanged compares it
 * with originalValue, and commitValue adopts it. applyValue selects the button whose text equals
 * originalValue. Programmatic selection fires no action event, so applyValue calls actionPerformed
 * itself to make sure onChange still runs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/* Widget containing multiple radio button fields. */

public class RadioGroupField extends ValidatingCell
    implements ActionListener {

    protected BoxPanel layout;
    protected ButtonGroup buttonGroup;
    protected JRadioButton[] radioButtons;
    protected String originalValue;
    protected String currentValue;

    public RadioGroupField(String[] labels) {
        this(labels, true, 1);
    }

    public RadioGroupField(String[] labels, boolean vertical) {
        this(labels, vertical, 1);
    }

    public RadioGroupField(String[] labels, boolean vertical, int packing) {

        this(labels, vertical, packing, null);
    }

    public RadioGroupField(String[] labels, boolean vertical, int packing,
                           JComponent[] comps) {

        // The extra components are used only when there is exactly one per label; otherwise comps
        // is ignored.
        boolean hasComps = (comps != null) && (comps.length == labels.length);
        if (hasComps && !vertical) {
            // With matching components and a horizontal layout, the panel is built with true and
            // one slot per label instead of the given flags.
            layout = new BoxPanel(true, labels.length);
        } else {
            layout = new BoxPanel(vertical, packing);
        }

        buttonGroup = new ButtonGroup();

        radioButtons = new JRadioButton[labels.length];

        if (hasComps) {
            //there is a starting component
            for (int i = 0; i < comps.length; i++) {
                // All extra components are added before any button.
                layout.add(comps[i],
                           10, 0, 0);
            }
        }

        for (int i = 0; i < labels.length; i++) {
            radioButtons[i] = new JRadioButton(labels[i]);
            radioButtons[i].setActionCommand(labels[i]);
            layout.add(radioButtons[i],
                       17, 0, 0);
            buttonGroup.add(radioButtons[i]);
            radioButtons[i].addActionListener(this);
            radioButtons[i].addFocusListener(this);

        }
        // labels must have at least one entry; the first button starts selected, and its label is
        // the original value.
        originalValue = labels[0];
        radioButtons[0].setSelected(true);
        refreshState();
    }

    public String getSelectedValue() {
        // Relies on the group having a selection, which the constructor sets.
        return buttonGroup.getSelection().getActionCommand();
    }

    protected void updateEnabledState() {

        // Buttons are enabled only when the field is editable and not read-only.
        boolean enabled = isEditable() && !isReadOnly();

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setEnabled(enabled);
        }
    }

    JComponent getEditorComponent() {
        return layout.getPanel();
    }

    void addToLayout(BoxPanel layout) {
        layout.add(this.layout.getPanel(),
                   17, 0, 0);
    }

    void addToLayoutCompact(BoxPanel layout) {
        layout.add(this.layout.getPanel());
    }

    /**
     * Set the initial value of a radio group.
     * @param val The initial value of the field, drawn from the
     *            action command. In other words, the action command
     *            which identifies the button to select.
     */
    public void setOriginalValue(String val) {
        this.originalValue = val;
        markChanged(null);
    }

    /** Selects the button with the value, as the initial value. */
    public void setSelected(String val) {
        setOriginalValue(val);
    }

    public String getSelected() {
        return getValue();
    }

    public String getValue() {
        // Reads the selection lazily on the first call.
        if (currentValue == null) refreshValue();
        return currentValue;
    }

    protected void commitValue() {
        originalValue = currentValue;
    }

    public boolean isChanged() {
        boolean changed;

        // Until a value has been read, the field reports no change.
        if (currentValue == null) {
            changed = false;
        } else {
            changed = !currentValue.equals(originalValue);
        }

        return changed;
    }

    protected Object getStoredValue() {
        return originalValue;
    }

    private void selectButton(JRadioButton btn) {

        // setSelected fires no action event, so onChange is run by hand, but only when the
        // selection actually moves.
        boolean active = btn.isSelected();
        btn.setSelected(true);
        if (!active) actionPerformed(null);
    }

    public void applyValue(Object storeVal) {

        for (int i = 0; i < radioButtons.length; i++) {
            // Matches on button text, which equals the action command as set in the constructor.
            // If no button matches, the selection stays as it is. storeVal is not used.
            if (radioButtons[i].getText().equals(originalValue)) {
                selectButton(radioButtons[i]);
                break;
            }
        }
    }

    public void refreshValue() {

        this.currentValue = getSelectedValue();
    }

    public void actionPerformed(ActionEvent ev) {
        onChange();
    }

}
