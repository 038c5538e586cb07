package unnamed;

/**
 * A popup menu handler: the device panel handles its own popup items
 * (">Device>Properties...") as a {@link KeyedStore}.
 */
public interface MenuItemLabels extends KeyedStore
{
}
