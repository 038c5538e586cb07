/*
 * Edits one port's description. buildPanel creates an interface label and an editable description
 * field, refreshFromDevice fills them from the first selected PortInfo in the device table, and
 * applyChanges writes a changed description back to that same entry.
 */
package unnamed;

public class PortDescriptionPanel extends BasePanel
{
    ConfigTable device;

    LabelField interfaceField;

    EditableTextField descriptionField;

    public PortDescriptionPanel(HelpSession session, ConfigTable device)
    {
	super(session, 2);
	this.device = device;
    }

    protected void buildPanel()
    {
	setTitle("Basic Port Description");
	setHelpKey("prtdescb");
	interfaceField = new LabelField("Interface:", null);
	descriptionField = new EditableTextField("Description:", 15);
	descriptionField.setPlaceholder("?");
	descriptionField.setEditable(true);
	descriptionField.addChangeListener(this);
	addComponent(interfaceField);
	addComponent(descriptionField);
    }

    public void refreshFromDevice(Component2 c)
    {
	PortInfo pi = (PortInfo) device.getSelectedEntries().get(0);
	interfaceField.setText(pi.getName());
	// Loaded as the initial text, which is what applyChanges checks against through isModified.
	descriptionField.setInitialText(pi.getDescription());
    }

    public boolean applyChanges(Component2 c)
    {
	if (descriptionField.isModified())
	{
	    // apply change
	    PortInfo pi = (PortInfo) device.getSelectedEntries().get(0);
	    pi.setDescription(descriptionField.getText());
	    // Redraws the table so it shows the new description; the method returns true whether or
	    // not anything was changed.
	    device.refresh();
	}
	return true;
    }
}
