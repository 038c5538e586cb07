/*
 * Deletes the cluster led by the commander found in the cluster data read at construction. The
 * panel is ready as soon as it is built and names the commander. Apply asks for confirmation, then
 * calls disableCluster with the commander's IP address and the cluster id. On an empty reply it
 * closes the topology view with a notice and registers the cluster refresh tasks.
 */
package unnamed;

/**
 * Class used to delete an existing cluster.
 *
 * <P/>The topology view is closed.
 *
 * @see BasePanel
 * @see ClusterData
 */

public final class DeleteClusterTask extends BasePanel {

    protected Device commander = null;
    protected ClusterData clusterInfo;

    public DeleteClusterTask(HelpSession ss) {
        super(ss);
        try {
            clusterInfo = (ClusterData)ss.getCallbacks()
                    .get("clusterdata");
        } catch(CliException e) {
            // the panel cannot be built when the cluster data cannot be read
            throw new IllegalStateException("Cluster data cannot be read", e);
        }
    }

    public void build() {
        setTitle("Delete Cluster");
        setHelpId("clstdel");
        setMaxWait(10);
        // Ready without any selection, since the whole cluster is the target.
        setReady(true);

        commander = clusterInfo.getCommander();

        // Label indicating who the commander is
        LabelField lab1 = new LabelField("The cluster commanded by "
            + commander.getName() + " will be deleted.");
        addField(lab1);
        lab1.addListener((TableListener)this);
    }

    public boolean updateDeviceFromMirror(Component2 c)
                    throws TaskException {
        // Declining returns false before any command is sent.
        if(!(confirm("WARNING!\n"
            + "This will erase all information about the cluster that "
            + commander.getName() + " commands.\n"
            + "Are you sure you want to proceed?"))
        )
            return false;

        String errMsg = "";
        errMsg = commander.getCli().disableCluster(commander.getIpAddress(),
                            clusterInfo.getClusterId());
        // A non-empty reply is an error text; the topology view and refresh tasks are then left
        // untouched.
        if(!(errMsg.equals(""))) {
            showError(errMsg);
            return false;
        }

        // Topology view is closed
        (super.session.getDocument()).setItemValue(
            ">View>Topology...",
                "Topology is not supported in non-cluster mode\n"
                    + "and hence it will be closed."
                    );

        (super.session.getCallbacks()).registerTask("clusterdata");
        // The front panel LED task is registered only when that view's menu item is checked.
        if((super.session.getDocument()).isItemChecked(
                ">View>Front Panel..."))
            (super.session.getCallbacks()).registerTask("clusterLED");

        return true;
    }
}
