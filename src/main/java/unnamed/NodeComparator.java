package unnamed;

import java.util.Comparator;

/**
 * Orders graph nodes by creation order (their unique id); other entries
 * (links kept in the same sorted collections) by identity.
 */
class NodeComparator implements Comparator {

    public int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a instanceof WidgetNode && b instanceof WidgetNode) {
            return Integer.compare(((WidgetNode)a).id, ((WidgetNode)b).id);
        }
        return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    }
}
