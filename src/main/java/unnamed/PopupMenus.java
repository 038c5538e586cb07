package unnamed;

import java.awt.Font;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows the popup menu of topology actions.
 */
public class PopupMenus
{
    public static void show(JComponent invoker, Point point, TreeAction[] actions)
    {
        if (actions == null || actions.length == 0)
            return;
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < actions.length; i++)
        {
            JMenuItem item = new JMenuItem(actions[i]);
            // the name may depend on the state (Collapse/Expand)
            item.setText(String.valueOf(actions[i].getValue(TreeAction.NAME)));
            if (actions[i].isPrimary())
                item.setFont(item.getFont().deriveFont(Font.BOLD));
            menu.add(item);
            if (actions[i].hasSeparator() && i < actions.length - 1)
                menu.addSeparator();
        }
        menu.show(invoker, point.x, point.y);
    }
}
