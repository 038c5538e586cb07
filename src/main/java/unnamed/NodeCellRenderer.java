/*
 * Tree cell renderer that keeps the default look but drops icons when the mode is 1. It paints
 * non-selected cells in the palette's background and uses the node's toString as the tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NodeCellRenderer
extends DefaultTreeCellRenderer {
    private int iconMode = 0;
    private final Palette palette;

    public NodeCellRenderer(Palette palette, int n) {
        this.palette = palette;
        this.iconMode = n;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jTree, Object object, boolean bl, boolean bl2, boolean bl3, int n, boolean bl4) {
        // The superclass call sets text, icon and selection state first; the lines below then
        // override parts of it.
        super.getTreeCellRendererComponent(jTree, object, bl, bl2, bl3, n, bl4);
        if (iconMode == 1) {
            this.setIcon(null);
        }
        this.setBackgroundNonSelectionColor(this.palette.background);
        this.setToolTipText(object.toString());
        return this;
    }
}
