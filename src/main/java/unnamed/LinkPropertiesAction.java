package unnamed;

/**
 * The properties of the link selected in the topology view
 * (">Link>Properties..."): the devices and ports at its ends and its state.
 */
public class LinkPropertiesAction extends BasePanel
{
	private final TopologyView view;

	public LinkPropertiesAction(TopologyView view, HelpSession session)
	{
		super(session);
		this.view = view;
	}

	public void buildUi()
	{
		setTitle("Link Properties");
		// Close and Help
		setButtons(0x30);
		LinkRecord link = getSelectedLink();
		if (link == null)
		{
			addField(new LabelField("No link is selected in the topology view."));
			return;
		}
		addField(new LabelField("Device", name(link.getLeftDevice())));
		addField(new LabelField("Port", link.getLeftName()));
		addField(new LabelField("Connected Device", name(link.getRightDevice())));
		addField(new LabelField("Connected Port", link.getLeftPort()));
		addField(new LabelField("Link State", link.getLinkState()));
	}

	private static String name(Device device)
	{
		return device == null ? "" : String.valueOf(device.getName());
	}

	// the link selected in the topology view
	private LinkRecord getSelectedLink()
	{
		LinkView[] nodes = SelectionManager.getSelectedNodes();
		for (int i = nodes.length - 1; i >= 0; i--)
		{
			if (nodes[i].getNode() instanceof NamedLink)
				return (LinkRecord) ((NamedLink) nodes[i].getNode()).getProperty((Object) "link");
		}
		return null;
	}
}
