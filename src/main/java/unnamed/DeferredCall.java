/*
 * Runnable that holds a Callback and a DateHolder and passes the holder to the callback when run,
 * so the call can be handed off and performed later.
 */
package unnamed;

final class DeferredCall implements Runnable {
    
    private Callback request;
    private DateHolder target;

    private final CallQueue outer;
    
    DeferredCall(CallQueue outer, Callback request, DateHolder target) {
        
        this.outer = outer;
        this.request = request;
        this.target = target;
    }
    
    public void run() {
        request.accept(target);
    }
    
}
