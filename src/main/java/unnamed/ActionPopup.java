package unnamed;

import java.awt.Point;

/**
 * Shows the popup menu of a topology node.
 */
public class ActionPopup
{
    public static void show(DiagramNode node, Point point, TreeAction[] actions)
    {
        PopupMenus.show(node, point, actions);
    }
}
