package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of table columns under a common header ("Local Ports", "Switch" ...): the
 * indexes of its own columns and its sub-groups, at a header level.
 */
public class PortTree {
    final String title;
    final List columns = new ArrayList();
    final List children = new ArrayList();
    int level;

    public PortTree() {
        this(null);
    }

    public PortTree(String title) {
        this.title = title;
    }

    public void addColumn(int column) {
        columns.add(new Integer(column));
    }

    public void addPort(int column) {
        addColumn(column);
    }

    public void addLeaf(int column) {
        addColumn(column);
    }

    public void addColumnIndex(int column) {
        addColumn(column);
    }

    public void addChild(PortTree child) {
        children.add(child);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
