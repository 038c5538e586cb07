/*
 * An empty class with only a no-argument constructor and no state.
 */
package unnamed;

public class PortPlaceholder
{

    public PortPlaceholder()
    {
    }
}
