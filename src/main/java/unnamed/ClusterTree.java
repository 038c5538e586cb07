/*
 * JTree over the front panel's devices that shows a device's status message as a row's tooltip and
 * returns tree nodes by index from the owning view's node array.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Custom tree with tooltips for the view
 */
public class ClusterTree extends JTree {

    private final FrontPanelView owner;
    
	public ClusterTree(FrontPanelView owner,TreeModel tm) {
		super(tm);
        this.owner = owner;
	}

	public String getToolTipText(MouseEvent evt) {
		// Locate cell (if any) under mouse
		String s = null;
		int row;
		evt.getPoint();
		row = this.getRowForLocation(evt.getX(), evt.getY());
		// Row 0 is the root and gets no tooltip; row r stands for clusters[r-1], so with 3 devices
		// only rows 1 to 3 pass this check.
		if ((row > 0) && (row <= owner.clusters.length)) {
			TreePath tp = FrontPanelView.clusterTree.getPathForRow(row);
			if (owner.clusters[row - 1] != null) {
				String clname = tp.getLastPathComponent().toString();
				// The device is found again by comparing the row's label with each name, ignoring
				// case. The first match wins, and the result stays null if no name matches.
				for (int i = 0; i < owner.clusters.length; i++) {
					if ( owner.clusters[ i ] != null )
					{
						if ( owner. clusters[ i ] .getName().equalsIgnoreCase(clname))
						{
							s = owner.clusters[i].getStatusMessage();
							break;
						}
					}
				}
			}
		}
		
		return s;
	}

	public Object getTreeNodeAt(int nodeIndex) {
		// An index at or past the end of the node array gives null instead of throwing.
		if (nodeIndex >= owner.treeNodes.length) {
			return null;
		}
		return owner.treeNodes[nodeIndex];
	}
} //end of ClusterTree
