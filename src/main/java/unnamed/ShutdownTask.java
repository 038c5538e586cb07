/*
 * Runnable that refreshes the given MenuSystem through MenuSystem.refreshMenuSystem when run.
 */
package unnamed;

class ShutdownTask implements Runnable {
    
    private final MenuSystem owner;
    
    ShutdownTask(MenuSystem owner) {
        
        this.owner = owner;
    }
    
    public void run() {
        
        MenuSystem.refreshMenuSystem(owner);
    }
}
