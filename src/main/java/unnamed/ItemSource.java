/*
 * Interface for objects that expose their items as a raw List through getItems.
 */
package unnamed;

import java.util.List;

public interface ItemSource
{
    public List getItems();
}
