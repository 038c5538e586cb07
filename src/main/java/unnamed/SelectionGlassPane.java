/*
 * Transparent glass pane that draws a white rubber-band outline over the front panel. setRegion
 * shows the band with new bounds, clear zeroes and hides it, and setActive controls whether the
 * pane is visible.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class SelectionGlassPane extends JPanel implements DragState {
    public int rubberX, rubberY, rubberWidth, rubberHeight;
    /**
     * hidden only stops paint from drawing, while active follows the component's visibility
     * through setActive.
     */
    public boolean hidden, active;

    private final FrontPanelView owner;
    
    public SelectionGlassPane(FrontPanelView owner) {
        this.owner = owner;
        hidden = false;
        active = false;
    }

    public synchronized void setRubberBand(int x, int y, int width, int height) {
        this.rubberX = x;
        this.rubberY = y;
        this.rubberWidth = width;
        this.rubberHeight = height;
        repaint();
    }

    public boolean isShown() {
        return this.isVisible();
    }

    public void setShown(boolean bol) {
        setVisible(bol);
    }

    public void reset() {
        rubberHeight = rubberWidth = rubberY = rubberX = 0;
        hidden = true;
    }

    public void reveal() {
        hidden = false;
    }

    /**
     * Only the outline is drawn, and isOpaque returning false lets the panel beneath show through.
     */
    public void paint(Graphics g) {

        if (hidden) return;
        g.setColor(Color.white);
        g.drawRect(rubberX, rubberY, rubberWidth, rubberHeight);

    }

    public boolean isOpaque() {
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setShown(active);
    }

    /**
     * Zeroes the rectangle and marks it hidden before repainting, so nothing is drawn until
     * setRegion is called again.
     */
    public void clear() {
        reset();
        repaint();
    }

    public void setRegion(int x, int y, int width, int height) {
        reveal();
        setRubberBand(x, y, width, height);
    }

}
