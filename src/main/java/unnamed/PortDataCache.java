/*
 * Remembers per-switch port data fetched from the CLI so each query runs at most once per cache
 * instance and switch address. Each of the four lookups uses its own key prefix plus the address;
 * the first call marks that prefix active, fetches or takes the passed arrays and stores results,
 * and later calls only read the map. The speed and rate lookups call the name lookups to turn
 * array positions into port names; all methods synchronize on the instance, so those nested calls
 * re-enter the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

// Per-instance cache of port data read from a switch's CLI, keyed by switch address.

class PortDataCache {
    /**
     * Key prefixes whose load has been attempted, whether or not it produced data.
     */
    private HashSet activeKeys = new HashSet();
    /**
     * Holds whole name arrays under a bare prefix and single values under prefix plus port name.
     */
    private HashMap  cache = new HashMap();

    /**********  Port speed cache  ************/
    public synchronized String getPortLabel(Device sw,
    String port, String[] speeds) {
        String result = null;

        String host = sw.getIpAddress();
        String keyRoot = "OGAPSA|" + host + "|";

        if(!activeKeys.contains(keyRoot)) {

            //save off; prevents firing the query twice
            activeKeys.add(keyRoot);

            CiscoSwitchCommands cli = sw.getCli();
            // Caller-supplied speeds are used as given; the CLI is asked only when none are passed
            // and a CLI exists.
            if(speeds == null) {
                speeds = (cli != null) ? cli.getPortActualSpeeds(host) : null;
            }
            // Returning here leaves the prefix marked, so later calls for this switch find no
            // entries and return null without asking again.
            if(speeds == null || speeds.length==0) return result;

            int size = speeds.length;

            String s;

            for(int i=0; i<size; i++) {
                // Positions reporting NA or 0, in any case and ignoring surrounding spaces, get no
                // entry; with speeds [100, NA] and names [Fa0/1, Fa0/2] only Fa0/1 maps to 100.
                if(speeds[i].trim().equalsIgnoreCase("NA") || speeds[i].trim().equalsIgnoreCase("0")) continue;
                // Speed position i is paired with port name position i from the name cache, which
                // is loaded now if needed.
                if((s = getPortAlias(sw, i, null))!=null) {
                    cache.put(keyRoot + s, speeds[i]);
                }
            }
        }

        // A null port only triggers the load and returns null.
        if(port != null) result = (String)cache.get(keyRoot + port);
        return result;
    }

    public synchronized String getPortAlias(Device sw, int num, String[] ports) {
        String result = null;

        String host = sw.getIpAddress();
        String keyRoot = "OGAPI|"+host+"|";
        if(!activeKeys.contains(keyRoot)) {
            activeKeys.add(keyRoot);
            CiscoSwitchCommands cli = sw.getCli();
            if(ports == null) ports = (cli != null) ? cli.getPortNames(host) : null;
            if(ports == null || ports.length==0) return result;
            cache.put(keyRoot, ports);
        }

        ports = (String[])cache.get(keyRoot);
        // The whole name array is stored once; num picks one entry, and a num at or past its
        // length gives null.
        if(ports != null && num < ports.length) result = ports[num];

        return result;
    }

    /********** Cache of down/upstream rates  ************/
    // LongReach data
    public synchronized String getDsUsPair(Device sw, String port,
    String[] dsRates, String[] usRates, String[] states) {
        String result = null;

        String host = sw.getIpAddress();
        String keyRoot = "OGAVPR|" + host + "|";
        String s;

        if(!activeKeys.contains(keyRoot)) {
            activeKeys.add(keyRoot);

            CiscoSwitchCommands cli = sw.getCli();
            if(dsRates == null) {
                dsRates = (cli != null) ? cli.getVdslDownstreamRate(host) : null;
            }

            if(usRates == null) {
                usRates = (cli != null) ? cli.getVdslUpstreamRate(host) : null;
            }

            if(states == null) {
                states = (cli != null) ? cli.getVdslLinkState(host) : null;
            }

            // Arrays must not be null
            if( dsRates==null || usRates==null || states==null) return result;

            // Arrays cannot be empty
            if(dsRates.length==0 || usRates.length==0 || states.length==0) return result;

            // Arrays must be same length
            if(dsRates.length!=usRates.length || usRates.length!=states.length) return result;

            int size = states.length;

            for(int i=0; i<size; i++) {
                // Only ports whose link state reads UP get an entry, and position i in the rate
                // arrays is matched to position i of the filtered long-reach name list, not the
                // full port list.
                if(!states[i].trim().equalsIgnoreCase("UP")) continue;
                if((s = getLongReachPort(sw, i, null))!=null) {
                    // The stored text combines both rates, so rates 10 and 5 give "Ds10/Us5".
                    cache.put(keyRoot + s, new StringBuffer().append("Ds")
                    .append(dsRates[i]).append("/")
                    .append("Us").append(usRates[i])
                    .toString()
                    );
                }
            }
        }

        // A port absent from the map, or a null port, yields null.
        return (String)cache.get(keyRoot + port);
    }

    public synchronized String getLongReachPort(Device sw, int num, String[] ports) {
        String result = null;

        String host = sw.getIpAddress();
        String keyRoot = "OGAVPI|"+host+"|";
        if(!activeKeys.contains(keyRoot)) {
            activeKeys.add(keyRoot);
            CiscoSwitchCommands cli = sw.getCli();
            if(ports == null) ports = (cli != null) ? cli.getPortNames(host) : null;
            if(ports == null || ports.length==0) return result;

            ArrayList tempPorts = new ArrayList();
            for(int i=0; i<ports.length; i++) {
                // Keeps names starting with longreachethernet regardless of case, preserving their
                // order.
                if(ports[i].toLowerCase().startsWith("longreachethernet")) {
                    tempPorts.add(ports[i]);
                }
            }

            ports = new String[tempPorts.size()];
            ports = (String[])tempPorts.toArray(new String[0]);

            // An empty filtered array is still cached, so later lookups return null without a new
            // query.
            cache.put(keyRoot, ports);
        }

        ports = (String[])cache.get(keyRoot);
        if(ports != null && num < ports.length) result = ports[num];

        return result;
    }
}
