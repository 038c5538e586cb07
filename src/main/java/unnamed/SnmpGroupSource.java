package unnamed;

import java.util.List;

/**
 * Supplies the SNMP groups of the selected device that SNMP users can be
 * assigned to (SnmpUserPanel).
 */
public interface SnmpGroupSource {
  List getGroups();
}
