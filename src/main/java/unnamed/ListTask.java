/*
 * Runnable holding a list given at construction, which it hands to the owner's activate method
 * when run.
 */
package unnamed;

import java.util.List;

class ListTask implements Runnable {
    private final ModalLayerPanel owner;
    private final List items;

    ListTask(ModalLayerPanel owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        owner.activate(items);
    }
}
