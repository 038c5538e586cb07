/*
 * Maps menu ids to MenuItemAction objects found through a toolbar host and binds them to the
 * commands of the menu bars a subclass builds. Callers can then trigger, set, bind or re-check
 * items by id. The constructor fixes the order of setup. First createItems must set toolBarHost,
 * and the ids are resolved into itemMap. Then createMenuBars must fill menuEntries before commands
 * are attached, and last the view is added. Both abstract hooks run inside this constructor,
 * before any subclass field initializers. Updates end with a toolbar refresh on the event thread.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class MenuSystem
{
  // Fields:
  //
  protected static AbstractLogger logger = AbstractLogger.getLogger(1);

  /**
   * These are paths whose last '>'-separated segment names the toolbar item; the whole path is
   * also the key in itemMap.
   */
  private String[]	   		menuIds;
  protected String[]	   		labels;
  protected Plugin[]		menuEntries;
  protected HelpSession	 		context;
  /**
   * Holds only ids whose item was found, so every by-id method returns quietly for an unknown id.
   */
  private Hashtable 				itemMap;
  protected MenuGroup2 toolBarHost;
  
  // Constructor:
  //
  public MenuSystem(HelpSession context, String[] menuIds, String[] labels)
  {
    this.context = context;
    this.menuIds = menuIds;
    this.labels = labels;
    initItems();
    initMenuBars();
    initView();
  }
  
  // Methods:
  //
  public void activateItem(String id)
  {
    MenuItemAction item = (MenuItemAction) itemMap.get(id);
    if (item == null)  return;
    item.performAction();
  }
  
  public void setItemValue(String id, String value)
  {
    MenuItemAction item = (MenuItemAction) itemMap.get(id);
    if (item == null)  return;
    item.setValue(value);
  }
  
  public boolean isItemChecked(String id)
  {
    MenuItemAction item = (MenuItemAction) itemMap.get(id);
    if (item == null)  return (false);
    return item.hasValue();
  }
  
  public synchronized void updateItems(MenuSupportChecker checker, Object context)
  {
    this.context.getLevel();
    // One NamedValue is reused for all items; setNameAndValue overwrites its name and value for
    // each id.
    NamedValue menu = new NamedValue(this, context);
    Enumeration ids = itemMap.keys();
    while (ids.hasMoreElements())
    {
      String id = (String) ids.nextElement();
      MenuItemAction item = (MenuItemAction) itemMap.get(id);
      // Only checked items take part; attachMenuBar checks the items that match a menu-bar
      // command.
      if (! item.isChecked())  continue;

      // initialize viewing status
      //
      boolean viewEnabled;
      // Inactive items stay disabled without asking the checker.
      if (! item.isActive())
      {
        viewEnabled = false;
      }
      else
      {
        menu.setNameAndValue(id, item.getTarget());
        try
        {
          viewEnabled = checker.isSupported(menu);
        }
        catch (ValidationException e)
        {
          logger.error(new StringBuffer()
                       .append("CMSMenuSystem: Unable to determine if menu ")
                       .append(menu)
                       .append(" is supported - ").append(e.getMessage()).toString());
          // A checker failure is logged and stops the loop, which leaves this item and those not
          // yet visited unchanged; the view is still refreshed.
          break;
        }
      }
      item.setActive(viewEnabled);
    }
    refreshView();
  }
  
  public void setItemBinding(String id, KeyedStore store)
  {
    MenuItemAction item = (MenuItemAction) itemMap.get(id);
    if (item == null)  return;
    item.setHandler(store);
  }
  
  public void setItemHandler(String id, ComponentAttacher listener)
  {
    MenuItemAction item = (MenuItemAction) itemMap.get(id);
    if (item == null)  return;
    item.attach(listener);    
  }

  protected abstract void createItems();
  
  boolean hasItem(String id) { return (MenuItemAction) itemMap.get(id) != null; }

  // Initialization:
  //
  private void initItems()
  {
    // createItems runs before itemMap exists and must leave toolBarHost set, because the loop
    // below calls lookupItem on it.
    createItems();
    itemMap = new Hashtable();
    for (int i = 0; i < menuIds.length; ++i)
    {
      StringTokenizer st = new StringTokenizer(menuIds[i], ">");
      MenuItemAction item = toolBarHost.lookupItem(st);
      // Ids with no matching toolbar item are dropped here.
      if (item == null) continue;
      itemMap.put(menuIds[i], item);
    }
  }
  
  private void initMenuBars()
  {
    createMenuBars();
    // menuEntries may hold null slots, which are skipped.
    for (int i = 0; i < menuEntries.length; ++i)
    {
      Plugin bar = menuEntries[i];
      if (bar == null) continue;
      attachMenuBar(bar);
    }
  }
  
  protected abstract void createMenuBars();
  
  private void attachMenuBar(Plugin menu)
  {
    Iterator iterator = menu.getItems().iterator();
    while (iterator.hasNext())
    {
      CommandItem item = (CommandItem)iterator.next();
      // Each command is matched to an item by its actionName. A match gets the command, the help
      // context as owner, and the checked mark; commands with no mapped id are ignored.
      MenuItemAction menuItem = (MenuItemAction)itemMap.get(item.actionName);
      if (menuItem != null)
      {
        menuItem.setAction(item);
        menuItem.setOwner(context);
        menuItem.setChecked(true);
      }
    }
  }
  
  private void refreshView()
  {
    // On the event thread the toolbar is refreshed at once; from any other thread a ShutdownTask
    // is queued with invokeLater.
    if (SwingUtilities.isEventDispatchThread())
    {
      toolBarHost.refreshToolBar();
    }
    else
    {
      SwingUtilities.invokeLater(new ShutdownTask(this));
    }
  }
  
	private void initView()
	{
    // The host is added with a null parent component.
    toolBarHost.addTo((JComponent)null);
	}
  
  // Accessor:
  //
  /**
   * This package private access method exists to allow for the indirect
   * access of the private method <code>refreshView</code> by
   * {@link ShutdownTask}.
   */
  static void refreshMenuSystem(MenuSystem menuSystem)
  {
    menuSystem.refreshView();
  }
}
