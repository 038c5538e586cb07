package unnamed;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A tool button of a topology node, running one of the node's actions; pressing it clears
 * the diagram selection (NodeClickAdapter).
 */
public class NodeButton extends JButton {
    public NodeButton(Action action) {
        super(action);
        setHideActionText(true);
        addMouseListener(new NodeClickAdapter(this));
    }
}
