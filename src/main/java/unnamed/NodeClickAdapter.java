/*
 * Mouse listener that, on any press, clears the global selection and the focused item.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NodeClickAdapter extends MouseAdapter
{

    private final NodeButton node;

    NodeClickAdapter(NodeButton node)
    {
        this.node = node;
    }

    public void mousePressed(MouseEvent evt)
    {
        SelectionManager.clearSelection();
        SelectionManager.focus = null;
    }
}
