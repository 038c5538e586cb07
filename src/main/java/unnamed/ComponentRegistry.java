package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Temporary registry of widget nodes by name.
 */
public final class ComponentRegistry
{
  private ComponentRegistry()
  {
    ;
  }


  /**
   * Null-pointer sink in the containers list.  Maps will not
   * allow null values.
   */
  private static final Object nullMarker = new Object();


  /**
   * The list to access all nodes.
   */
  private static final Hashtable nodes = new Hashtable();


  /**
   * Returns the node by the name specified.  ATTENTION:  Only
   * Strings can be used to look up and store the objects.
   * 
   * @param name
   * the node to return
   */
  public static WidgetNode getNode(final String name)
  {
    WidgetNode node = null;
    // Hashtable rejects a null key, so a null name throws NullPointerException here, in putNode
    // and in removeNode.
    final Object theObject = nodes.get(name);
    // The null marker fails this test, so a name stored with a null node reads back as null, the
    // same as an unknown name.
    if (theObject instanceof WidgetNode)
      node = (WidgetNode)theObject;

    return node;
  }


  /**
   * Stores the node under the name specified; a null node is
   * stored as a marker.
   * 
   * @param name
   * name of the node
   * @param node
   * the node to store
   */
  public static void putNode(final String name, final WidgetNode node)
  {
    nodes.put(name, node != null ? node : nullMarker);
  }


  /**
   * Removes the specified node from the registry.
   * 
   * @param name
   * name of the node to remove
   */
  public static void removeNode(final String name)
  {
    nodes.remove(name);
  }


  /**
   * Returns all nodes known to this registry.  ATTENTION:  This
   * call will copy the objects into a vector for storage.
   * 
   * @return
   * the registered nodes
   */
  public static WidgetNode[] getAllNodes()
  {
    // A zero-length typed array makes toArray allocate a WidgetNode array of the exact size.
    // Markers are skipped, so the result holds no nulls, and its order follows the Hashtable.
    final WidgetNode[] emptyArray = new WidgetNode[0];
    Vector containers;
    containers = new Vector();
    final Iterator i = nodes.values().iterator();
    while (i.hasNext())
    {
      final Object o = i.next();
      // Just copy over the WidgetNode objects from the registry:
      if (o instanceof WidgetNode)
        containers.add(o);
    }

    return (WidgetNode[])containers.toArray(emptyArray);
  }


  /**
   * Clears all nodes known to this registry.
   */
  public static void clearNodes()
  {
    nodes.clear();
  }
}
