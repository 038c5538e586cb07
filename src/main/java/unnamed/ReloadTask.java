/*
 * Runnable that finishes a cluster status load. It always clears the view frame's loading state.
 * When a result was obtained, it also pushes the result into the poller's LEDs, then refreshes and
 * repaints the frame.
 */
package unnamed;

//**************************************************************************
public class ReloadTask implements Runnable {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private final ClusterLedData result;
    private final ClusterStatusLoader clusterStatusLoader;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    public ReloadTask(ClusterStatusLoader clusterStatusLoader, ClusterLedData result) {
        this.clusterStatusLoader = clusterStatusLoader;
        this.result = result;
    }

    //----------------------------------------------------------------------
    public void run() {
        // Cleared first and regardless of the result, so a null result still ends the loading
        // state.
        ClusterStatusLoader.getPoller(clusterStatusLoader).viewFrame.setLoading(false);
        if(result != null) {
            // The LEDs are updated before the refresh and repaint, so the redraw shows the new
            // data.
            ClusterStatusLoader.getPoller(clusterStatusLoader).updateLeds(result);
            ClusterStatusLoader.getPoller(clusterStatusLoader).viewFrame.refresh();
            ClusterStatusLoader.getPoller(clusterStatusLoader).viewFrame.repaint();
        }
    }

}//END of ReloadTask class.
