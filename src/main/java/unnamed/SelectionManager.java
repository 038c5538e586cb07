/*
 * Keeps one program-wide selection of link views, each mapped to the reason it was selected. It
 * also tracks the view selected last and a separate focus view. Selecting a view whose class
 * differs from the current one clears the selection first, unless areCompatible accepts the two
 * classes. Mouse listeners drive all of this through static calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public class SelectionManager {
	/**
	 * Keys are the selected views; values are their reason strings or null. Iteration order is not
	 * fixed.
	 */
	private static final HashMap selected = new HashMap();
	private static Class[][] compatiblePairs;
	/**
	 * Most recently selected view; getSelectedNodes moves it to the front.
	 */
	private static LinkView current = null;

	/**
	 * Written directly by the mouse listener and kept apart from the selection itself.
	 */
	protected static LinkView focus = null;
	static Class interfaceClass;

	private SelectionManager() {
		;
	}

	public static void select(LinkView component) {
		selectWithReason(component, null);
	}

	public static void selectWithReason(LinkView component, String reason) {
		// With nothing selected, any view is accepted without checks.
		if (selected.size() != 0) {
			if (!(component.getClass() == getCurrentClass())) {
				if (!areCompatible(component.getClass(), getCurrentClass())) {
					clearSelection();
				}
			}

		}

		component.setSelected(true);
		// Selecting an already selected view replaces its stored reason.
		selected.put(component, reason);
		current = component;
	}

	public static Object deselect(LinkView component) {
		Object content = null;
		if (component != null) {
			component.setSelected(false);
			// Returns the reason that was stored, or null when the view was not selected or had no
			// reason.
			content = selected.remove(component);
			// current is reset only once nothing remains selected.
			if (selected.size() == 0) {
				current = null;
			}
		}
		return content;
	}

	public static void clearSelection() {
		for (LinkView key : (Set<LinkView>) selected.keySet()) {
			key.setSelected(false);
		}
		selected.clear();
		current = null;
	}

	public static LinkView[] getSelectedNodes() {
		LinkView[] nodes = (LinkView[]) selected.keySet().toArray(new LinkView[0]);
		// Swaps the current view into slot 0; for example, [a, b, c] with current c becomes [c, b,
		// a].
		if ((nodes.length <= 1) || (nodes[0] == current)) {
			return nodes;
		}
		else {
			Object holder = nodes[0];
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] == current) {
					holder = nodes[i];
					nodes[i] = nodes[0];
					nodes[0] = (LinkView) holder;
				}
			}
			return nodes;
		}
	}

	public static boolean isSelected(LinkView component) {
		return selected.containsKey(component);
	}

	public static String getSelectionReason(LinkView component) {
		// Null both for unselected views and for views selected without a reason.
		return (String) selected.get(component);
	}

	public static boolean areCompatible(Class component1, Class component2) {
		// Without a pairs table, different classes are never compatible.
		if (compatiblePairs == null)
			return false;

		Class[] interfaces = component1.getInterfaces();
		for (int j = 0; j < interfaces.length; j++) {
			// The LinkView class is loaded by name on first use and kept in interfaceClass.
			if (interfaces[j] == (interfaceClass == null ? (interfaceClass = loadClass("unnamed.LinkView")) : interfaceClass)) {
				break;
			}
			if (j == interfaces.length)
				return false;
		}

		interfaces = component2.getInterfaces();
		for (int j = 0; j < interfaces.length; j++) {
			if (interfaces[j] == (interfaceClass == null ? (interfaceClass = loadClass("unnamed.LinkView")) : interfaceClass)) {
				break;
			}
			if (j == interfaces.length)
				return false;
		}

		for (int i = 0; i < compatiblePairs.length; i++) {
			// Both flags are reset for every entry, so a match needs a single entry equal to both
			// classes.
			for (int j = 0; (compatiblePairs[i] != null) && (j < compatiblePairs[i].length); j++) {
				boolean isPerson1 = false;
				boolean isPerson2 = false;

				isPerson1 |= (compatiblePairs[i][j] == component1);
				isPerson2 |= (compatiblePairs[i][j] == component2);

				if (isPerson1 && isPerson2)
					return true;
			}
		}
		return false;
	}

	private static Class getCurrentClass() {
		return current == null ? null : current.getClass();
	}

	public static LinkView getFocus() {
		return focus;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
	 * block.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
