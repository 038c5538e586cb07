package unnamed;

/**
 * A source of data registered with the {@link AdapterRegistry}; the registry
 * calls fetch() to read a fresh copy of the data from the devices.
 */
public interface Adapter
{
	DateHolder fetch();
}
