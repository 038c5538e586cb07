package unnamed;

/**
 * The link report of a topology link (">Reports>Link Reports..."): the port
 * information and addresses of both ends of the link, one LinkPanel each.
 */
public class LinkReportAction extends BasePanel
{
	private final LinkRecord link;

	public LinkReportAction(HelpSession session, LinkRecord link)
	{
		super(session);
		this.link = link;
	}

	public void buildUi()
	{
		setTitle("Link Report");
		// Refresh, Close and Help
		setButtons(0x38);
		// each end shows the port the other end chooses (the second end takes the first's port group)
		LinkPanel first = new LinkPanel(session, link, true);
		LinkPanel second = new LinkPanel(session, link, false);
		first.setParentPanel(second);
		second.setParentPanel(first);
		addSubPanel(first);
		addSubPanel(second);
	}
}
