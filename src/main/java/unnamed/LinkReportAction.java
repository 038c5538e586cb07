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
		addSubPanel(new LinkPanel(session, link, true));
		addSubPanel(new LinkPanel(session, link, false));
	}
}
