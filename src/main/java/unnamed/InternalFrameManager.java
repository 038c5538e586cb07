/*
 * Manages internal frames of type Host that form a parent-and-child tree on a desktop, and allows
 * only leaf frames to be selected. It watches vetoable changes to each frame's closed and selected
 * properties. A close is vetoed while the frame, or a frame below it, must stay. A selection of a
 * frame with open children is redirected to a leaf, and the original request is vetoed. A
 * FocusHistory of selected frames decides which frame gets focus after a top-level frame closes or
 * any frame is iconified, and iconify and deiconify are overridden so child frames get zero-size
 * icons.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public final class InternalFrameManager
extends DefaultDesktopManager
implements InternalFrameListener,
VetoableChangeListener,
ComponentAttacher {
    private HelpSession desktop;
    /**
     * Frames in selection order: pushed on each selection this manager makes, pruned on close and
     * iconify, and popped to choose the next frame to focus.
     */
    private FocusHistory focusHistory = new FocusHistory();

    InternalFrameManager(HelpSession helpSession) {
        this.desktop = helpSession;
        helpSession.windowMenu.addMenuListener(new WindowMenuFiller(helpSession, helpSession.windowMenu));
    }

    /**
     * Places the session's window menu into the given component.
     */
    @Override
    public void attachComponent(MenuSystem menuSystem, String string, JComponent jComponent) {
        jComponent.add(this.desktop.windowMenu);
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent internalFrameEvent) {
        Host host = (Host)internalFrameEvent.getSource();
        Host host2 = host.getParentHost();
        if (host2 != null && host.isOpen()) {
            host2.setChildren((List)null);
        }
        // FrameOpenedTask runs later on the event dispatch thread, after the current event has
        // been handled.
        SwingUtilities.invokeLater(new FrameOpenedTask(this, host));
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent internalFrameEvent) {
        Host host = (Host)internalFrameEvent.getSource();
        if (host.isOpen()) {
            host.releaseChildren();
        }
    }

    /**
     * Only a change to closed = true or selected = true is examined, and every other property
     * change passes. Vetoes come from handleClose or handleSelect.
     */
    @Override
    public void vetoableChange(PropertyChangeEvent propertyChangeEvent) throws PropertyVetoException {
        Host host = (Host)propertyChangeEvent.getSource();
        String string = propertyChangeEvent.getPropertyName();
        Object object = propertyChangeEvent.getNewValue();
        if (string.equals("closed") && object.equals(Boolean.TRUE)) {
            this.handleClose(propertyChangeEvent);
        } else if (string.equals("selected") && object.equals(Boolean.TRUE)) {
            this.handleSelect(propertyChangeEvent);
        }
    }

    /**
     * Either refuses the close and selects the frame that must stay, or tears down the frame's
     * subtree and passes focus to the parent or to the latest frame in history.
     */
    private void handleClose(PropertyChangeEvent propertyChangeEvent) throws PropertyVetoException {
        Host host = (Host)propertyChangeEvent.getSource();
        Host host2 = this.findFrameToSelect(host);
        // A blocking frame was found: it is selected, a beep signals the refusal, and the veto
        // stops this close even if that selection was itself vetoed.
        if (host2 != null) {
            try {
                host2.setSelected(true);
                this.focusHistory.push(host2);
            }
            catch (PropertyVetoException propertyVetoException) {
                // empty catch block
            }
            Toolkit.getDefaultToolkit().beep();
            throw new PropertyVetoException("Not closable", propertyChangeEvent);
        }
        // Descendants are closed bottom-up before this frame's list is emptied.
        for (Host host3 : (List<Host>)host.getChildren()) {
            this.closeChildren(host3);
        }
        host.getChildren().clear();
        this.focusHistory.remove(host);
        Host host4 = host.getParentHost();
        // A child frame hands focus back to its parent; the parent refreshes its state once none
        // of its remaining children is open.
        if (host4 != null) {
            host4.getChildren().remove(host);
            if (!this.hasOpenChildren(host4)) {
                host4.refreshState();
            }
            try {
                host4.setSelected(true);
            }
            catch (PropertyVetoException propertyVetoException) {}
        } else {
            // A top-level frame gives focus to the latest frame in history; an empty history or a
            // vetoed selection is ignored.
            try {
                this.focusHistory.pop().setSelected(true);
            }
            catch (NoSuchElementException | PropertyVetoException exception) {
                // empty catch block
            }
        }
    }

    private boolean hasOpenChildren(Host host) {
        for (Host host2 : (List<Host>)host.getChildren()) {
            if (!host2.isOpen()) continue;
            return true;
        }
        return false;
    }

    /**
     * Returns the frame that blocks closing host, or null if the close may proceed. A frame that
     * is not closable or not removable blocks itself. Otherwise children are scanned in order and
     * the first open child is returned. For a child that is not open, continue jumps to the
     * do-while condition, which searches that child's subtree recursively and returns any result
     * it finds.
     */
    private Host findFrameToSelect(Host host) {
        Host host2;
        if (!host.isClosable() || !host.isRemovable()) {
            return host;
        }
        Iterator iterator = host.getChildren().iterator();
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            host2 = (Host)iterator.next();
            if (!host2.isOpen()) continue;
            return host2;
        } while (null == (host2 = this.findFrameToSelect(host2)));
        return host2;
    }

    /**
     * Closes a subtree bottom-up without running handleClose for each frame.
     */
    private void closeChildren(Host host) {
        for (Host object : (List<Host>)host.getChildren()) {
            this.closeChildren(object);
        }
        host.getChildren().clear();
        // This listener is removed around setClosed so the close does not re-enter vetoableChange,
        // where handleClose could veto it or shift focus. The listener is added back even when the
        // close was vetoed.
        host.removeVetoableChangeListener(this);
        try {
            host.setClosed(true);
            this.focusHistory.remove(host);
        }
        catch (PropertyVetoException propertyVetoException) {
            // empty catch block
        }
        host.addVetoableChangeListener(this);
    }

    /**
     * Moves a selection to a leaf by starting at the requested frame and following the first open
     * child at each level. If a frame has children but none of them is open, they are all
     * collapsed and that frame is chosen. Example: selecting A, whose open child B has no
     * children, selects B and vetoes A's selection with a beep.
     */
    private void handleSelect(PropertyChangeEvent propertyChangeEvent) throws PropertyVetoException {
        Host host = (Host)propertyChangeEvent.getSource();
        Host host2 = host;
        while (host2.getChildren().size() > 0) {
            Host host3 = null;
            for (Host host4 : (List<Host>)host2.getChildren()) {
                if (!host4.isOpen()) continue;
                host3 = host4;
                break;
            }
            if (null != host3) {
                host2 = host3;
                continue;
            }
            for (Host host5 : (List<Host>)host2.getChildren()) {
                host5.collapse();
            }
            break;
        }
        host2.prepareSelect();
        // Removing the listener keeps this setSelected from calling handleSelect again.
        host2.removeVetoableChangeListener(this);
        try {
            host2.setSelected(true);
            this.focusHistory.push(host2);
        }
        catch (PropertyVetoException propertyVetoException) {
            // empty catch block
        }
        host2.addVetoableChangeListener(this);
        // The original request is vetoed only when the selection moved elsewhere, so selecting a
        // leaf directly goes through.
        if (!host.equals(host2)) {
            Toolkit.getDefaultToolkit().beep();
            throw new PropertyVetoException("Only leaf frame selection", propertyChangeEvent);
        }
    }

    /**
     * Swaps the frame for its icon in the same container and layer, then gives focus to the latest
     * frame in history.
     */
    @Override
    public void iconifyFrame(JInternalFrame jInternalFrame) {
        Host host = (Host)jInternalFrame;
        JInternalFrame.JDesktopIcon jDesktopIcon = host.getDesktopIcon();
        // Icon bounds are set only on the first iconify: a top-level frame gets the standard icon
        // position, and a child frame gets a zero-size icon so nothing is shown for it.
        if (!this.wasIcon(host)) {
            Rectangle rectangle;
            if (host.getParentHost() == null) {
                rectangle = this.getBoundsForIconOf(host);
                jDesktopIcon.setBounds(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            } else {
                jDesktopIcon.setBounds(0, 0, 0, 0);
            }
            this.setWasIcon(host, Boolean.TRUE);
        }
        Container container = host.getParent();
        if (container instanceof JLayeredPane) {
            JLayeredPane.putLayer(jDesktopIcon, JLayeredPane.getLayer(host));
        }
        container.remove(host);
        container.add(jDesktopIcon);
        container.repaint(host.getX(), host.getY(), host.getWidth(), host.getHeight());
        // The frame leaves the history before pop picks the next frame to select; an empty history
        // or a veto is ignored.
        try {
            host.setSelected(false);
            this.focusHistory.remove(host);
            this.focusHistory.pop().setSelected(true);
        }
        catch (NoSuchElementException | PropertyVetoException exception) {
            // empty catch block
        }
    }

    /**
     * Restores the frame only if its icon is still inside a container; the frame is added back
     * there and the icon is removed.
     */
    @Override
    public void deiconifyFrame(JInternalFrame jInternalFrame) {
        Host host = (Host)jInternalFrame;
        Component component = host.getDesktopIcon();
        if (component.getParent() != null) {
            component.getParent().add(host);
            this.removeIconFor(host);
            // Only a frame without children is selected, in line with the leaf-only selection
            // rule.
            if (host.getChildren().size() == 0) {
                try {
                    host.setSelected(true);
                }
                catch (PropertyVetoException propertyVetoException) {}
            }
        }
    }

    /**
     * These frame events need no handling here.
     */
    @Override
    public void internalFrameClosing(InternalFrameEvent internalFrameEvent) {
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent internalFrameEvent) {
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent internalFrameEvent) {
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent internalFrameEvent) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent internalFrameEvent) {
    }
}
