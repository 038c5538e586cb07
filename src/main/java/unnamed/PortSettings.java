/*
 * Holds a port's duplex, speed and list of VLAN ids.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Contains data about the port.
 */
public class PortSettings {
	
	public String duplex;
	public String speed;
	public ArrayList vlanIds;

  /**
   * Throws NullPointerException if vlanIds was never set.
   */
  public String toString() {
    return ("Duplex: " + duplex + " Speed: " + speed + " VlanIds: " + vlanIds.toString());
  }
}
