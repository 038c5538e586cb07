package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * This class extends DefaultTreeModel to provide an implementation of a JTree 
 * model whose children are the tree nodes held by a {@link FrontPanelView}.
 */
public class ClusterTreeModel extends DefaultTreeModel 
{
    private String label;
    private final FrontPanelView owner;

    /** Constructs a new ClusterTreeModel instance.
     * @param owner The {@link FrontPanelView} that this view is linked to.
     * @param root The root node of this tree, a DefaultMutableTreeNode whose
     * user object becomes the label of this model.
     */
    public ClusterTreeModel(FrontPanelView owner, TreeNode root) 
    {
        super(root);
        this.owner = owner;
        label = "";
        // The root must be a DefaultMutableTreeNode with a String user object, or the casts throw.
        // The empty label set just above is overwritten at once.
        label = (String)((DefaultMutableTreeNode)root).getUserObject();
    }

    /** This method set the label associated with this model to the value of the
     * name,
     * @param name The name to assoicate to the label of this tree model.
     */ 
    public void setLabel(String name) 
    {
        label = name;
    }

    /** This method retrieves the child node of the parent object specified by 
     * the param parent, and which is indexed by the integer.  Only a parent
     * whose user object equals the label has the owner's tree nodes as children.
     * @param parent The parent node of this cluster tree model.
     * @param index The integer index to the sub-component of the parent node.
     *  @return A child object of the parent node.
     */
    public Object getChild(Object parent, int index) 
    {
        // A parent needs a non-null String user object. Only the one equal to the label gets the
        // owner's nodes; any other parent gets a new "Unknown" node.
        if (((String)((DefaultMutableTreeNode)parent).getUserObject()).equals(label))
            try 
            {
                return owner.treeNodes[index];
            } 
            catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) 
            {
                // An index past treeNodes gives a placeholder, such as "Unknown element 3",
                // instead of an exception.
                return new DefaultMutableTreeNode("Unknown element " + index);
            }
        return new DefaultMutableTreeNode("Unknown");
    }
}
