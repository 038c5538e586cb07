/*
 * Runnable that asks a BasePanel whether it is runnable and cancelled, and reports any failure of
 * that query to the panel. It then always notifies the listener with the outcome and the stored
 * argument.
 */
package unnamed;

//--------------------------------------------------------------------------
class GuardedTask implements Runnable {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private ValueListener callback;
    private Object arg;
    private final BasePanel basePanel;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    GuardedTask(BasePanel basePanel, ValueListener callback, Object arg) {
        this.basePanel = basePanel;
        this.callback = callback;
        this.arg = arg;
    }

    //----------------------------------------------------------------------
    public void run() {

        boolean cancelled = false;
	
        try {
	    // cancelled becomes true only when both calls return true; isCancelled is not asked at all
	    // if the panel is not runnable.
	    if (basePanel.isRunnable() && basePanel.isCancelled())
		cancelled = true;
	} catch (Exception e) {
	    String error =
                e.getMessage() != null ? e.getMessage() : e.getClass().getName();
            basePanel.reportError(error);
	} finally {
            // This runs even after an exception, in which case the listener receives false.
            callback.valueChanged(cancelled, arg);
        }
    }

}
