package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The CLI of the Catalyst 3550 switches (CommonSwitchPanel family): the
 * common commands, and which ports can only run with automatic speed and
 * duplex (the GBIC ports), read from the connector types of the switch.
 */
public class SwitchDevice2 extends CiscoSwitchCommands {

    public SwitchDevice2(String hostname, int port, String schemeName, Device device) {
        super(hostname, port, schemeName, device);
    }

    /**
     * Maps each port name of the switch to Boolean.TRUE if the port takes a
     * GBIC (speed and duplex are then negotiated only), else Boolean.FALSE;
     * null if the connector types could not be read.
     */
    public Map getAutoCapableMap(String hostname) {
        if (features == null) {
            return null;
        }
        String[] types = parseResponses(hostname, 0);
        if (types == null || types.length == 0 || types[0] == null) {
            return null;
        }
        Map map = new HashMap();
        List modules = features.getModules();
        if (modules.isEmpty()) {
            return map;
        }
        int index = 0;
        for (Iterator i = ((SlotModule) modules.get(0)).getPorts().iterator(); i.hasNext(); index++) {
            NetworkPort port = (NetworkPort) i.next();
            String type = index < types.length && types[index] != null ? types[index].trim() : "";
            boolean gbic = type.startsWith("GBIC") || type.startsWith("CWDM");
            map.put(port.getName(), Boolean.valueOf(gbic));
        }
        return map;
    }

    public Map getFeatureFlags(String hostname) {
        return getAutoCapableMap(hostname);
    }
}
