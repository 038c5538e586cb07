package unnamed;

public class VmpsPanel extends BasePanel
{

    private Device[] vmpsEntries;

    private int activeEntryIndex = -1;

    private InputField vmpsServerField;

    private InputField fallbackField;

    private boolean modified = false;

    private static AbstractLogger logger = AbstractLogger.getLogger(1);

    public void resetLogger()
    {
	logger = AbstractLogger.getLogger(2);
    }

    /**
     * Constructor
     * 
     * @param session
     *            HelpSession
     */
    public VmpsPanel(HelpSession session)
    {
	super(session);
	vmpsEntries = ((ClusterApplet) session).getClusters();
	activeEntryIndex = 0; // default
	for (int i = 0; i < vmpsEntries.length; i++)
	{
	    // vlan membership
	    if (vmpsEntries[i].accepts(">VLAN>VMPS..."))
	    {
		activeEntryIndex = i;
		String role = vmpsEntries[i].getRole();
		// preferred 
		if (role.equals("CC") || role.equals("AC"))
		{
		    break;
		}
	    }
	}
    }

    public void buildPanel()
    {
	setTitle("VMPS Configuration");
	setHelpKey("vmpscfg");
	Section section = new Section();
	addComponent(section);
	section.add(new VmpsConfigPanel(this, super.session));
	section.add(new VmpsStatusPanel(this, super.session));
    }

}
