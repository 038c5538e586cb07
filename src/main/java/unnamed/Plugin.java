package unnamed;

import java.util.List;
import java.util.Vector;

/**
 * A menu map: registers menu paths (as used in CMS.menuItems, the tool bar and
 * the popup menus) with the class that handles each of them, its accelerator,
 * icon and access level. Subclasses list their items in addItems().
 */
public abstract class Plugin
{
	private HelpSession context;

	private List items = new Vector();

	public Plugin()
	{
	}

	/** Sets the application context; called before init(). */
	public void setContext(HelpSession context)
	{
		this.context = context;
	}

	/** Builds the items of this map. */
	public void init()
	{
		items.clear();
		addItems();
	}

	/** Registers the items of this map (addItem/addMenu calls). */
	public abstract void addItems();

	/** The CommandItems registered by this map. */
	public List getItems()
	{
		return items;
	}

	static HelpSession getAppContext(Plugin plugin)
	{
		return plugin.context;
	}

	protected CommandItem addItem(String actionName, Class actionClass)
	{
		return addItem(actionName, actionClass, null, null);
	}

	protected CommandItem addItem(String actionName, Class actionClass, String iconName)
	{
		return addItem(actionName, actionClass, null, iconName);
	}

	protected CommandItem addItem(String actionName, Class actionClass, String accelerator, String iconName)
	{
		CommandItem item = new CommandItem(this, actionName, actionClass, accelerator, iconName);
		items.add(item);
		return item;
	}

	/** Registers a menu whose entries are supplied by the given attacher. */
	protected CommandItem addMenu(String actionName, ComponentAttacher listener)
	{
		CommandItem item = new CommandItem(this, actionName, listener);
		items.add(item);
		return item;
	}
}
