package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** Row of the multicast router ports table: a VLAN and its comma-separated router ports. */
class MrouterPortsRow implements ValueList, Cloneable {

    String vlanId;
    String ports;

    MrouterPortsRow(String[] values) {
        vlanId = values[0];
        ports = values[1];
    }

    /** The single port names of a comma-separated port list (without the "(dynamic)" / "(static)" of learned entries). */
    List splitPorts(String list) {
        List result = new ArrayList();
        if (list == null) return result;
        for (StringTokenizer st = new StringTokenizer(list, ","); st.hasMoreTokens();) {
            String port = st.nextToken().trim();
            if (port.indexOf('(') != -1) port = port.substring(0, port.indexOf('('));
            if (port.length() > 0) result.add(port);
        }
        return result;
    }

    public Object get(int column) {
        return column == 0 ? vlanId : ports;
    }

    public void set(int column, Object value) {
        if (column == 0) vlanId = (String)value;
        else ports = (String)value;
    }

    public boolean isValid() {
        return true;
    }

    public Object clone() {
        return new MrouterPortsRow(new String[] { vlanId, ports });
    }

    public boolean equals(Object o) {
        if (!(o instanceof MrouterPortsRow)) return false;
        MrouterPortsRow r = (MrouterPortsRow)o;
        return String.valueOf(vlanId).equals(String.valueOf(r.vlanId)) && String.valueOf(ports).equals(String.valueOf(r.ports));
    }

    public int hashCode() {
        return String.valueOf(vlanId).hashCode();
    }
}
