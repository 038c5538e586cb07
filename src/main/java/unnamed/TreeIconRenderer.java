/*
 * Tree renderer that shows cluster icons. It loads a set of small status icons and a cluster
 * folder icon through the application's labeled-cluster icon source. For each node, it looks up
 * the cluster whose name equals the node's user object and shows that cluster's icon. The root,
 * when it has children, keeps the default look from DefaultTreeCellRenderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeIconRenderer
    extends DefaultTreeCellRenderer {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    public ImageIcon l2MemberRedIcon;
    /**
     * These icons are public and filled once in the constructor; getTreeCellRendererComponent
     * takes its icons from the clusters rather than from these fields.
     */
    public ImageIcon l2LreMemberRedIcon;
    public ImageIcon l3MemberRedIcon;
    public ImageIcon l2CommanderGreenIcon;
    public ImageIcon l3CommanderGreenIcon;
    public ImageIcon l3CommanderYellowIcon;
    public ImageIcon l2MemberYellowIcon;
    public ImageIcon l2LreCommanderYellowIcon;
    public ImageIcon l2MemberGreenIcon;
    public ImageIcon l2LreMemberGreenIcon;
    public ImageIcon l2LreMemberYellowIcon;
    public ImageIcon l3MemberGreenIcon;
    public ImageIcon l3MemberYellowIcon;
    public ImageIcon mlsStandbyCommandYellowIcon;
    public ImageIcon mlsStandbyCommandGreenIcon;
    public ImageIcon l2LreCommanderGreenIcon;
    public ImageIcon lreStandbyCommandGreenIcon;
    public ImageIcon lreStandbyCommandYellowIcon;
    public ImageIcon standbyCommandSwitchGreenIcon;
    public ImageIcon standbyCommandSwitchYellowIcon;
    /**
     * Stored at construction; the icons themselves are read through the static FrontPanelView.app.
     */
    private final FrontPanelView iconProvider;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    public TreeIconRenderer(FrontPanelView iconProvider) {
        super();
        this.iconProvider = iconProvider;

        // Every icon is fetched by resource path from the same labeled-cluster source. Each result
        // is cast to ImageIcon, so the source must return ImageIcon instances for these paths.
        l2CommanderGreenIcon =  (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2CommanderGreen.gif");
        l3CommanderGreenIcon =  (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L3CommanderGreen.gif");
        l3CommanderYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L3CommanderYellow.gif");
        l2MemberRedIcon =    (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2MemberRed.gif");
        l3MemberRedIcon =    (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L3MemberRed.gif");
        l2MemberYellowIcon =    (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2MemberYellow.gif");
        l3MemberYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L3MemberYellow.gif");
        l2MemberGreenIcon =  (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2MemberGreen.gif");
        l3MemberGreenIcon =  (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L3MemberGreen.gif");
        l2LreMemberGreenIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2LREMemberGreen.gif");
        l2LreMemberRedIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2LREMemberRed.gif");
        l2LreMemberYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2LREMemberYellow.gif");
        l2LreCommanderGreenIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2LRECommanderGreen.gif");
        l2LreCommanderYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_L2LRECommanderYellow.gif");
	mlsStandbyCommandYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_MLS_StandbyCommand_yellow.gif");
	mlsStandbyCommandGreenIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_MLS_StandbyCommand_green.gif");
	lreStandbyCommandGreenIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_LRE_StandbyCommand_green.gif");
	lreStandbyCommandYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_LRE_StandbyCommand_yellow.gif");
	standbyCommandSwitchGreenIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_Standby_CommandSwitch_green.gif");
	standbyCommandSwitchYellowIcon = (ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_Standby_CommandSwitch_yellow.gif");

	// Open and closed folders use the same cluster image, so expanding a node does not change its
	// icon.
	setOpenIcon((ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_ClusterGreen.gif"));
        setClosedIcon((ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("/images/16x16_ClusterGreen.gif"));
    }

    //--------------------------------------------------------------------------
    public Component getTreeCellRendererComponent(javax.swing.JTree tree,
            Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {

        // The superclass call sets text, colors and the default icon first; the code below only
        // replaces the icon.
        super.getTreeCellRendererComponent(tree, value, sel,
            expanded, leaf, row, hasFocus);

        // value must be a DefaultMutableTreeNode. A root with children keeps the folder icon set
        // in the constructor.
        if(((DefaultMutableTreeNode)value).getLevel() == 0 &&
           ((DefaultMutableTreeNode)value).getChildCount()!=0 ) {
               return this;
        }

        // Null slots in the clusters array are skipped. Every match sets the icon and the loop
        // does not stop, so the last matching cluster wins. With no match, the superclass icon
        // stays.
        for(int i=0; i<FrontPanelView.clusters.length;i++) {
            if(FrontPanelView.clusters[i]!=null) {
                // The node's user object must not be null, since equals is called on it.
                if(((DefaultMutableTreeNode)value).getUserObject().equals(FrontPanelView.clusters[i].getName())) {  // we have a match
                    setIcon(FrontPanelView.clusters[i].getIcon());
                }
            }
        }

        return this;
    }

}
