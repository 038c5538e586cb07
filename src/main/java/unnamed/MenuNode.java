/*
 * Base node of a menu tree. Each node has a label, a parent and a Swing component, and subclasses
 * decide how it is added, attached and activated.
 */
package unnamed;

import javax.swing.JComponent;

abstract class MenuNode {
    protected String label;
    protected MenuNode parent;
    protected JComponent component;
    protected boolean selected;

    MenuNode(MenuGroup2 menuGroup, String string) {
        this.label = string;
        this.parent = menuGroup;
    }

    JComponent getComponent() {
        return this.component;
    }

    /**
     * Walks up through the parents until a node that overrides getOwner answers.
     */
    MenuSystem getOwner() {
        return this.parent.getOwner();
    }

    abstract void addTo(JComponent component);

    abstract void attachToParent();

    abstract void setActive(boolean active);

    /**
     * Only a true flag pushes this node's selected state up to the parent.
     */
    protected void notifyParent(boolean bl) {
        if (this.parent != null && bl) {
            this.parent.setActive(this.selected);
        }
    }

    /**
     * Builds a slash path from the root: a root named "" with child File and grandchild Open gives
     * /File/Open.
     */
    public String toString() {
        String string = "";
        if (this.parent != null) {
            string = new StringBuffer().append(string).append(this.parent.toString()).toString();
        }
        return new StringBuffer().append(string).append("/").append(this.label).toString();
    }
}
