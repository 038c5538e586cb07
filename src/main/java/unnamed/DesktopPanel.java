/*
 * Swing panel that shows a scrollable JDesktopPane of internal frames. New frames are centred over
 * a related component or the visible area. The panel listens to the desktop for added and removed
 * frames, and to each frame for moves and resizes. Every such event recomputes the desktop's
 * preferred size so the scroll pane can reach every frame.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class DesktopPanel extends JPanel
implements ContainerListener, ComponentListener {
    
    public HelpSession owner;
    
    private JDesktopPane desktop;
    private JScrollPane scrollPane;
    private InternalFrameManager desktopManager;
    
    /* Preferred size of the desktop, grown to enclose all internal frames. */
    private Dimension desktopSize;
    
    public DesktopPanel(HelpSession owner) {
        this.owner = owner;
        
        desktop = new JDesktopPane();
        desktop.setBackground(new Color(165,165,165));
        // Requests outline dragging of internal frames instead of live repainting.
        desktop.putClientProperty("JDesktopPane.dragMode", "outline");
        
        desktopManager = new InternalFrameManager(owner);
        desktop.setDesktopManager(desktopManager);
        
        // This listener is what lets componentAdded attach the panel to each new frame, so frame
        // moves and resizes reach updateDesktopSize.
        desktop.addContainerListener(this);
        
        scrollPane = new JScrollPane(desktop);
        // One arrow click scrolls 10 pixels in either direction.
        scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        
        setLayout(new BorderLayout());
        
        add(scrollPane, BorderLayout.CENTER);
        
        // Starting size used by updateDesktopSize to detect changes; that method updates the
        // object in place.
        desktopSize = desktop.getPreferredSize();
    }
    
    public InternalFrameManager getDesktopManager() {
        return desktopManager;
    }
    
    /** The windows on the desktop (also the iconified ones). */
    public JInternalFrame[] getAllFrames() {
        return desktop.getAllFrames();
    }
    
    public void addFrame(Host frame) {
        
        // Adding first fires componentAdded, which sizes the desktop with the frame's current
        // bounds. The setLocation in centerFrame then fires componentMoved, which sizes it again
        // with the centred bounds.
        desktop.add(frame);
        centerFrame(frame);
    }
    
    /**
     * A frame that has no size yet is measured by its preferred size. It is centred over its
     * relative component, or over the visible part of the desktop when there is none. Negative
     * offsets are clamped to 0. Example: view rect (0,100,800,600) and frame 400x300 give
     * (200,250); a frame 1000 wide in the same view gives x = max(0,-100) = 0.
     */
    private void centerFrame(Host frame) {
        Dimension fd = frame.getSize();
        if((fd.width == 0) || (fd.height == 0)) {
            fd = frame.getPreferredSize();
        }
        
        int x = -1;
        int y = -1;
        
        Component c = null;
        
        c =  frame.getRelativeComponent();
        
        Rectangle defBounds;
        // getBounds is relative to c's parent, so the result lines up with desktop coordinates
        // only when that parent is the desktop.
        if(c != null)
            defBounds = c.getBounds();
        else {
            defBounds = scrollPane.getViewport().getViewRect();
        }
        
        x = Math.max(0, defBounds.x + (defBounds.width - fd.width) / 2);
        y = Math.max(0, defBounds.y + (defBounds.height - fd.height) / 2);
        
        frame.setLocation(x, y);
    }
    
    /**
     * Takes the farthest right and bottom edges of all frames. Example: frames at (100,50) 300x200
     * and (500,400) 200x100 give 700x500. With no frames the size becomes 0x0.
     */
    private void updateDesktopSize() {
        
        int width = 0;
        int height = 0;
        
        Rectangle rect = null;
        
        JInternalFrame ifs[] = desktop.getAllFrames();
        for(int i = 0; i < ifs.length; i++) {
            rect = ifs[i].getBounds();
            width = Math.max(width, rect.x + rect.width);
            height = Math.max(height, rect.y + rect.height);
        }
        
        // When frames are present, also enclose the currently visible area.
        if(ifs.length > 0) {
            // This keeps shrinking the desktop from leaving the current scroll position outside
            // it.
            rect = scrollPane.getViewport().getViewRect();
            width = Math.max(width, rect.x + rect.width);
            height = Math.max(height, rect.y + rect.height);
        }
        
        // Revalidates only on a real change, since every move or resize event of a frame lands
        // here.
        if(desktopSize.width != width || desktopSize.height != height) {
            desktopSize.width = width;
            desktopSize.height = height;
            desktop.setPreferredSize(desktopSize);
            desktop.revalidate();
        }
    }
    
    /* ContainerListener / ComponentListener -------------*/
    
    public void componentAdded(ContainerEvent e) {
        
        // Moves and resizes of the new frame now call back into this panel.
        e.getChild().addComponentListener(this);
        updateDesktopSize();
    }
    
    public void componentRemoved(ContainerEvent e) {
        
        // Detaches the panel so a removed frame no longer triggers resizing. The size is then
        // recomputed without it.
        e.getChild().removeComponentListener(this);
        updateDesktopSize();
    }
    
    public void componentResized(ComponentEvent e) {
        updateDesktopSize();
    }
    
    public void componentMoved(ComponentEvent e) {
        updateDesktopSize();
    }
    
    /**
     * Showing or hiding does not change bounds, so the desktop size is left alone.
     */
    public void componentShown(ComponentEvent e) {
    }
    
    public void componentHidden(ComponentEvent e) {
    }
    
    /**
     * Logs through AbstractLogger with this panel as the source.
     */
    public void logInfo(String key, String value){
        AbstractLogger.info(this, key, value);
    }
    
    public void logWarning(String key, String value){
        AbstractLogger.warning(this, key, value);
    }
    
    /**
     * Returns the scroll pane's current size less 4 pixels on each axis. Example: 800x600 gives
     * 796x596.
     */
    public Dimension getViewportSize() {
        
        Dimension vSize = new Dimension();
        vSize = scrollPane.getSize(vSize);
        vSize.setSize(vSize.getWidth()-4, vSize.getHeight()-4);
        return vSize;
    }
    
}
