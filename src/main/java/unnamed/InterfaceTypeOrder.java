package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The order in which interface types are listed (InterfaceName sorts by it):
 * physical ports from slowest to fastest, then logical interfaces.
 */

class InterfaceTypeOrder
{
    private static final List BASE_NAMES = Arrays.asList(new String[] {
        "Ethernet", "FastEthernet", "GigabitEthernet", "LongReachEthernet",
        "Port-channel", "VLAN", "Vlan", "Loopback", "Null" });

    /**
     * Returns the interface base names in order for the given software
     * version (the same for every version the applet knows).
     */
    static List getBaseNames(String version)
    {
        return BASE_NAMES;
    }
}
