package unnamed;

import javax.swing.SwingUtilities;

/**
 * Task that fetches the topology data and renders the topology view
 */
public class TopologyLoader implements Runnable {
    private final wu view;

    public TopologyLoader(wu view) {
        this.view = view;
    }

    @Override
    public void run() {
        ClusterInfo cluster = null;
        IpAddressInfo ipAddresses = null;
        LinkCache linkCache = null;

        // Get cluster data
        try {
            cluster = (ClusterInfo)view.dataStore.getData("clusterdata");
        } catch (CliException e) {
            wu.logger.error("TopologyView: Error while getting [clusterdata] - " + e.getMessage());
        }

        // Get link speed data
        view.filterSettings = ((ClusterApplet)view.context).getSettings();

        try {
            linkCache = wu.getActualSpeedData(view, true);
        } catch (CliException e) {
            wu.logger.error("TopologyView: Error while getting [actualspeeddata] - " + e);
        }

        // Get IP addresses
        if (view.filterSettings.isEnabled("IPAddr")) {
            try {
                ipAddresses = (IpAddressInfo)view.dataStore.getData("ipaddresses");
            } catch (CliException e) {
                wu.logger.error("TopologyView: Error while getting [ipaddresses] - " + e.getMessage());
            }
        }

        try {
            SwingUtilities.invokeAndWait(new ScrollPaneUpdater(this));
        } catch (Exception e) {
            wu.logger.error("TopologyView: Failed to update the topology scroll pane - " + e.getMessage());
        }

        wu.renderTopologyFor(view, cluster, ipAddresses, linkCache);

        // Finally, register for clusterdata updates and start the push
        try {
            view.dataStore.addListener("clusterdata", view);
            view.dataStore.startPush("clusterdata");
        } catch (CliException e) {
            wu.logger.error("TopologyView: Exception occured calling startPush(\"clusterdata\")");
        }
    }

    /**
     * For inner class
     *
     * @param loader a TopologyLoader instance
     * @return the topology view
     */
    public static wu getView(TopologyLoader loader) {
        return loader.view;
    }
}
