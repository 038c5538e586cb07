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

        if (SelectionManager.getSelectionReason(node) != "SELECTION_REASON_DRAGGING")
            SelectionManager.selectWithReason(node, "SELECTION_REASON_DRAGGING");

        // first drag event since the press: remember the grab offset and the dragged items
        if (owner.getSelectedItems() == null)
        {
            owner.setViewX(event.getX() - (int)point.getX());
            owner.setViewY(event.getY() - (int)point.getY());

            owner.setSelectedItems(SelectionManager.getSelectedNodes());

            if (owner.getSelectedItems().length > 0 && owner.getSelectedItems()[0] instanceof DiagramNode)
            {
                owner.setSelectionBounds(owner.computeSelectionBoundsOf(owner.getSelectedItems()));

                // collect every link attached to one of the dragged nodes
                HashSet set = new HashSet();

                for (int i = 0; i < owner.getSelectedItems().length; ++i)
                {
                    for (int i1 = 0; i1 < owner.getLinkCount(); ++i1)
                    {
                        if (owner.getLinks()[i1].source == owner.getSelectedItems()[i] || owner.getLinks()[i1].target == owner.getSelectedItems()[i])
                            set.add(owner.getLinks()[i1]);
                    }
                }

                owner.setSavedLinks((PortModel[])set.toArray(TextureUtils.EMPTY_PORT_MODELS));
            }
        }

        int i = event.getX() - owner.getViewX() - (int)point.getX();
        int i1 = event.getY() - owner.getViewY() - (int)point.getY();
        owner.getSelectionBounds().translate(i, i1);
        int max = Math.max(0, - owner.getSelectionBounds().x);
        int max1 = Math.max(0, - owner.getSelectionBounds().y);
        int max2 = Math.max(0, (int)(owner.getSelectionBounds().getMaxX() - (double)owner.getWidth()));
        int max3 = Math.max(0, (int)(owner.getSelectionBounds().getMaxY() - (double)owner.getHeight()));
        int i2;
        int i3;

        // keep the dragged selection inside the panel
        if (max != 0 || max1 != 0 || max2 != 0 || max3 != 0)
        {
            i2 = max - max2;
            i3 = max1 - max3;
            i += i2;
            i1 += i3;
            owner.getSelectionBounds().translate(i2, i3);
        }

        node.moveTo(i + (int)point.getX(), i1 + (int)point.getY());
        point = node.getAnchorPoint();

        for (i2 = 0; i2 < owner.getSelectedItems().length; ++i2)
        {
            if (owner.getSelectedItems()[i2] instanceof DiagramNode)
            {
                DiagramNode other = (DiagramNode)owner.getSelectedItems()[i2];

                if (other != node)
                {
                    Point point2 = other.getAnchorPoint();
                    other.moveTo((int)point2.getX() + i, (int)point2.getY() + i1);
                }
            }
        }

        for (i2 = 0; i2 < owner.getSavedLinks().length; ++i2)
            owner.getSavedLinks()[i2].updateGeometry();

        owner.setLastBounds(node.getBounds(owner.getLastBounds()));
        owner.autoScrollFor(owner.getLastBounds().x, owner.getLastBounds().y);
        owner.autoScrollFor((int)owner.getLastBounds().getMaxX(), (int)owner.getLastBounds().getMaxY());
    }


    public void mouseMoved(MouseEvent event)
    {
        owner.handleMouse(event);
    }
}
