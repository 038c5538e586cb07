/*
 * Drags the focused diagram node across the diagram panel, together with every other selected
 * node. The first drag event after a press records the grab offset, the selected views, their
 * combined bounds and the links touching them in the panel's drag state. Later events move the
 * nodes by the pointer's delta, clamped so the bounds stay inside the panel, then update link
 * endpoints and auto-scroll toward the node. Ctrl-drags and drags without a focused node are
 * ignored, and plain moves go to the panel's handleMouse.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashSet;

class SelectionDragListener extends MouseMotionAdapter
{
    private final DiagramPanel owner;


    SelectionDragListener(DiagramPanel p)
    {
        owner = p;
    }


    public void mouseDragged(MouseEvent event)
    {
        if (event.isControlDown())
            return;

        LinkView focus = SelectionManager.getFocus();

        if (!(focus instanceof DiagramNode))
            return;

        DiagramNode node = (DiagramNode)focus;

        Point point = node.getAnchorPoint();

        // The reason strings are compared by identity, so only the same literal counts as already
        // dragging.
        if (SelectionManager.getSelectionReason(node) != "SELECTION_REASON_DRAGGING")
            SelectionManager.selectWithReason(node, "SELECTION_REASON_DRAGGING");

        // first drag event since the press: remember the grab offset and the dragged items
        if (DiagramPanel.getSelectedViews(owner) == null)
        {
            // The grab offset is the pointer's distance from the node's anchor. For example, the
            // pointer at (110,60) on a node anchored at (100,50) gives (10,10).
            DiagramPanel.setDragX(owner, event.getX() - (int)point.getX());
            DiagramPanel.setDragY(owner, event.getY() - (int)point.getY());

            DiagramPanel.setSelectedViews(owner, SelectionManager.getSelectedNodes());

            if (DiagramPanel.getSelectedViews(owner).length > 0 && DiagramPanel.getSelectedViews(owner)[0] instanceof DiagramNode)
            {
                DiagramPanel.setDragBounds(owner, DiagramPanel.selectionBoundsOf(owner, DiagramPanel.getSelectedViews(owner)));

                // collect every link attached to one of the dragged nodes
                HashSet set = new HashSet();

                // A link whose start or end node is selected is added once; the set drops the
                // repeat when both ends are selected.
                for (int i = 0; i < DiagramPanel.getSelectedViews(owner).length; ++i)
                {
                    for (int i1 = 0; i1 < DiagramPanel.linkCountOf(owner); ++i1)
                    {
                        if (DiagramPanel.linksOf(owner)[i1].startNode == DiagramPanel.getSelectedViews(owner)[i] || DiagramPanel.linksOf(owner)[i1].endNode == DiagramPanel.getSelectedViews(owner)[i])
                            set.add(DiagramPanel.linksOf(owner)[i1]);
                    }
                }

                DiagramPanel.setDraggedLinks(owner, (PortModel[])set.toArray(TextureUtils.EMPTY_PORT_MODELS));
            }
        }

        // i and i1 are how far the node must move to keep the grab offset. For example, the
        // pointer now at (130,70) with offset (10,10) and anchor (100,50) gives (20,10).
        int i = event.getX() - DiagramPanel.getDragX(owner) - (int)point.getX();
        int i1 = event.getY() - DiagramPanel.getDragY(owner) - (int)point.getY();
        DiagramPanel.getDragBounds(owner).translate(i, i1);
        // max and max1 measure how far the bounds stick out past the left and top edges, and max2
        // and max3 past the right and bottom. For example, bounds at x=-5 give max 5.
        int max = Math.max(0, - DiagramPanel.getDragBounds(owner).x);
        int max1 = Math.max(0, - DiagramPanel.getDragBounds(owner).y);
        int max2 = Math.max(0, (int)(DiagramPanel.getDragBounds(owner).getMaxX() - (double)owner.getWidth()));
        int max3 = Math.max(0, (int)(DiagramPanel.getDragBounds(owner).getMaxY() - (double)owner.getHeight()));
        int i2;
        int i3;

        // keep the dragged selection inside the panel
        if (max != 0 || max1 != 0 || max2 != 0 || max3 != 0)
        {
            // The move is corrected by the overshoot in each axis, e.g. a 5-pixel left overshoot
            // adds 5 to the x move, and the bounds shift by the same amount.
            i2 = max - max2;
            i3 = max1 - max3;
            i += i2;
            i1 += i3;
            DiagramPanel.getDragBounds(owner).translate(i2, i3);
        }

        // The focused node moves to its old anchor plus the corrected delta.
        node.moveTo(i + (int)point.getX(), i1 + (int)point.getY());
        point = node.getAnchorPoint();

        for (i2 = 0; i2 < DiagramPanel.getSelectedViews(owner).length; ++i2)
        {
            if (DiagramPanel.getSelectedViews(owner)[i2] instanceof DiagramNode)
            {
                DiagramNode other = (DiagramNode)DiagramPanel.getSelectedViews(owner)[i2];

                // Other selected nodes move by the same delta from their own anchors, so their
                // relative layout is kept.
                if (other != node)
                {
                    Point point2 = other.getAnchorPoint();
                    other.moveTo((int)point2.getX() + i, (int)point2.getY() + i1);
                }
            }
        }

        // Links attached to the moved nodes recompute their endpoints.
        for (i2 = 0; i2 < DiagramPanel.getDraggedLinks(owner).length; ++i2)
            DiagramPanel.getDraggedLinks(owner)[i2].updateEndpoints();

        // The node's bounds become the drag rectangle, and auto-scroll is requested for its
        // top-left and bottom-right corners.
        DiagramPanel.setDragRect(owner, node.getBounds(DiagramPanel.getDragRect(owner)));
        DiagramPanel.autoScrollPanel(owner, DiagramPanel.getDragRect(owner).x, DiagramPanel.getDragRect(owner).y);
        DiagramPanel.autoScrollPanel(owner, (int)DiagramPanel.getDragRect(owner).getMaxX(), (int)DiagramPanel.getDragRect(owner).getMaxY());
    }


    public void mouseMoved(MouseEvent event)
    {
        owner.handleMouse(event);
    }
}
