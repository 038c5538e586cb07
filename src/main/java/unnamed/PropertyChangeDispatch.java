/*
 * Holds one property change event and passes it to a Palette's propertyChange when run, so
 * delivery happens on whichever thread runs this Runnable.
 */
package unnamed;

import java.beans.PropertyChangeEvent;

class PropertyChangeDispatch
implements Runnable {
    private final PropertyChangeEvent event;
    private final Palette listener;

    PropertyChangeDispatch(Palette palette, PropertyChangeEvent propertyChangeEvent) {
        this.listener = palette;
        this.event = propertyChangeEvent;
    }

    @Override
    public void run() {
        this.listener.propertyChange(this.event);
    }
}
