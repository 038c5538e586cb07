package unnamed;

/** Asked before an internal frame is closed or left: false keeps it. */
interface FrameCallbacks
{
	boolean canProceed(Host host);
}
