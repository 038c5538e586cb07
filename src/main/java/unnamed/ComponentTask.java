/*
 * Runnable that captures a component and an enabled flag at construction and passes both to the
 * owner's addComponent when run.
 */
package unnamed;

import java.awt.Component;

class ComponentTask implements Runnable {
    private final ModalLayerPanel owner;
    private final Component component;
    private final boolean enabled;

    ComponentTask(ModalLayerPanel owner, Component component, boolean enabled) {
        this.owner = owner;
        this.component = component;
        this.enabled = enabled;
    }

    public void run() {
        owner.addComponent(component, enabled);
    }
}
