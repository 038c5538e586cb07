package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** This component is a graphical settings editor.
 * The user moves items back and forth between two different lists.
 */
public class ListSelectionPanel extends ValidatingCell
    implements ActionListener2
{
  /** Shared icon image */
  private static Icon rightArrowIcon;
  /** Shared icon image */
  private static Icon leftArrowIcon;
  /** Flag to keep moved items in their original order */
  private boolean autoMove = true;
  /** Label above left selections */
  private String title;
  /** Label above right selections */
  private String label;
  /** Optional validation handler */
  private RowConstraint handler;
  /** Optional check of the selection, run after each move */
  private FieldValidator validator;
  /** Entire collection of items so far seen */
  private List items;
  /** Values of the right list as last distributed, to tell a change */
  private List distributed = new Vector();
  /** Container panel; contains the inner panels */
  private BoxPanel mainPanel;
  /** "Left" panel, for left model {@link #leftModel} */
  private BoxPanel leftPanel;
  /** Panel for the inner buttons in mainPanel */
  private BoxPanel buttonPanel;
  /** Placeholder panel before addButton */
  private BoxPanel addPanel;
  /** Placeholder panel before removeButton */
  private BoxPanel removePanel;
  /** Place holder panel after removeButton */
  private BoxPanel extraPanel;
  /** Right panel, for right model {@link #rightModel} */
  private BoxPanel rightPanel;
  /** Left item selection list */
  private ItemModel leftModel;
  /** Button to mark full selection of leftModel */
  private ActionButton selectAllLeft;
  /** Add button between left and right */
  private ActionButton addButton;
  /** Remove button between left and right */
  private ActionButton removeButton;
  /** Right item selection list, fed by leftModel */
  private ItemModel rightModel;
  /** Button to mark full selection of rightModel */
  private ActionButton selectAllRight;
  
  /** Create the compound panel as a whole.
   * @param title for left of selections
   * @param label for right of selections
   * @param leftItems source list of all items
   * @param rightItems source list of those items to pick first
   */
  public ListSelectionPanel( String title, String label,
                             List leftItems, List rightItems )
  {
    this.title = title;
    this.label = label;
    // Builds the models that setItems and distribute fill, so it must come first.
    initComponents();
    setItems(leftItems);
    distribute(rightItems);
    // 4 is not a listed case and takes the default branch of setMode.
    setMode(4);
  }
  
  /**
   * Turn on or off the automatic move feature.  This method is used to indicate that when moving
   * items from one list to another the items should be inserted into the new list in their
   * original order.
   * @param flag true enables automatic moving of items from lists and false disables it.
   */
  public void setAutoMove(boolean flag)
  {
    autoMove = flag;
  }
  
  /**
   * Sets the handler for this component.  Allows users to perform custom validation
   * routines when items are moved from the available list to the selected list or vice versa.
   */
  public void setHandler(RowConstraint handler)
  {
    this.handler = handler;
  }
  
  /**
   * Cases 0 to 3 are handled explicitly. Any other value takes the default, which puts the right
   * panel in mode 4 and the others in mode 3. selectAllLeft keeps its state in every mode.
   */
  public void setMode(int mode)
  {
    switch (mode)
    {
      case 0:
        leftPanel.setMode(0);
        buttonPanel.setMode(0);
        rightPanel.setMode(0);
        selectAllRight.setMode(0);
        break;
      case 1:
        leftPanel.setMode(1);
        buttonPanel.setMode(1);
        rightPanel.setMode(1);
        selectAllRight.setMode(1);
        break;
      case 2:
        leftPanel.setMode(0);
        buttonPanel.setMode(0);
        rightPanel.setMode(2);
        selectAllRight.setMode(0);
        break;
      case 3:
        leftPanel.setMode(3);
        buttonPanel.setMode(3);
        rightPanel.setMode(3);
        selectAllRight.setMode(3);
        break;
      default:
        leftPanel.setMode(3);
        buttonPanel.setMode(3);
        rightPanel.setMode(4);
        selectAllRight.setMode(3);
        break;
    }
  }
  
  void dispatch(int level, ModeSet app)
  {
    // The superclass is dispatched first, then the panel tree.
    super.dispatch(level, app);
    mainPanel.dispatch(level, app);
  }
  
  /** Enable or disable the panel. */
  public void setControlsEnabled(boolean state)
  {
    setLeftEnabled(state);
  }

  public boolean isControlsEnabled()
  {
    return mainPanel.isEnabled();
  }

  /** Sets the check the page runs on the selection (after each move, and when the page checks its fields). */
  public void setValidator(FieldValidator validator)
  {
    this.validator = validator;
  }

  protected boolean validate()
  {
    // The validator reports through the error state; without one, the current error state alone
    // decides.
    if (validator != null) validator.validateField(this);
    return !hasError();
  }
  
  /**
   * Enables or disables the container panel.
   * @param flag true to enable gui control and false to disable gui control
   */
  protected void setLeftEnabled(boolean flag)
  {
    // Acts on the whole container, not only the left list.
    mainPanel.setEnabled(flag);
  }
  
  /**
   * Enables or disables the right model.
   * @param flag if true, the items are available; otherwise they are not
   */
  public void setRightEnabled(boolean flag)
  {
    rightModel.setEnabled(flag);
  }
  
  /** Load a new source list.
   * Does not empty any existing target items.
   * Build items from the provided list.
   * @param list of choices
   */
  public void setItems(List list)
  {
    // A fresh list on each call, even for null, which leaves no items. The models do not change
    // until distribute runs.
    items = new Vector();
    if (list == null) return;
    int count = 0;
    for (Iterator i = list.iterator(); i.hasNext();)
    {
      Object value = i.next();
      // Indexes follow input order from zero and fix the order moveItemsSorted keeps.
      ListItem item = new ListItem(this, count++, value);
      items.add(item);
    }
  }
  
  public boolean isRightAllSelected()
  {
    return rightModel.isAllSelected();
  }
  
  /** Schedule a {@link ModelRefreshTask} for each item whose value is in the list.
   * @param list values to pick
   */
  public void selectItems(List list)
  {
    if (list == null) return;
    // Each matching item, including duplicates by value, gets its own task, run later on the event
    // thread.
    for (ListItem item : (List<ListItem>)items)
    {
      if (!list.contains(item.value)) continue;
      SwingUtilities.invokeLater(new ModelRefreshTask(this, item));
    }
  }
  
  /** Move items to a selected list.
   * @param list of values to find in internal item list
   *     if null then move all items to "unselected"
   */
  public void distribute(List list)
  {
    List unselectedList;
    List selectedList;
    // An item goes right when its value is in list, tested with equals; the others go left.
    if (list != null)
    {
      unselectedList = new Vector();
      selectedList = new Vector();
      for (ListItem item : (List<ListItem>)items)
      {
        if (list.contains(item.value))
        {
          selectedList.add(item);
        }
        else
        {
          unselectedList.add(item);
        }
      }
    }
    else
    {
      // With null, every item goes left and the right list is emptied.
      unselectedList = items;
      selectedList = new Vector();
    }
    leftModel.setItems(unselectedList);
    rightModel.setItems(selectedList);
    // Snapshot of the right-hand values that isChanged compares against.
    distributed = toValues(selectedList);
  }

  /** True if items were moved since the lists were last distributed. */
  public boolean isChanged()
  {
    // List equality is ordered, so the same values in a different order count as a change.
    // getLeftItems reads every item of the right model.
    return !distributed.equals(getLeftItems());
  }
  
  /** Retrieve the values of the right model's available items.
   * @return Vector of values in right (selected) list
   */
  public List getRightItems()
  {
    // Takes only the right model's available items, unlike getLeftItems, which takes all of them.
    return toValues(rightModel.getAvailable());
  }
  
  /**
   * Retrieves a List of the values of the right model's items.
   * @return the items as a list of objects.
   */
  public List getLeftItems()
  {
    return toValues(rightModel.getItems());
  }
  
  /**
   * Retrieves a count of right items in the list.
   * @return number of items as an integer.
   */
  public int getRightCount()
  {
    return rightModel.getCount();
  }
  
  /** Pass the item holding a value to both models.
   * Uses:
   *    { @link #findAnyItem }
   * @param value to add.
   */
  public void addItem(Object value)
  {
    // Only values already held as items in one of the models are accepted; others are ignored. The
    // found item is added to both models.
    if (value == null) return;
    ListItem item = findAnyItem(value);
    if (item == null) return;
    leftModel.add(item);
    rightModel.add(item);
  }
  
  /**
   * Get the currently selected items in the right list.
   * @return the selected items as a List.
   */
  public List getSelectedRight()
  {
    return toValues(rightModel.getSelected());
  }

  public void setRightStatus(boolean state, String status)
  {
    rightModel.updateStatus(state, status);
  }

  /** Look inside a list for a item.
   * @param list items to search
   * @param value to find
   * @return specific item matching value
   *     null on failure
   */
  private ListItem findItem(List list, Object value)
  {
    ListItem found = null;
    for (ListItem item : (List<ListItem>)list)
    {
      // Stored values must not be null.
      if (item.value.equals(value))
      {
        found = item;
        break;
      }
    }
    return found;
  }
  
  /** Find a value within any of the local lists.
   * @param value to find
   * @return specific item matching value
   *     null on failure
   */
  private ListItem findAnyItem(Object value)
  {
    ListItem result;
    // Search order decides which match wins: left available, left items, right available, right
    // items.
    result = findItem(leftModel.getAvailable(), value);
    if (result != null) return result;
    result = findItem(leftModel.getItems(), value);
    if (result != null) return result;
    result = findItem(rightModel.getAvailable(), value);
    if (result != null) return result;
    result = findItem(rightModel.getItems(), value);
    if (result != null) return result;
    return null;
  }
  
  /** Convert items to a list of pure values.
   * @param list of items
   * @return list of internal values of items
   */
  protected List toValues(List list)
  {
    if (list == null)
    {
      // null maps to null; otherwise the result is a new list of values in the same order.
      return null;
    }
    else
    {
      List result = new Vector();
      for (ListItem item : (List<ListItem>)list)
      {
        result.add(item.value);
      }
      return result;
    }
  }
  
  protected void initComponents()
  {
    mainPanel = new BoxPanel(false);
    leftPanel = new BoxPanel();
    buttonPanel = new BoxPanel();
    rightPanel = new BoxPanel();
    
    leftPanel.setTitle(title);
    buttonPanel.setExpanded(true);
    rightPanel.setTitle(label);
    
    mainPanel.add(leftPanel);
    mainPanel.add(buttonPanel);
    mainPanel.add(rightPanel);
    
    // The left list and all buttons start disabled; onSelectionChanged enables Add and Remove
    // later.
    leftModel = new ItemModel();
    leftModel.setEnabled(false);
    selectAllLeft = new ActionButton("Select All");
    selectAllLeft.setEnabled(false);
    leftPanel.add(leftModel);
    leftPanel.add(selectAllLeft);
    
    addButton = new ActionButton("Add");
    removeButton = new ActionButton("Remove");
    // Needs addButton and removeButton to exist already.
    loadArrowIcons();
    addButton.setEnabled(false);
    removeButton.setEnabled(false);
    
    addPanel = new BoxPanel();
    removePanel = new BoxPanel();
    extraPanel = new BoxPanel();
    buttonPanel.add(addPanel);
    buttonPanel.add(addButton);
    buttonPanel.add(removePanel);
    buttonPanel.add(removeButton);
    buttonPanel.add(extraPanel);
    
    rightModel = new ItemModel();
    selectAllRight = new ActionButton("Select All");
    selectAllRight.setEnabled(false);
    rightPanel.add(rightModel);
    rightPanel.add(selectAllRight);
    
    // Listeners are attached last, once every component exists.
    leftModel.setListener(this);
    selectAllLeft.setListener(this);
    addButton.setListener(this);
    removeButton.setListener(this);
    rightModel.setListener(this);
    selectAllRight.setListener(this);
  }
  
  /** Retrieve the icon images from an external source.
   */
  private void loadArrowIcons()
  {
    // Icons are loaded once and shared by all panels; while rightArrowIcon is still null the load
    // is repeated.
    if ((rightArrowIcon == null))
    {
      rightArrowIcon = IconLoader.load("rarrow.gif");
      leftArrowIcon = IconLoader.load("larrow.gif");
    }
    addButton.setIcon(rightArrowIcon, 13);
    removeButton.setIcon(leftArrowIcon, 17);
  }
  
  /** Set title of the main panel.
   * @param value new String
   */
  public void setTitle(String value)
  {
    mainPanel.setTitle(value);
  }
  
  /** Retrieve the graphics component of an extending class.
   * @return graphics component of mainPanel
   */
  public JComponent getPanel()
  {
    return mainPanel.getPanel();
  }
  
  /**
   * Adds an extra box panel to the main panel.
   * @param extra a panel to add.
   */
  void addExtraPanel(BoxPanel extra)
  {
    mainPanel.addChild(extra);
  }
  
  /**
   * Removes an extra box panel from the main panel.
   * @see #addExtraPanel
   * @param extra a panel that needs to be taken out.
   */
  void removeExtraPanel(BoxPanel extra)
  {
    mainPanel.removeChild(extra);
  }
  
  /**
   * @return a List of the values of the right model's value.
   */
  protected Object getValue()
  {
    return toValues(rightModel.getValue());
  }
  
  protected void clearSelection()
  {
    rightModel.clearSelection();
  }
  
  public boolean hasSelection()
  {
    return rightModel.hasSelection();
  }
  
  public void selectAllRight()
  {
    rightModel.selectAllEntries();
  }

  public void clearRightSelection()
  {
    rightModel.deselectAll();
  }
  
  protected void setModels(BasePanel source,
                           BasePanel target)
  {
    this.source = source;
    this.target = target;
  }
  
  protected void moveItems(ItemModel from,
                           ItemModel to)
  {
    // When true, the original index order is kept; when false, items are appended in selection
    // order.
    if (autoMove)
    {
      moveItemsSorted(from, to);
    }
    else
    {
      moveAllItems(from, to);
    }
  }
  
  /**
   * This method moves the selected items from the origination list to the destination list in
   * order of their original indexes.
   */
  protected void moveItemsSorted(ItemModel from, ItemModel target)
  {
    // toIndex only moves forward, so selected items must come in ascending index order and the
    // target must already be sorted by index.
    int toIndex = 0;
    
    List selectedItems = from.getSelectedItems();
    
    // cache the items within the target list and its size
    List toItems = target.getItems();
    // The scan reads toItems with indexes counted in the grown target, so toItems has to reflect
    // each insert.
    int targetSize = target.getCount();
    
    // traverses the elements of the selected items
    for (int selectedIndex = 0; selectedIndex < selectedItems.size(); selectedIndex++)
    {
      ListItem selectedItem = (ListItem)selectedItems.get(selectedIndex);
      
      // locates the position in the target list where the element should be inserted
      for (; toIndex < targetSize; toIndex++)
      {
        ListItem toItem = (ListItem)toItems.get(toIndex);
        
        if (toItem.compareIndex(selectedItem) > 0) break;
      }
      
      // Example: target indexes [1, 4], selected [2, 5]. 2 goes in at position 1, giving [1, 2,
      // 4], then 5 is appended, giving [1, 2, 4, 5].
      target.insert(toIndex, selectedItem);
      
      // increment both indexes as the target has grown
      toIndex++;
      targetSize++;
    }
    // Selected items leave the source only after all of them are inserted.
    from.removeSelectedItems();
  }
  
  protected void moveAllItems(ItemModel from, ItemModel to)
  {
    // Appended in the order getSelectedItems returns.
    to.addAll(from.getSelectedItems());
    from.removeSelectedItems();
  }
  
  /**
   * Calls the handler's validateAdd method to make sure that it is OK to move the
   * the selected items.  If it is, it will continue the move.  Otherwise it will just return.
   */
  private void addSelected()
  {
    // The handler sees values, not items, and may veto the whole move.
    if (handler != null)
    {
      List items = toValues(leftModel.getSelectedItems());
      if (!handler.validateAdd(this, items)) return;
    }
    moveItems(leftModel, rightModel);
    fireValueChanged(); // the listeners hear of the new selection
  }
  
  /**
   * Calls the handler's validateRemove method to make sure that it is OK to remove
   * the selected items.  If it is, it will continue the removal; otherwise it will just return.
   */
  private void removeSelected()
  {
    // Same veto rule as addSelected, using validateRemove.
    if (handler != null)
    {
      List items = toValues(rightModel.getSelectedItems());
      if (!handler.validateRemove(this, items)) return;
    }
    moveItems(rightModel, leftModel);
    fireValueChanged();
  }
  
  /**
   * Selects an item in the main panel.
   */
  public void selectItem(Object item)
  {
    leftModel.selectItem(item);
  }
  
  /**
   * Clears the left selection of the main panel.
   */
  public void clearSelectedLeft()
  {
    leftModel.clearSelection();
  }
  
////////////////////////////////////////////////////////////////////
// EVENT HANDLING METHODS
////////////////////////////////////////////////////////////////////
  /** Handle object-scoped events.
   * Handle the list, "Select All", "Add" and "Remove" events.
   * @param src component generating event
   */
  public void onAction(Component2 src)
  {
    // Right-list actions are also passed on to owner.onAction with this panel as source.
    if (src == leftModel)
    {
      selectAllLeft.setEnabled(!leftModel.isAllSelected());
    }
    else
    if (src == selectAllLeft)
    {
      leftModel.selectAll();
    }
    else
    if (src == addButton)
    {
      addSelected();
    }
    else
    if (src == removeButton)
    {
      removeSelected();
    }
    else
    if (src == rightModel)
    {
      selectAllRight.setEnabled(!rightModel.isAllSelected());
      owner.onAction(this);
    }
    else
    if (src == selectAllRight)
    {
      rightModel.selectAll();
    }
  }

  public void onSelectionChanged(Component2 src)
  {
    if (src == leftModel)
    {
      // Add and Remove are enabled only while their source list has a selection.
      addButton.setEnabled(!leftModel.isSelectionEmpty());
    }
    else
    if (src == rightModel)
    {
      removeButton.setEnabled(!rightModel.isSelectionEmpty());
    }
  }

  public void onDoubleClick(Component2 src)
  {
    // Double clicks are ignored while the panel is not active.
    if (!isActive())  return;
    if (src == leftModel)
    {
      addSelected();
    }
    else
    if (src == rightModel)
    {
      removeSelected();
    }
  }
  
  public void setStatus(boolean state, String status)
  {
    rightModel.setStatus(!state, status);  // state: true = the selection is in error
    // The panel's own error state takes state unchanged.
    setErrorState(state, status);
  }

  /**
   * Package accessors for the two models.
   */
  static ItemModel getRightModel(ListSelectionPanel listSelPan)
  {
    return listSelPan.rightModel;
  }

  static ItemModel getLeftModel(ListSelectionPanel listSelPan)
  {
    return listSelPan.leftModel;
  }
}
// End of class ListSelectionPanel
