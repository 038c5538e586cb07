package unnamed;

import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * A window that can be printed ("printable area"): the component to print, the part of it
 * to print, and a print mode switched on while the pages are painted.
 */
public interface HelpHandler {
    public JComponent getPrintComponent();

    public Rectangle2D getPrintBounds();

    public void setPrintMode(boolean mode);
}
