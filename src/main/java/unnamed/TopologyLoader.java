package unnamed;

import javax.swing.SwingUtilities;

/**
 * Task that fetches the topology data and renders the topology view
 */
public class TopologyLoader implements Runnable {
    final TopologyView view;

    public TopologyLoader(TopologyView view) {
        this.view = view;
    }

    /**
     * Must run off the event dispatch thread, because invokeAndWait throws an Error when called
     * from it.
     */
    @Override
    public void run() {
        // Any fetch that fails is only logged and leaves its value null. Rendering still goes
        // ahead with whatever was loaded.
        ClusterData cluster = null;
        IpAddressResult ipAddresses = null;
        LinkCache linkCache = null;

        // Get cluster data
        try {
            cluster = (ClusterData)view.dataStore.getData("clusterdata");
        } catch (CliException e) {
            TopologyView.logger.error("TopologyView: Error while getting [clusterdata] - " + e.getMessage());
        }

        // Get link speed data
        view.filterSettings = ((ClusterApplet)view.context).getSettings();

        try {
            linkCache = TopologyView.getActualSpeedData(view, true);
        } catch (CliException e) {
            TopologyView.logger.error("TopologyView: Error while getting [actualspeeddata] - " + e);
        }

        // Get IP addresses
        if (view.filterSettings.isEnabled("IPAddr")) {
            try {
                ipAddresses = (IpAddressResult)view.dataStore.getData("ipaddresses");
            } catch (CliException e) {
                TopologyView.logger.error("TopologyView: Error while getting [ipaddresses] - " + e.getMessage());
            }
        }

        try {
            // Blocks until the scroll pane is updated on the event thread, so rendering starts
            // after it. A failure is only logged.
            SwingUtilities.invokeAndWait(new ScrollPaneUpdater(this));
        } catch (Exception e) {
            TopologyView.logger.error("TopologyView: Failed to update the topology scroll pane - " + e.getMessage());
        }

        TopologyView.renderTopologyFor(view, cluster, ipAddresses, linkCache);

        // Finally, register for clusterdata updates and start the push
        try {
            // The listener is added before the push starts, so the first pushed update is not
            // missed.
            view.dataStore.addListener("clusterdata", view);
            view.dataStore.startPush("clusterdata");
        } catch (CliException e) {
            TopologyView.logger.error("TopologyView: Exception occured calling startPush(\"clusterdata\")");
        }
    }

    /**
     * For inner class
     *
     * @param loader a TopologyLoader instance
     * @return the topology view
     */
    public static TopologyView getView(TopologyLoader loader) {
        return loader.view;
    }
}
