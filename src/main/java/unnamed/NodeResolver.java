package unnamed;

import java.util.HashMap;

/**
 * Finds for a topology node the node a link to it is drawn to: the node
 * itself while it is shown, else the nearest shown node it is contained
 * in (e.g. a collapsed cluster); null if there is none. Results are
 * cached until clear().
 */
final class NodeResolver {
	private HashMap resolved = new HashMap();

	NodeResolver() {
	}

	public WidgetNode resolve(WidgetNode node) {
		if (node == null) {
			return null;
		}
		if (resolved.containsKey(node)) {
			return (WidgetNode) resolved.get(node);
		}
		WidgetNode result = null;
		if (node.isActive() && node.shouldDisplay()) {
			result = node;
		} else {
			// the nodes this node is contained in
			WidgetNode[] containers = node.getParents();
			for (int i = 0; i < containers.length && result == null; i++) {
				result = resolve(containers[i]);
			}
		}
		resolved.put(node, result);
		return result;
	}

	public void clear() {
		resolved.clear();
	}
}
