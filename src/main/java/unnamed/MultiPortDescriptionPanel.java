package unnamed;

import java.util.Iterator;

/**
 * Describe dialog of the Port Settings page (PortStatusPanel) for several selected ports: one
 * description for all of them. The port table sends the changed rows when the page is applied.
 */
public class MultiPortDescriptionPanel extends BasePanel
{
    ConfigTable device;

    LabelField interfaceField;

    EditableTextField descriptionField;

    public MultiPortDescriptionPanel(HelpSession session, ConfigTable device)
    {
	super(session, 2);
	this.device = device;
    }

    protected void buildPanel()
    {
	setTitle("Basic Port Description");
	setHelpKey("prtdescb");
	interfaceField = new LabelField("Interfaces:", null);
	descriptionField = new EditableTextField("Description:", 15);
	descriptionField.setPlaceholder("?");
	descriptionField.setEditable(true);
	descriptionField.addChangeListener(this);
	addComponent(interfaceField);
	addComponent(descriptionField);
    }

    /** Lists the selected ports; their description if they all have the same. */
    public void refreshFromDevice(Component2 c)
    {
	StringBuffer names = new StringBuffer();
	String description = null;
	boolean first = true;
	for (Iterator it = device.getSelectedEntries().iterator(); it.hasNext();)
	{
	    PortInfo pi = (PortInfo) it.next();
	    if (names.length() > 0)
		names.append(", ");
	    names.append(pi.getName());
	    if (first)
		description = pi.getDescription();
	    else if (description != null && !description.equals(pi.getDescription()))
		description = null;
	    first = false;
	}
	interfaceField.setText(names.toString());
	descriptionField.setInitialText(description != null ? description : "");
    }

    public boolean applyChanges(Component2 c)
    {
	if (descriptionField.isModified())
	{
	    // apply the description to every selected port
	    for (Iterator it = device.getSelectedEntries().iterator(); it.hasNext();)
		((PortInfo) it.next()).setDescription(descriptionField.getText());
	    device.refresh();
	}
	return true;
    }
}
