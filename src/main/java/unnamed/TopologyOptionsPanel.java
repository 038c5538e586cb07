package unnamed;

/**
 * This class provides the panel graphical user inteface (GUI) used to manipulate
 * the user options for the various properties of the {@link TopologyView} class.
 * It provides a way for the user to select what is drawn, an what fields, by
 * selecting and unselecting the checkboxs corresponding to the various fields.
 */
public class TopologyOptionsPanel extends BasePanel implements FilterKeys 
{
    private Section ctx = null;
    private BoxPanel linkGroup = null;
    private BoxPanel nodeGroup = null;
    private BoxPanel filterGroup = null;
    private ColumnLayout ipPhonesOption = null;
    private ColumnLayout accessPointsOption = null;
    private ColumnLayout cpesOption = null;
    private ColumnLayout candidatesOption = null;
    private ColumnLayout neighborsOption = null;
    private ColumnLayout interfaceIdOption = null;
    private ColumnLayout actualSpeedOption = null;
    private ColumnLayout hostNameOption = null;
    private ColumnLayout ipAddressOption = null;
    private ColumnLayout macAddressOption = null;

    private Device clusterData;

    /** Constructs a new TopologyOptionsPanel instance with a context parameter
     * used to identify the root 'owner' of the data displayed in this graphical 
     * component.
     * @param context The {@link HelpSession} source for this panel.
     */
    public TopologyOptionsPanel(HelpSession context) 
    {
        super(context);
        // The switch is read once. If the cluster data is unavailable, any exception is swallowed
        // and the field stays null.
        try 
        {
            clusterData 
		= ((ClusterData)context.getCallbacks().getData("clusterdata")).getSwitch();
        } 
        catch(Exception e) 
        { 
            // no-op 
        }
    }

    /** This method builds the subsections in this instance.
     */
    public void buildUi() 
    {
        setTitle("Topology Options");
        setHelpTopic("topoptw");
        setLayoutMode(1);
        setSpacing(2);

        // ------- option components -----------

        ipPhonesOption = new ColumnLayout("IP Phones");
        accessPointsOption = new ColumnLayout("Access Points");
        cpesOption = new ColumnLayout("CPEs");
        candidatesOption = new ColumnLayout("Candidates");
        neighborsOption = new ColumnLayout("Neighbors");
        interfaceIdOption = new ColumnLayout("Interface ID");
        actualSpeedOption = new ColumnLayout("Actual Speed");
        hostNameOption = new ColumnLayout("Host Name");
        ipAddressOption  = new ColumnLayout("IP Address");
        macAddressOption = new ColumnLayout("MAC Address");

        // ------ layout -------
        ctx = new Section();
        linkGroup  = new BoxPanel(1);
        nodeGroup  = new BoxPanel(1);
        filterGroup = new BoxPanel(2);

        // ------- group containers -------
        BoxPanel cfLinkGroup = new BoxPanel();
        // Each group is wrapped in an outer BoxPanel, and the outer panel is what becomes a tab.
        cfLinkGroup.addItem(linkGroup);

        BoxPanel cfNodeGroup = new BoxPanel();
        cfNodeGroup.addItem(nodeGroup);

        BoxPanel cfFilterGroup = new BoxPanel();
        cfFilterGroup.addItem(filterGroup);

        linkGroup.setCaption("Link Options");
        nodeGroup.setCaption("Node Options");
        filterGroup.setCaption("Filter Options");

        // ------ group members -------
        linkGroup.addItem(interfaceIdOption);
        linkGroup.addItem(actualSpeedOption);
        nodeGroup.addItem(hostNameOption);
        nodeGroup.addItem(ipAddressOption);
        nodeGroup.addItem(macAddressOption);
        filterGroup.addItem(ipPhonesOption);
        filterGroup.addItem(accessPointsOption);
        filterGroup.addItem(cpesOption);
        filterGroup.addItem(candidatesOption);
        filterGroup.addItem(neighborsOption);

        // -------- ctx members ---------
        ctx.addTab(cfFilterGroup, "Filter");
        ctx.addTab(cfLinkGroup, "Link");
        ctx.addTab(cfNodeGroup, "Node");

        addContent(ctx);
        // This panel itself is registered as the listener.
        setListener((TableListener)this);
    }

    /** This method sets each option checkbox from the stored filter settings.
     * @param source
     */
    public void loadValues (Component2 source)
    {
        // The context must be a ClusterApplet. getSettings returns null when the cluster data
        // could not be read.
        FilterSettings settings =
            ((ClusterApplet)super.context).getSettings();

        // Each checkbox is paired with a position in FilterKeys.KEYS, from 0 (phones) to 9 (MAC
        // address). Any reordering of KEYS must be mirrored here and in saveValues.
        ipPhonesOption.setChecked(settings.isEnabled(KEYS[0]));
        accessPointsOption.setChecked(settings.isEnabled(KEYS[1]));
        cpesOption.setChecked(settings.isEnabled(KEYS[2]));
        candidatesOption.setChecked(settings.isEnabled(KEYS[3]));
        neighborsOption.setChecked(settings.isEnabled(KEYS[4]));
        interfaceIdOption.setChecked(settings.isEnabled(KEYS[5]));
        actualSpeedOption.setChecked(settings.isEnabled(KEYS[6]));
        hostNameOption.setChecked(settings.isEnabled(KEYS[7]));
        ipAddressOption.setChecked(settings.isEnabled(KEYS[8]));
        macAddressOption.setChecked(settings.isEnabled(KEYS[9]));
    }

    /** This method stores the state of the option checkboxes in the filter
     * settings and reports the result on each checkbox.
     * @param source
     * @return The result of saving the settings.
     */
    public boolean saveValues(Component2 source) 
    {
	FilterSettings settings = (((ClusterApplet)super.context).getSettings());
        boolean result = true;
        // This message never changes, and the same text goes with both success and failure.
        String saveMessage = "undetermined cause of error";
        boolean[] values 
	    = new boolean[KEYS.length];
        // Any exception in this block is swallowed. Result then stays true unless save had already
        // returned.
        try 
        {
            values[0] = ipPhonesOption.isChecked();
            values[1] = accessPointsOption.isChecked();
            values[2] = cpesOption.isChecked();
            values[3] = candidatesOption.isChecked();
            values[4] = neighborsOption.isChecked();
            values[5] = interfaceIdOption.isChecked();
            values[6] = actualSpeedOption.isChecked();
            values[7] = hostNameOption.isChecked();
            values[8] = ipAddressOption.isChecked();
            values[9] = macAddressOption.isChecked();
            result= settings.save(KEYS, values);
            // report the same overall result on every option
            ipPhonesOption.setResult(result, saveMessage);
            accessPointsOption.setResult(result, saveMessage);
            cpesOption.setResult(result, saveMessage);
            candidatesOption.setResult(result, saveMessage);
            neighborsOption.setResult(result, saveMessage);
            interfaceIdOption.setResult(result, saveMessage);
            actualSpeedOption.setResult(result, saveMessage);
            hostNameOption.setResult(result, saveMessage);
            ipAddressOption.setResult(result, saveMessage);
            macAddressOption.setResult(result, saveMessage);
        }
        catch(Exception e) 
        { 
            // ignored
        } //end catch
        // The dispatcher starts whether or not saving succeeded, and only after the results have
        // been reported on the checkboxes.
        new ResponseDispatcher(this, settings).start();
        return result;
    }

    /** This method returns the context of the given panel.
     * @param panel
     * @return The panel's {@link HelpSession} context.
     */
    public static HelpSession getContext(TopologyOptionsPanel panel) 
    {
        // A static accessor that reaches the protected context field through a BasePanel cast.
        return ((BasePanel)panel).context;
    }

}
