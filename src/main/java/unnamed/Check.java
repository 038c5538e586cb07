package unnamed;

/**
 * A condition the actual link speed poll checks before it runs (see
 * TopologyLinkSpeedCheck, ActualSpeedAdapter).
 */

public interface Check
{
    /**
     * @param isRetry true if the check is repeated after a failed attempt
     * @return true if the link speeds are to be polled
     */
    boolean checkLinkSpeed(boolean isRetry);
}
