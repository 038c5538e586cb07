package unnamed;

/**
 * Wraps a cluster device for display in a ListSelectionPanel.
 *
 * @see unnamed.AddToClusterTask
 * @see unnamed.RemoveFromClusterTask
 */
public class ClusterCandidate {
    Device device = null;

    public ClusterCandidate(Device dev) {
        device = dev;
    }

    public String toString() {
        return device.getName();
    }

    /**
     * Candidates are equal only when both the device key and the device name match. A null
     * argument is never equal.
     */
    public boolean equals(Object obj) {
        if(obj == null)
            return false;

        // compare keys

        if(!device.getKey().equals(((ClusterCandidate)obj).getDevice().getKey()))
            return false;

        // and compare names

        if(!device.getName().equals(((ClusterCandidate)obj).getDevice().getName()))
            return false;

        return true;
    }

    public Device getDevice() {
        return device;
    }
}
