/*
 * Named node in a graph of parents and children that stores display settings and actions and
 * pushes them to its DiagramNode view. Names are unique: the constructor registers the node in
 * ComponentRegistry and copies settings from a same-named ComponentTable entry. setActive moves
 * the name's entry between those two registries and cascades to children. The *AndApply setters
 * always store their value but touch the view only when asked and active. applyToView replays
 * every stored setting, children first. The deferred, checked and hidden flags decide through
 * shouldDisplay which nodes are shown and collected.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractButton;

public class WidgetNode implements ToolTipProvider {

	/**
	 * One registry shared by all nodes; a top-level refreshItems call rebuilds it.
	 */
	protected static ActionRegistry registry = new ActionRegistry();
	/**
	 * Source of ids; it increases even when the constructor then throws.
	 */
	protected static int instanceCount = 0;

	public final int id;
	/**
	 * Both relation maps are keyed by name, so relatives sharing a name keep one entry and iterate
	 * in name order.
	 */
	private TreeMap parents = new TreeMap();
	private TreeMap children = new TreeMap();
	private String name;
	private DiagramNode view;
	private int originX;
	private int originY;
	private boolean closed;
	private boolean active;
	private Image icon;
	private Color iconBackground;
	private Color textColor;
	private boolean exclusive;
	private boolean deferred;
	private boolean hidden;
	private boolean pinned;
	private boolean checked;
	private boolean sticky;
	private boolean visible = true;
	private WidgetNode defaultTarget;
	private int minWidth = -1;
	/**
	 * Integer.MAX_VALUE stands for no limit; negative inputs are mapped to it.
	 */
	private int maxWidth = Integer.MAX_VALUE;
	private String tooltip;
	private HashMap attributes = new HashMap(17);
	private Vector items = new Vector();
	/**
	 * Created on first write by getClientProperties.
	 */
	private Hashtable clientProperties;
	protected String[] labels = new String[0];
	/**
	 * Derived from labels and selectionBits by setSelectionBits.
	 */
	protected String[] selectedLabels = new String[0];
	protected BitSet selectionBits = new BitSet();
	private int[] selectedIndices = new int[0];


	public WidgetNode(String name) throws DuplicateNameException {
		this(name, new DiagramNode());
	}


	public WidgetNode(String name, DiagramNode view) throws DuplicateNameException {
		// The id is taken before the duplicate check, so a rejected name still uses one up.
		this.id = instanceCount++;

		WidgetNode node = ComponentRegistry.getNode(name);
		if (node != null) {
			throw new DuplicateNameException(name);
		}

		this.name = name;
		ComponentRegistry.putNode(this.name, this);
		this.view = view;

		// Copy state from the matching entry in the table, if available
		node = ComponentTable.getNode(this.name);
		if (node != null) {
			// The table entry's view replaces the view passed in.
			this.view = node.getView();
			this.icon = node.icon;
			this.iconBackground = node.iconBackground;
			this.minWidth = node.minWidth;
			this.maxWidth = node.maxWidth;
			this.tooltip = node.tooltip;
			// selectionBits is shared with the table entry, while labels, attributes and items get
			// their own copies.
			this.selectionBits = node.selectionBits;
			this.textColor = node.textColor;
			this.exclusive = node.exclusive;
			this.deferred = node.deferred;
			this.visible = node.visible;
			this.hidden = node.hidden;
			this.pinned = node.pinned;
			this.sticky = node.sticky;
			this.defaultTarget = node.defaultTarget;

			// Copy the labels so the array is not shared
			if (node.labels != null) {
				this.labels = new String[node.labels.length];
				System.arraycopy(node.labels, 0, this.labels, 0, node.labels.length);
			}

			// Copy attributes and items
			this.attributes = new HashMap(node.attributes);
			this.items = new Vector(node.items);
		}
		else {
			// Only a view not taken from the table gets this node as its tooltip source.
			this.view.setToolTipSource(this);
		}
	}

	public final DiagramNode getView() {
		return this.view;
	}

	protected static WidgetNode[] collectActiveNodes() {
		ArrayList nodes = new ArrayList();
		WidgetNode[] all = ComponentTable.getAllNodes();
		for (int i = 0; i < all.length; i++) {
			// Keeps table nodes that should display and have no placed location, meaning no anchor
			// or the hidden point.
			if (all[i].shouldDisplay() && all[i].isAtDefaultLocation()) {
				nodes.add(all[i]);
			}
		}
		return (WidgetNode[]) nodes.toArray(TextureUtils.EMPTY_WIDGETS);
	}

	protected void setOrigin(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	protected void resetOrigin() {
		this.originX = 0;
		this.originY = 0;
	}

	protected int getOriginX() {
		return this.originX;
	}

	protected int getOriginY() {
		return this.originY;
	}

	protected void setClosed(boolean closed) {
		this.closed = closed;
	}

	protected boolean isClosed() {
		return this.closed;
	}

	public void addChild(WidgetNode child) throws ParseException2 {
		// collectDescendants gathers ancestors, so this rejects self links and cycles; for
		// example, with A a parent of B, B.addChild(A) throws.
		if ((child == this) || (collectDescendants(this, null).containsKey(child.name))) {
			throw new ParseException2(child.toString());
		}
		// Links both ways by name; re-adding a child with the same name replaces the old entry.
		this.children.put(child.name, child);
		child.parents.put(this.name, this);
	}

	/**
	 * Walks up through parents recursively and gathers every ancestor by name, leaving the root
	 * out; a new map is started when called on the root or with null. For example, with C under B
	 * under A, C.collectDescendants(C, null) gives {A, B}, and an ancestor reached twice is stored
	 * once.
	 */
	public TreeMap collectDescendants(WidgetNode root, TreeMap collected) {
		if ((root == this) || (collected == null)) {
			collected = new TreeMap();
		}
		if (this.parents.size() != 0) {
			for (Object parent: this.parents.values()) {
				if (parent instanceof WidgetNode) {
					((WidgetNode) parent).collectDescendants(root, collected);
				}
			}
			if (root != this) {
				collected.put(this.name, this);
			}
			return collected;
		}
		else {
			if (root != this) {
				collected.put(this.name, this);
			}
			return collected;
		}
	}

	public WidgetNode[] getDescendants() {
		// Ancestors in name order, as gathered by collectDescendants.
		return (WidgetNode[]) collectDescendants(this, null).values().toArray(TextureUtils.EMPTY_WIDGETS);
	}


	public WidgetNode[] getParents() {
		return (WidgetNode[]) this.parents.values().toArray(TextureUtils.EMPTY_WIDGETS);
	}

	protected void applyToView() {
		// Children are applied before this node, and inactive nodes push nothing to their view.
		for (Object child: this.children.values()) {
			if (child instanceof WidgetNode) {
				((WidgetNode) child).applyToView();
			}
		}

		if (isActive()) {
			if ((this.icon != null) && (this.iconBackground != null)) {
				setIconAndApply(this.icon, this.iconBackground, true);
			}
			if (this.labels != null) {
				// Reapplying the bits also rebuilds selectedLabels and refreshes list visibility.
				setSelectionBits(this.selectionBits, true);
			}
			if (this.tooltip != null) {
				setTooltipAndApply(this.tooltip, true);
			}
			setVisibleAndApply(this.visible, true);
			if (this.textColor != null) {
				setTextColorAndApply(this.textColor, true);
			}
			setMaxWidthAndApply(this.maxWidth, true);
			setHidden(this.hidden, true);
			// Overrides the visibility setHidden just set with shouldDisplay, which also depends
			// on the deferred flags of this node and its ancestors.
			this.view.setVisible(shouldDisplay());
			setToolbarButtons(this.view);
			if (this.view.getAnchorPoint() == null) {
				ViewHost.getViewPanel().addNode(this.view, DiagramPanel.hiddenPoint);
			}
			ViewHost.getViewPanel().addNode(this.view, null);
		}

	}

	private void setToolbarButtons(DiagramNode view) {
		TreeAction[] items = getActions(null);
		ArrayList allowed = new ArrayList();

		// Every action is updated before its button is checked; only buttons that exist and carry
		// an icon go to the view.
		for ( int i = 0; ((items != null) && (i < items.length)); i++) {
			items[i].update();

			AbstractButton button = items[i].getButton();
			if ((button != null) && (button.getIcon() != null)) {
				allowed.add(items[i].getButton());
			}
		}

		view.setButtons((NodeButton[]) allowed.toArray(TextureUtils.EMPTY_BUTTONS));
	}

	public void refreshItems(AbstractLink[] items) {
		// The top call passes links to reset the shared registry, and the recursive calls pass
		// null so children only add themselves, before this node adds itself.
		if (items != null) {
			// Empty the registry and re-add the given links
			registry.clear();
			for (int i = 0; i < items.length; i++) {
				registry.add(items[i]);
			}
		}

		for (Object child: this.children.values()) {
			if (child instanceof WidgetNode) {
				((WidgetNode) child).refreshItems(null);
			}
		}

		if (shouldDisplay()) {
			registry.add(this);
		}
	}

	public void setActive(boolean active) {
		// The registry moves happen only on a real change, but the flag and the cascade to
		// children run every time.
		if (active != this.active) {
			if (!this.active) {
				// Becoming active moves the name's entry from ComponentRegistry to ComponentTable.
				WidgetNode node = ComponentRegistry.getNode(this.name);
				if (node != null) {
					ComponentTable.putNode(this.name, node);
					ComponentRegistry.removeNode(this.name);
					this.view.setToolTipSource(this);
				}
			}
			else {
				// Becoming inactive moves it back from ComponentTable to ComponentRegistry.
				WidgetNode node = ComponentTable.getNode(this.name);
				if (node != null) {
					ComponentRegistry.putNode(this.name, node);
					ComponentTable.removeNode(this.name);
				}
			}
		}
		this.active = active;

		for (Object child: this.children.values()) {
			if (child instanceof WidgetNode) {
				((WidgetNode) child).setActive(active);
			}
		}
	}

	public boolean isActive() {
		return this.active;
	}

	public Point getLocation() {
		return this.view.getAnchorPoint();
	}

	public void setIcon(Image icon, Color iconBackground) {
		this.icon = icon;
		this.iconBackground = iconBackground;
	}

	protected void setIconAndApply(Image icon, Color iconBackground, boolean apply) {
		setIcon(icon, iconBackground);
		if (apply && isActive()) {
			this.view.setImage(this.icon, this.iconBackground);
			this.view.invalidate();
			this.view.revalidate();
			this.view.repaint();
		}

	}

	public void setMaxWidth(int maxWidth) {
		// A negative value means unlimited; for example, -1 becomes Integer.MAX_VALUE.
		this.maxWidth = (maxWidth >= 0 ? maxWidth : Integer.MAX_VALUE);
	}

	protected void setMaxWidthAndApply(int maxWidth, boolean apply) {
		this.maxWidth = (maxWidth >= 0 ? maxWidth : Integer.MAX_VALUE);
		if (apply && isActive()) {
			// The view receives the raw argument, so a negative value reaches setMaxItems
			// unchanged.
			this.view.setMaxItems(maxWidth);
		}
	}

	public int getMaxWidth() {
		return this.maxWidth;
	}

	protected boolean isShowable() {
		return true;
	}

	public void activate(boolean add) {
		select(add, null);
	}


	public void select(boolean add, WidgetNode child) {
		// Adding is refused for nodes that are not showable; this class always reports showable.
		if (add && !isShowable()) {
			return;
		}
		// Adding only marks this node deferred; removing clears deferred on the target instead.
		if (add) {
			// Add as deferred
			setDeferred(true);
		}
		else {
			if (child == null) {
				// With no child given, the default target is used if set, otherwise this node.
				child = defaultTarget != null ? defaultTarget : this;
			}
			// A target that is an ancestor is moved to this node's anchor; other targets only have
			// deferred cleared.
			boolean descendant = (child == this) || collectDescendants(this, null).containsKey(child.name);
			if (descendant) {
				child.setDeferred(false);
				if (child != this) {
					child.getView().moveTo(getView().getAnchorPointCopy());
				}
			}
			else {
				child.setDeferred(false);
			}
		}
	}


	public void setDeferred(boolean deferred) {
		this.deferred = deferred;
	}

	public boolean isDeferred() {
		return this.deferred;
	}

	protected void setHidden(boolean hidden, boolean apply) {
		this.hidden = hidden;
		if (apply && isActive()) {
			this.view.setVisible(!this.hidden);
		}
	}

	public boolean isHidden() {
		return this.hidden;
	}


	public boolean allDescendantsDeferred() {
		boolean deferred = false;
		// True only when this node can activate and every ancestor is deferred; a node with no
		// ancestors that can activate gives true.
		if (canActivate()) {
			deferred = true;
			for (Object node: collectDescendants(this, null).values()) {
				if (node instanceof WidgetNode) {
					if (!((WidgetNode) node).isDeferred()) {
						deferred = false;
						break;
					}
				}
			}
		}
		return deferred;
	}

	public boolean shouldDisplay() {
		// For example, a root node that is not deferred and not hidden displays, while one that is
		// deferred but unchecked does not.
		return allDescendantsDeferred() && !isHidden();
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	public boolean isChecked() {
		return this.checked;
	}


	public boolean canActivate() {
		// A deferred node can still activate when it is checked.
		return !isDeferred() || isChecked();
	}

	public String getText() {
		return this.name;
	}

	public final Object getClientProperty(Object key) {
		// Reads without creating the table.
		return (clientProperties == null) ? null : getClientProperties().get(key);
	}

	public final void putClientProperty(Object key, Object value) {
		Object old = getClientProperties().get(key);
		// A null value removes the key, since Hashtable rejects nulls.
		if (value != null)
			getClientProperties().put(key, value);
		else
			getClientProperties().remove(key);
	}

	private Dictionary getClientProperties() {
		if (clientProperties == null) {
			clientProperties = new Hashtable(2);
		}
		return clientProperties;
	}

	public void setLabels(String[] items) {
		if (items != null) {
			// The caller's array is kept rather than copied, so later changes to it show through.
			this.labels = items;
		}
		else {
			this.labels = new String[0];
		}
	}

	public String[] getSelectedLabels() {
		return this.selectedLabels;
	}

	public void setSelectionBits(BitSet items, boolean apply) {
		BitSet bits;
		// The bits are cloned so later changes by the caller do not leak in; null becomes an empty
		// set.
		if (items != null) {
			bits = (BitSet) items.clone();
		}
		else {
			bits = new BitSet();
		}
		this.selectionBits = bits;

		// Update the indices
		if (bits != null) {
			int bitCount = 0;
			// Two passes, one to count the set bits and one to fill; for example, bits {1, 3} give
			// indices [1, 3].
			for (int i = 0; i < bits.length(); i++) {
				if (bits.get(i)) {
					bitCount++;
				}
			}
			this.selectedIndices = new int[bitCount];
			int j = 0;
			for (int i = 0; i < bits.length(); i++) {
				if (bits.get(i)) {
					this.selectedIndices[j++] = i;
				}
			}
		}
		else {
			this.selectedIndices = new int[0];
		}

		// Update items to use Strings from labels list
		int count = 0;
		// Stops at the first index past the end of labels and skips null labels; for example,
		// labels [a, null, c] with indices [0, 1, 2, 5] give [a, c].
		for (int i = 0; (i < this.selectedIndices.length) && (this.selectedIndices[i] < this.labels.length); i++) {
			if (this.labels[this.selectedIndices[i]] != null) {
				count++;
			}
		}
		this.selectedLabels = new String[count];
		int j = 0;
		for (int i = 0; (i < this.selectedIndices.length) && (this.selectedIndices[i] < this.labels.length); i++) {
			if (this.labels[this.selectedIndices[i]] != null) {
				this.selectedLabels[j++] = this.labels[this.selectedIndices[i]];
			}
		}

		if (apply) {
			// The view gets the new items even when inactive, while the list visibility update
			// still requires an active node.
			String[] displayLabels = getSelectedLabels();
			this.view.setItems(displayLabels);
			setVisibleAndApply(isVisible(), true);
			this.view.invalidate();
			this.view.revalidate();
			this.view.repaint();
		}
	}

	public void setVisibleAndApply(boolean visible, boolean apply) {
		this.visible = visible;
		if (apply && isActive()) {
			// The list shows only when some bit is set and the node is visible.
			this.view.setListVisible((this.selectionBits.length() > 0) && this.visible);
			this.view.invalidate();
			this.view.revalidate();
			this.view.repaint();
		}
	}

	public boolean isVisible() {
		return this.visible;
	}


	protected void setTooltipAndApply(String text, boolean apply) {
		this.tooltip = text;
		if (apply && isActive()) {
			this.view.setToolTipText(this.tooltip);
			this.view.invalidate();
			this.view.revalidate();
			this.view.repaint();
		}
	}

	public void addItem(TreeAction item) {
		// The action attaches to the current view; a button is created only for actions that ask
		// for one.
		item.attach(this.view);
		this.items.addElement(item);
		if (item.needsButton()) {
			item.setButton(new NodeButton(item));
		}
	}

	public void clearItems(ActionScope scope) {
		// The scope argument is not consulted; every item is removed.
		this.items.clear();
	}

	public TreeAction[] getActions(ActionScope scope) {
		// Returns all items in insertion order, whatever the scope.
		return (TreeAction[]) this.items.toArray(TextureUtils.EMPTY_ACTIONS);
	}


	public void setTextColor(Color color) {
		this.textColor = color;
	}

	public void setTextColorAndApply(Color color, boolean apply) {
		this.textColor = color;
		if (apply && isActive()) {
			this.view.setFillColor(this.textColor);
			this.view.invalidate();
			this.view.revalidate();
			this.view.repaint();
		}
	}

	protected boolean isAtDefaultLocation() {
		Point p = getView().getAnchorPoint();
		// No anchor counts as the default location; otherwise only DiagramPanel.hiddenPoint does.
		return (p == null) ? true : p.equals(DiagramPanel.hiddenPoint);
	}


}
