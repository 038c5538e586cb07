package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The IP addresses of the cluster's devices ("show ip alias" of each
 * device), gathered by IpAddressCollector for the "ipaddresses" adapter
 * and shown as device labels in the topology view.
 */
public class IpAddressResult extends DateHolder {
    private Map addresses = Collections.synchronizedMap(new HashMap());

    public IpAddressResult() {
    }

    public void setAddresses(Device device, List deviceAddresses) {
        addresses.put(device.getKey(), new ArrayList(deviceAddresses));
    }

    // the addresses of the device, or null if they could not be read
    public List getAddress(Device device) {
        return (List) addresses.get(device.getKey());
    }

    // the addresses as one label
    public static String format(List deviceAddresses) {
        if (deviceAddresses == null || deviceAddresses.isEmpty()) {
            return "No IP Address";
        }
        StringBuffer buffer = new StringBuffer();
        for (Iterator i = deviceAddresses.iterator(); i.hasNext(); ) {
            buffer.append(i.next());
            if (i.hasNext()) {
                buffer.append(", ");
            }
        }
        return buffer.toString();
    }
}
