package unnamed;

import java.util.List;

/**
 * Gives the port names of a switch in port order (slot by slot), by which a
 * page orders its port table.
 */
public class PortValidator
{
	/** The session's store, where the switches' data are kept. */
	private final Object dataStore;

	public PortValidator(Object dataStore)
	{
		this.dataStore = dataStore;
	}

	public List namesOf(Device device)
	{
		return device.getPortNames();
	}
}
