/*
 * Configuration page that pairs a device selector with a management VLAN table and refreshes the
 * table on any child action. At construction it fetches the cluster data service from the
 * context's callbacks. When components are built, it reads that service's device. If the device is
 * one of four listed switch types and the cluster is active, the page goes read-only: the selector
 * is not added and its filter rejects every device. Otherwise the selector lists only devices that
 * accept the management VLAN menu path.
 */
package unnamed;

public final class ManagementVlanPage extends ConfigPanel
    implements DeviceFilter
{

    public ManagementVlanPage(HelpSession appcontext)
    {
        super(appcontext);
        try
        {
            clusterData = (ClusterData)appcontext.getCallbacks().lookup("clusterdata");
        }
        catch(CliException e) { }
    }

    public void buildComponents()
    {
        setTitle("Management VLAN");
        setHelpTopic("mgmtvlan");
        portSelector = new DeviceSelector(context);
        Device device = clusterData.getDevice();
        if(((device instanceof CommonSwitchPanel) || (device instanceof CommonSwitch3) || (device instanceof CommandSwitch) || (device instanceof WorkgroupSwitch)) && clusterData.isClustered())
            readOnly = true;
        else
            readOnly = false;
        portSelector.setDeviceFilter(this);
        if(!readOnly)
            addPanel(portSelector);
        vlanTable = new ManagementVlanDialog(this, context);
        addPanel(vlanTable);
        portSelector.addActionListener((ActionListener2) this);
    }

    public void onChildAction(Component2 component)
    {
        vlanTable.refresh();
    }

    public boolean accepts(Device device)
    {
        if(readOnly)
            return false;
        if(device.accepts(">VLAN>Management VLAN..."))
            return true;
        return false;
    }
    private DeviceSelector portSelector;
    private ManagementVlanDialog vlanTable;
    ClusterData clusterData;
    boolean readOnly;

    /**
     * Static accessor that gives other classes in the package the private selector.
     */
    static DeviceSelector getPortSelector(ManagementVlanPage managementvlanpage)
    {
        return managementvlanpage.portSelector;
    }
}
