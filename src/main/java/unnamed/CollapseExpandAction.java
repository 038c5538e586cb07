package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Toggles the deferred state of a target node.
 */
public class CollapseExpandAction extends TreeAction {
    private String collapsePrefix = "Collapse ";
    private String expandPrefix = "Expand ";
    private String suffix = "";

    public CollapseExpandAction(String nameSuffix, WidgetNode target, Icon expandedIcon, Icon collapsedIcon) throws NodeException { 
        // Null texts leave the default "Collapse " and "Expand " prefixes in place.
        this(null, null, nameSuffix, target, expandedIcon, collapsedIcon);
    }

    public CollapseExpandAction(String expandText, String collapseText, String nameSuffix, WidgetNode target, Icon expandedIcon, Icon collapsedIcon) throws NodeException { 
        super(new Renderer(), nameSuffix);
        // The target must be set before the icon check, because getIconIndex reads the target
        // node.
        setCollapseText(collapseText);
        setExpandText(expandText);
        setNameSuffix(nameSuffix);
        setTarget(target);
        // Index 0 holds the expanded icon and index 1 the collapsed icon, shown while the target
        // is deferred.
        if (getIconIndex() != -1 && expandedIcon != null && collapsedIcon != null) { 
            setIcons(new Icon[] { expandedIcon, collapsedIcon });
        }
    }

    public void setTarget(WidgetNode node) throws NodeException { 
        if (node == null)
            throw new NodeException("Target node is null.");
        setTarget((ToolTipProvider)node);
    }

    public WidgetNode getTargetNode() { 
        return (WidgetNode) getTarget();
    }

    /**
     * Sets the prefix of this action's name used while
     * the target node is deferred. A null value is ignored.
     *
     * @param collapseText prefix of this action's name
     */
    public void setCollapseText(String collapseText) { 
        // A space is appended, so "Open" with name "Node" yields "Open Node".
        if (collapseText != null)
            this.collapsePrefix = collapseText + " ";
    }

    /**
     * Returns the prefix of this action's name used while
     * the target node is deferred.
     *
     * @return prefix of this action's name
     */
    public String getCollapseText() { 
        return collapsePrefix;
    }

    /**
     * Sets the prefix of this action's name used while
     * the target node is not deferred. A null value is ignored.
     *
     * @param expandText prefix of this action's name
     */
    public void setExpandText(String expandText) { 
        if (expandText != null)
            this.expandPrefix = expandText + " ";
    }

    /**
     * Returns the prefix of this action's name used while
     * the target node is not deferred.
     *
     * @return prefix of this action's name
     */
    public String getExpandText() { 
        return expandPrefix;
    }

    /**
     * Sets the name suffix of this action. A null value is ignored.
     *
     * @param suffix suffix of this action's name
     */
    public void setNameSuffix(String suffix) { 
        if (suffix != null)
            this.suffix = suffix;
    }

    /**
     * Returns a name for this action prefixed according 
     * to the deferred state of its target node.
     *
     * @param key Action.NAME expected but not verified
     */
    public Object getValue(String key) { 
        // The key is compared by identity; an equal but distinct string is passed to super
        // unprefixed.
        if (key == Action.NAME) { 
            // Example: a deferred target with default prefixes gives "Collapse " followed by the
            // inherited name.
            return (getTargetNode().isDeferred() ? getCollapseText() : getExpandText()) + super.getValue(key);
        }
        return super.getValue(key);
    }

    /**
     * Toggles the deferred state of this action's target node
     * relative to the node of the action's context.
     *
     * @param e the ActionEvent initiating the action
     */
    public void actionPerformed(ActionEvent e) { 
        try {
            WidgetNode node = getTargetNode();
            WidgetNode focusNode = (WidgetNode) ((DiagramNode) getContext()).getNode();
            // A deferred target that is not the focus node but is among its descendants, keyed by
            // text, is activated with expand false and takes the focus node's selection; any other
            // target has its state toggled.
            if (node != null && node.isDeferred() && node != focusNode && focusNode.collectDescendants(focusNode, null).containsKey(node.getText())) {
                moveNode(focusNode, node, false);
                node.getView().setSelected(focusNode.getView().isSelected());
            } else {
                moveNode(focusNode, node, !node.isDeferred());
            }
            // The layout is redone after every toggle.
            ViewHost.layoutNodes();
        } catch (ClassCastException ce) {
            // context or its node is not of the expected type
        }
    }

    private void moveNode(WidgetNode from, WidgetNode to, boolean expand) { 
        // The hooks get the expanded state read before and after activate, so each sees its own
        // side of the change.
        beforeMove(from, to, !to.isDeferred());
        to.activate(expand);
        afterMove(from, to, !to.isDeferred());
    }

    protected void beforeMove(WidgetNode from, WidgetNode to, boolean expand) { 
        /* extension point */
    }

    protected void afterMove(WidgetNode from, WidgetNode to, boolean expand) { 
        /* extension point */
    }

    /**
     * Returns the display icon for this action according
     * to the target node's current deferred state.
     */
    public Icon getIcon() { 
        Icon icon = null;
        int i = getIconIndex();
        if (i != -1) 
            icon = getIcons()[i];
        return icon;
    }

    /**
     * Returns the index of the icon for the target node's
     * current state: 1 if deferred, else 0.
     */
    private int getIconIndex() { 
        int i = -1;
        // The index is 1 while the target is deferred and 0 otherwise, matching the icon array
        // order.
        i = (getTargetNode().isDeferred() ? 1 : 0);
        return i;
    }
	
}
