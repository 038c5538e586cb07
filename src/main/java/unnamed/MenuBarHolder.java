/*
 * Root of a menu tree: it has no parent and an empty label, keeps its MenuSystem directly, and
 * uses a new JMenuBar as its component.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

class MenuBarHolder
extends MenuGroup2 {
    private MenuSystem owner;

    MenuBarHolder(MenuSystem menuSystem) {
        super(null, "");
        this.owner = menuSystem;
    }

    MenuSystem getOwner() {
        return this.owner;
    }

    @Override
    protected void createJMenu(JComponent jComponent) {
        this.component = new JMenuBar();
    }

    /**
     * Children are rebuilt before revalidate so the bar lays out its new items.
     */
    void attachToParent() {
        this.refreshChildren();
        this.component.revalidate();
    }

    /**
     * An empty name makes child paths start with a slash.
     */
    public String toString() {
        return "";
    }
}
