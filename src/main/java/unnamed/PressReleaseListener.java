/*
 * Mouse listener that forwards presses, releases and clicks to the diagram panel's handleMouse. A
 * press first clears the panel's drag state and deactivates its controller.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseListener extends MouseAdapter
{
    private final DiagramPanel owner;


    PressReleaseListener(DiagramPanel p)
    {
        owner = p;
    }


    public void mousePressed(MouseEvent event)
    {
        // With the selected views cleared, the next drag in SelectionDragListener starts a new
        // drag and records a fresh grab offset.
        DiagramPanel.setSelectedViews(owner, (LinkView[])null);
        DiagramPanel.setDragBounds(owner, (Rectangle)null);
        owner.controller.setActive(false);
        owner.handleMouse(event);
    }


    public void mouseReleased(MouseEvent event)
    {
        owner.handleMouse(event);
    }


    public void mouseClicked(MouseEvent event)
    {
        owner.handleMouse(event);
    }
}
