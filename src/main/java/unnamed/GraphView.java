package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panel showing the topology diagram (the wrapped view panel) in a window.
 */
public class GraphView extends JPanel {
    public GraphView(Component view) {
        super(new BorderLayout());
        add(view, BorderLayout.CENTER);
    }
}
