/*
 * Panel for VMPS configuration. The constructor chooses which cluster device is active, and
 * buildPanel adds a config and a status subpanel; both receive this panel and share the server and
 * fallback fields through its getters and setters.
 */
package unnamed;

public class VmpsPanel extends BasePanel
{

    private Device[] vmpsEntries;

    /**
     * -1 only until the constructor runs, then 0 even when no device accepts the VMPS path.
     */
    private int activeEntryIndex = -1;

    private ReadOnlyField vmpsServerField;

    private ReadOnlyField fallbackField;

    private boolean modified = false;

    private static AbstractLogger logger = AbstractLogger.getLogger(1);

    public void resetLogger()
    {
	// The logger is static, so this switches it for every instance and for getLogger callers.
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
	// session must be a ClusterApplet, or this cast throws ClassCastException.
	vmpsEntries = ((ClusterApplet) session).getClusters();
	activeEntryIndex = 0; // default
	// Keeps the last device that accepts the VMPS path unless one with role CC or AC comes first,
	// which stops the search; for example, roles XX, CC, AC all accepting give index 1.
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

    ReadOnlyField getVmpsServerField()
    {
	return vmpsServerField;
    }

    void setVmpsServerField(ReadOnlyField field)
    {
	vmpsServerField = field;
    }

    ReadOnlyField getFallbackField()
    {
	return fallbackField;
    }

    void setFallbackField(ReadOnlyField field)
    {
	fallbackField = field;
    }

    Device[] getVmpsEntries()
    {
	return vmpsEntries;
    }

    int getActiveEntryIndex()
    {
	return activeEntryIndex;
    }

    static AbstractLogger getLogger()
    {
	return logger;
    }
}
