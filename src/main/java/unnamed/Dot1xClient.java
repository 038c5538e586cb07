package unnamed;

/**
 * One 802.1X client row of the 802.1X page: the interface, its port
 * control mode, its authorization status, whether ARP is allowed and the
 * re-authentication period.
 */
class Dot1xClient extends ValueRecord
{
	Dot1xClient(String interfaceName, String mode, String status, String arp, String reAuth)
	{
		super(new Object[] { interfaceName, mode, status, arp, reAuth }, new int[] { 0 });
	}

	String getInterface() { return (String) get(0); }

	String getMode() { return (String) get(1); }

	/** Whether several clients (hosts) are allowed on the port ("Enabled"/"Disabled"). */
	String getMultiHost() { return (String) get(3); }
}
