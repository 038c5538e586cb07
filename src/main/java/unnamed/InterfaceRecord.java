/*
 * Holds one interface's name, description, address, mask and up flag as public fields, with the
 * strings starting empty. toString joins name, description and address with commas, leaving out
 * mask and state.
 */
package unnamed;

public class InterfaceRecord {

	public InterfaceRecord() {
		name = "";
		description = "";
		address = "";
		mask = "";
		up = false;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(name);
		sb.append(", ");
		sb.append(description);
		sb.append(", ");
		sb.append(address);
		return sb.toString();
	}

	public String name;
	public String description;
	public String address;
	public String mask;
	public boolean up;
}
