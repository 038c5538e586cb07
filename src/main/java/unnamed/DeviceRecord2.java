/*
 * Device entry identified by its label, with details filled in later by setDetails; it matches an
 * inventory item by name.
 */
package unnamed;

public class DeviceRecord2 implements ConfigItem {

    public String label;
    public String family;
    public String vendor;
    public String type;
    public String address;
    public String status;
    public String location;
    public String owner;

    public final String unknownText = "UNKNOWN";
    public final String noneText = "NONE";

    public DeviceRecord2(String label) {

        // Only the label is set here; every detail stays null until setDetails runs.
        this.label = label;
    }

    public void setDetails(String family, String vendor,
			    String type, String address, String status, String location,
			    String owner) {
	this.family = family;
	this.vendor = vendor;
	this.type = type;
	this.address = address;
	this.status = status;
	this.location = location;
	this.owner = owner;
    }

    public String toString() {
        return label;
    }

    public String getVendor() {
        return vendor;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public boolean matches(ConfigItem other) {
        // other must be an InventoryItem and label must be non-null; otherwise the cast or the
        // equals call throws.
        return this.label.equals(((InventoryItem)other).getName());
    }

    public void apply(ConfigItem other) {
    }

    public Object clone() {

        Object o = null;

        try {
            // Shallow copy; if refused, the trace is printed and null is returned.
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
