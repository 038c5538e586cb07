package unnamed;

/** Represent a single entry in a list.
 * Implements ConfigItem.
 */
public class ListItem
    implements ConfigItem
{
  /**
   * Position from zero in the list given to setItems; moveItemsSorted orders by it.
   */
  int index;
  Object value;
  private final ListSelectionPanel owner;
  
  /** Define an object in a list.
   * @param owner panel holding the list
   * @param index reference in the list from zero
   * @param value to display from a particular index
   */
  protected ListItem( ListSelectionPanel owner,  int index, Object value )
  {
    super();
    this.owner = owner;
    this.index = index;
    this.value = value;
  }
  
  /** Compare to another Item.
   * Return negative if this is smaller, positive if this is larger.
   * @param item ListItem to compare
   * @return index difference
   */
  protected int compareIndex( ListItem item )
  {
    // Example: index 2 against index 5 gives -3.
    return index - item.index;
  }
  
  /** Retrieve and format the String representation of this object.
   * @return String of content
   */
  public String toString()
  {
    // value must not be null.
    return value.toString();
  }
  
  /** Determine content equality.
   * Uses:
   *    { @link #value }
   * @return if this object is equal to the argument
   */
  public boolean equals(Object obj)
  {
    // Any other argument is cast to ListItem, so it must be one. Equality looks only at value, not
    // at index or owner.
    if (obj == null)
    {
      return false;
    }
    ListItem compare = (ListItem)obj;
    return value.equals(compare.value);
  }
  
  /** Describe match to a matching ConfigItem.
   * Default version compares value to given item only.
   * Calls:
   *    { @link #equals }
   * @param item to compare
   * @return if this object matches the given item
   */
  public boolean matches(ConfigItem item)
  {
    // item must be a ListItem or null, since equals casts it.
    return equals(item);
  }
  
  /** Create a clone of this object.
   * @return new clone instance
   */
  public Object clone()
  {
    // Shallow copy: the clone shares value and owner. If cloning is refused, the trace is printed
    // and null is returned.
    Object result = null;
    try
    {
      result = super.clone();
    }
    catch (CloneNotSupportedException err)
    {
      err.printStackTrace();
    }
    return result;
  }

  /** Copy contents of a given ConfigItem.
   * @param item to copy
   */
  public void copyFrom(ConfigItem item)
  {
    // owner is not copied, and item must be a ListItem.
    ListItem source = (ListItem)item;

    index = source.index;
    value = source.value;
  }
}
