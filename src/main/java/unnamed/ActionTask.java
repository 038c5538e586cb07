/*
 * Runnable that, when run, calls deactivate() on its owner panel.
 */
package unnamed;

class ActionTask implements Runnable {
    private final ModalLayerPanel owner;

    ActionTask(ModalLayerPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.deactivate();
    }
}
