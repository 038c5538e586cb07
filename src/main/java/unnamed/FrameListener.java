/*
 * Relays internal-frame and component events to one DialogWindow and keeps the desktop's set of
 * open frame ids and its current window in step. Opening adds the id, closing removes it and
 * unregisters a ViewFrame, activation makes the window current and brings a ViewFrame forward, and
 * deactivation clears the current window. canProceed defers to the window's canClose, and each
 * component event maps onto one on* callback.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forwards internal frame and component events to its window.
 */

class FrameListener extends InternalFrameAdapter implements FrameCallbacks, ComponentListener {
    private final DialogWindow target;


    FrameListener(DialogWindow target) {
        this.target = target;
    }

    public void internalFrameOpened(InternalFrameEvent event) {
        target.desktop.frames.add(target.getId());
        target.onOpened();
    }

    public void internalFrameClosed(InternalFrameEvent event) {
        if (target instanceof ViewFrame) {
            target.desktop.removeWindow((ViewFrame) target);
        }
        // The id is removed before onClosed runs, so the callback already sees it gone.
        target.desktop.frames.remove(target.getId());
        target.onClosed();
    }

    public void internalFrameActivated(InternalFrameEvent event) {
        target.desktop.setCurrentWindow(target);
        if (target instanceof ViewFrame) {
            target.desktop.moveWindowToFront((ViewFrame) target);
        }
    }

    public void internalFrameDeactivated(InternalFrameEvent event) {
        target.desktop.setCurrentWindow(null);
    }

    public boolean canProceed(Host host) {
        return target.canClose();
    }

    public void componentResized(ComponentEvent event) {
        target.onResized();
    }

    public void componentMoved(ComponentEvent event) {
        target.onMoved();
    }

    public void componentShown(ComponentEvent event) {
        target.onShown();
    }

    public void componentHidden(ComponentEvent event) {
        target.onHidden();
    }

}
