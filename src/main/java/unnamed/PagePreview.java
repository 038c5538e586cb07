/*
 * Shows a page before printing: the source image is scaled to the requested width and height. The
 * panel reports that size plus its border insets as its preferred, minimum and maximum size, so
 * layouts cannot stretch it. setScaledSize rescales and repaints, and paint fills the background,
 * draws the scaled image at the origin, then draws the border.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

/**
 * PagePreview is a JPanel object that displays a scaled version of a page before it is printed.
 */

class PagePreview extends JPanel {
    protected int width;
    protected int height;
    protected Image sourceImage;
    protected Image scaledImage;
    private final PrintDocument owner;

    public PagePreview(PrintDocument owner, int width, int height, Image sourceImage) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.sourceImage = sourceImage;
        scaledImage = sourceImage.getScaledInstance(this.width, this.height, Image.SCALE_SMOOTH);
        // flush releases resources cached for the scaled image; they are rebuilt when it is next
        // drawn.
        scaledImage.flush();
        setBackground(Color.white);
        setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
    }

    public void setScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
        scaledImage = sourceImage.getScaledInstance(this.width, this.height, Image.SCALE_SMOOTH);
        repaint();
        PrintJob.getInstance().log("PagePreview.setScaledSize(): System.gc() invoked");
        // Each rescale ends with a logged explicit garbage collection, as does each paint.
        System.gc();
    }

    public Dimension getPreferredSize() {
        Insets i = getInsets();
        return new Dimension(width + i.left + i.right, height + i.top + i.bottom);
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void paint(Graphics g) {
        PrintJob.getInstance().log("CMSPrinter.PagePreview.paint()");

        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // Passing this as the ImageObserver repaints the panel as scaled image data becomes
        // available.
        g.drawImage(scaledImage, 0, 0, this);
        paintBorder(g);
        PrintJob.getInstance().log("PagePreview.paint(): System.gc() invoked");
        System.gc();
    }
}
