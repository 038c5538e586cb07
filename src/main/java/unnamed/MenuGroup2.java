package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Menu node keeping separators, items and submenus in insertion order. It is shown only while at
 * least one entry below it is active.
 */
class MenuGroup2 extends MenuNode {
    private List items;             // List containing separators, items and submenus
    private int openCount;        // Number of active entries in this subtree

    MenuGroup2(MenuGroup2 parent, String label) {
        super(parent, label);
        items = new Vector();
    }

    /**
     * Enters a single new item described by the input StringTokenizer object, adjusting
     * submenus if necessary.  Returns the added item, or null for a separator.
     */

    MenuItemAction addFromPath(StringTokenizer st) {
        // The last token names a leaf item, and earlier tokens name submenus created on first use.
        // For example, tokens "File", "Open" give submenu File holding item Open.
        String newStr = st.nextToken();
        if (!st.hasMoreElements())
            return addItem(newStr);
        else
            return addSubmenuPath(newStr, st);
    }

    /**
     * Returns the item for the path (a new item, submenus created as needed),
     * or null for a separator.
     */

    MenuItemAction lookupItem(StringTokenizer st) {
        return addFromPath(st);
    }

    /**
     * Rebuilds the shown entries of this (root) menu after items were
     * activated or deactivated.
     */

    void refreshToolBar() {
        attachToParent();
    }

    /**
     * Called by addFromPath(), adds an item to receiver
     */

    protected MenuItemAction addItem(String newItemStr) {
        // "-----" is the separator marker; separators are stored but never returned.
        if (newItemStr.equals("-----")) {
            SeparatorItem separator = newSeparator();
            items.add(separator);
            return null;
        } else {
            MenuItemAction action = newItem(newItemStr);
            items.add(action);
            return action;
        }
    }

    /**
     * Called by addFromPath(), adds or grows - a submenu
     */

    protected MenuItemAction addSubmenuPath(String label, StringTokenizer st) {
        MenuGroup2 submenu = null;
        // Check for existence of submenu

        submenu = findSubmenu(label);
        if (submenu == null) {
            submenu = newSubmenu(label);
            items.add(submenu);
        }
        return submenu.addFromPath(st);

    }

    /*  Factory methods for the entries of this menu  */

    protected SeparatorItem newSeparator() {
        return new SeparatorItem(this);
    }

    protected MenuItemAction newItem(String s) {
        return new MenuItemAction(this, s);
    }

    protected MenuGroup2 newSubmenu(String str) {
        return new MenuGroup2(this, str);
    }


    /**
     * Finds the submenu in the component's subtree represented by the input
     * String.  If none found, returns null.
     */

    private MenuGroup2 findSubmenu(String s) {
        MenuGroup2 menu = null;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            MenuNode node = (MenuNode) it.next();
            // Matches any entry by label, then casts it to a submenu. An item and a submenu with
            // the same label in one menu make the cast fail.
            if (s.equals(node.label)) {
                menu = (MenuGroup2) node;
                break;
            }
        }
        return menu;
    }

    void addTo(JComponent parent) {
        // An unselected menu adds nothing, including its children.
        if (!selected)
            return;
        createJMenu(parent);
        buildChildren();
    }

    protected void createJMenu(JComponent parent) {
        component = new JMenu(super.label);
        parent.add(component);

    }

    /**
     * Inserts all components of the receiver into the inherited
     * JMenu (or JPopupMenu).
     */
    private void buildChildren() {
        if (items == null)
            return;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            MenuNode node = (MenuNode) it.next();
            node.addTo(this.component);
        }
    }

    void attachToParent() {
        // Re-adds this menu to its parent's component, then rebuilds its own entries.
        parent.component.add(component);
        refreshChildren();
    }

    protected void refreshChildren() {
        // Iterates through one or more consecutive separators, inserting single separator
        boolean itemInserted = false;
        SeparatorItem lastSeparator = null;
        component.removeAll();
        if (items == null)
            return;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            MenuNode node = (MenuNode) it.next();
            if (!node.selected)
                continue;
            // A separator is held back and added only before the next shown item. Leading,
            // trailing and repeated separators therefore never appear.
            if (node instanceof SeparatorItem) {
                if (itemInserted) {
                    lastSeparator = (SeparatorItem) node;
                }
            } else {
                if (lastSeparator != null) {
                    lastSeparator.attachToParent();
                    lastSeparator = null;
                }
                node.attachToParent();
                itemInserted = true;
            }
        }
    }

    /**
     * openCount counts activate minus deactivate calls. The menu is selected while the count is
     * above zero, and the parent is told whether selection changed.
     */
    void setActive(boolean active) {
        boolean wasSelected = selected;
        if (active) {
            openCount++;
        } else {
            openCount--;
        }
        selected = openCount > 0;
        notifyParent(selected != wasSelected);
    }
}
