package unnamed;

/**
 * Unchecked error type of the clustering UI.
 */

public class ClusterException extends Error {
    /**
     * This extends Error, so it is unchecked and is not caught by catch(Exception) handlers.
     */
    public ClusterException() {
        super();
    }

    public ClusterException(String s) {
        super(s);
    }
}
