/*
 * Interface for objects that can be told to refresh through a no-argument call.
 */
package unnamed;

public interface Refreshable
{
    public void refresh();
}
