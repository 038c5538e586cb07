package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * A link between two nodes, registered in EventRegistry under a unique name.
 * While the link is active, its registration is kept in EventHub instead.
 */
public class NamedLink extends AbstractLink {

	/**
	 * Creates the link with a default view.
	 * 
	 * @exception DuplicateNameException
	 *                Thrown when the name is already registered.
	 * @exception InvalidStateException
	 *                Thrown when either node is currently in the active state.
	 * @param id
	 *            The name under which this link is registered.
	 * @param neighbor1
	 *            The first node.
	 * @param neighbor2
	 *            The second node.
	 */
	public NamedLink(String id, WidgetNode neighbor1, WidgetNode neighbor2)
			throws DuplicateNameException, InvalidStateException {
		this(id, neighbor1, neighbor2, new PortModel(11.0, 2.0F, 12.0F));
	}

	public NamedLink(String id, WidgetNode neighbor1, WidgetNode neighbor2, PortModel view) 
			throws DuplicateNameException, InvalidStateException {

		super(neighbor1, neighbor2);
		if (neighbor1.isActive())
			throw new InvalidStateException("Node [" + neighbor1.getText()
					+ "] is currently in the active state. "
					+ "Only inactive nodes are accepted by "
					+ (_class == null ? (_class = loadClass("unnamed.NamedLink")) : _class).getName()
					+ "'s constructor.");

		if (neighbor2.isActive())
			throw new InvalidStateException("Node [" + neighbor2.getText()
					+ "] is currently in the active state. "
					+ "Only inactive nodes are accepted by "
					+ (_class == null ? (_class = loadClass("unnamed.NamedLink")) : _class).getName()
					+ "'s constructor.");

		if (EventRegistry.lookup(id) != null)
			throw new DuplicateNameException(id);

		this.name = id;
		EventRegistry.register(id, this);

		ViewHost.addPendingListener(this);

		super.view = view;

		AbstractLink existing = EventHub.lookup(this.name);
		if (existing != null) {
			// Copies the settings of the link stored under the same name:
			super.view = existing.view;
			super.index = existing.index;
			super.title = existing.title;
			super.tooltip = existing.tooltip;
			if (existing.names != null) {
				this.names = new String[existing.names.length];
				System.arraycopy(existing.names, 0, this.names, 0, existing.names.length);
			};
			this.properties = new HashMap(existing.properties);
			this.actions = new Vector(existing.actions);

		} else {
			super.view.setToolTipSource(this);
		};

	}

	/**
	 *
	 * @return the name passed to the constructor.
	 */
	public String getText() {
		return this.name;
	}

	/**
	 * Moves the registration between EventRegistry and EventHub when the
	 * state changes. <BR>
	 * @param doSet
	 *            True to activate this link, false to deactivate it.
	 */
	public void setActive(boolean doSet) {

		if (doSet != this.active) {
			if (!this.active) {
				NamedLink newOne = EventRegistry.lookup(this.name);
				if (newOne != null) {
					EventHub.store(this.name, newOne);
					EventRegistry.unregister(this.name);
					ViewHost.addListener(newOne);
					ViewHost.removePendingListener(newOne);
					this.view.setToolTipSource(this);
				};
			} else {
				NamedLink oldOne = EventHub.lookup(this.name);
				if (oldOne != null) {
					EventRegistry.register(this.name, oldOne);
					EventHub.release(this.name);
					ViewHost.addPendingListener(oldOne);
					ViewHost.removeListener(oldOne);
				};
			}; 
		};
		this.active = doSet;
	}

	private String name;

	private boolean active;

	protected final static HashMap pairRegistry = new HashMap();

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class _class;

}
