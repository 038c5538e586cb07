/*
 * Holds one table row describing an interface on a primary device and optionally on a secondary
 * one. Its three label editors show the label, a comma-separated list of shortened member names,
 * and the description. Secondary data comes from the longest constructor or later from
 * setSecondary, and statusFor and labelFor pick the matching side by device. isModified also
 * counts edits in an attached panel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class InterfaceRow extends EditableRow {

	/**
	 * Assigned outside this class; while non-null, its editors count towards isModified.
	 */
	public EtherChannelPanel panel;
	public String label;
	public String description;
	public Device primaryRef;
	public String primaryStatus;
	public List addresses;
	public String secondaryStatus;
	public String layer3Info;
	public Device secondaryRef;
	public String secondaryValue;
	public List secondaryAddresses;
	/**
	 * Set once "Layer3" appears after the first character of the description or the layer-3 text;
	 * nothing in this class clears it again.
	 */
	public boolean layer3;
	public List children;
	public List extraRows;
	private final EtherChannelEditor model;

	/**
	 * Minimal row: the member-list and description columns start empty, primaryStatus and
	 * secondaryValue default to "N/A", and no secondary device is set.
	 */
	public InterfaceRow(EtherChannelEditor model,String label,Device primaryRef) {
		super(new EditorWidget[] { new LabelField(label), new LabelField(""), new LabelField("")});
		this.model = model;
		this.panel = null;
		this.layer3 = false;
		this.children = null;
		this.extraRows = new ArrayList();
		this.label = label;
		this.description = "";
		this.primaryRef = primaryRef;
		this.primaryStatus = "N/A";
		this.addresses = new ArrayList();
		this.secondaryStatus = "";
		this.layer3Info = "";
		this.secondaryRef = null;
		this.secondaryValue = "N/A";
		this.secondaryAddresses = new ArrayList();
	}

	public InterfaceRow(EtherChannelEditor model,String label,String description,Device primaryRef,String primaryStatus,List addresses) {
		super(new EditorWidget[] { new LabelField(label), new LabelField(""), new LabelField(description)});
		this.model = model;
		this.panel = null;
		this.layer3 = false;
		this.children = null;
		this.extraRows = new ArrayList();
		StringBuffer buffer = new StringBuffer("");

		// Member names are shortened and comma-joined into column 1; a null or empty list leaves
		// that column empty.
		for(int i = 0; addresses != null && i < addresses.size(); ++i) {
			if(buffer.length() > 0) {
				buffer.append(',');
			}

			buffer.append(InterfaceNames.shortenName(((PortMember) addresses.get(i)).name));
		}

		((LabelField) this.getEditor(1)).setText(buffer.toString());
		this.label = label;
		this.description = description;
		this.primaryRef = primaryRef;
		this.primaryStatus = primaryStatus;
		this.addresses = addresses;
		// Because the test is indexOf > 0, a description that starts with "Layer3" does not set
		// the flag.
		if(description.indexOf("Layer3") > 0) {
			this.layer3 = true;
		}

		this.secondaryStatus = "";
		this.layer3Info = "";
		this.secondaryRef = null;
		this.secondaryValue = "N/A";
		this.secondaryAddresses = new ArrayList();
	}

	/**
	 * Full row including the secondary side; description and layer3Info must both be non-null for
	 * the layer-3 test.
	 */
	public InterfaceRow(EtherChannelEditor model,String label,String description,Device primaryRef,String primaryStatus,List addresses,String secondaryStatus,String layer3Info,Device secondaryRef,String secondaryValue,List secondaryAddresses) {
		super(new EditorWidget[] { new LabelField(label), new LabelField(""), new LabelField(description)});
		this.model = model;
		this.panel = null;
		this.layer3 = false;
		this.children = null;
		this.extraRows = new ArrayList();
		StringBuffer buffer = new StringBuffer("");

		for(int i = 0; addresses != null && i < addresses.size(); ++i) {
			if(buffer.length() > 0) {
				buffer.append(',');
			}

			buffer.append(InterfaceNames.shortenName(((PortMember) addresses.get(i)).name));
		}

		((LabelField) this.getEditor(1)).setText(buffer.toString());
		this.label = label;
		this.description = description;
		this.primaryRef = primaryRef;
		this.primaryStatus = primaryStatus;
		this.addresses = addresses;
		this.secondaryStatus = secondaryStatus;
		this.layer3Info = layer3Info;
		this.secondaryRef = secondaryRef;
		this.secondaryValue = secondaryValue;
		this.secondaryAddresses = secondaryAddresses;
		if(description.indexOf("Layer3") > 0 || layer3Info.indexOf("Layer3") > 0) {
			this.layer3 = true;
		}

	}

	/**
	 * Replaces the whole secondary side; this can turn layer3 on but never off.
	 */
	public void setSecondary(String secondaryStatus,String layer3Info,Device secondaryRef,String secondaryValue,List secondaryAddresses) {
		this.secondaryStatus = secondaryStatus;
		this.layer3Info = layer3Info;
		this.secondaryRef = secondaryRef;
		this.secondaryValue = secondaryValue;
		this.secondaryAddresses = secondaryAddresses;
		if(layer3Info.indexOf("Layer3") > 0) {
			this.layer3 = true;
		}

	}

	/**
	 * Returns primaryStatus for the primary device, secondaryValue for the secondary, or null for
	 * any other; the primary is checked first, so a device equal to both gets primary data. The
	 * argument must be non-null.
	 */
	public String statusFor(Device device) {
		String result = null;
		if(device.equals(this.primaryRef)) {
			result = this.primaryStatus;
		} else {
			if(device.equals(this.secondaryRef)) {
				result = this.secondaryValue;
			}
		}

		return result;
	}

	/**
	 * Same lookup as statusFor, returning label for the primary device and secondaryStatus for the
	 * secondary.
	 */
	public String labelFor(Device device) {
		String result = null;
		if(device.equals(this.primaryRef)) {
			result = this.label;
		} else {
			if(device.equals(this.secondaryRef)) {
				result = this.secondaryStatus;
			}
		}

		return result;
	}

	/**
	 * Writes into column 1, the member-list column.
	 */
	public void setAddressText(String text) {
		this.getEditor(1).setEditorText(text);
	}

	/**
	 * The row counts as modified if its own editors changed or, with a panel attached, if the
	 * panel's group, distribution or port table editors did.
	 */
	public boolean isModified() {
		boolean modified = super.isModified();
		if(modified) return true;

		modified = false;
		if(this.panel != null) {
			modified = this.panel.localGroupField.isChanged() || this.panel.localDistribution.isChanged() || this.panel.remoteGroupField.isChanged() || this.panel.remoteDistribution.isChanged() || this.panel.portTable.isChanged();
		}

		return modified;
	}

}
