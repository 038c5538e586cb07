/*
 * Describes one link between two devices: name, port, status and media for each end, plus link
 * state and display flags. Getters turn null strings into "", and the predicates classify the link
 * by comparing fields with fixed tokens such as "FWD", "CXR", "LRE", "NA" and "0".
 */
package unnamed;

public class LinkRecord implements StringFilter {

    String	linkName;

    String	linkType;
    String	linkState;

    String	leftName;
    String	leftPort;
    String	leftStatus;
    String	leftMedia;

    String	rightName;
    String	rightPort;
    String	rightDeviceName;
    String	rightStatus;
    String	rightMedia;

    String	comment = new String("");

    Device	leftDevice = null;
    Device	rightDevice = null;

    /**
     * Display flags, changed only through the setters below; all start false.
     */
    private boolean	active = false;
    private boolean	selected = false;
    private boolean	hidden = false;

    /**
     * Returns "" instead of null, as do the next four getters.
     */
    public String getLeftName() {

	if (leftName == null) {
	    return "";
	}//end if
	return leftName;
    }

    public String getLeftStatus() {

	if (leftStatus == null) {
	    return "";
	}//end if
	return leftStatus;
    }

    public String getLeftPort() {

	if (leftPort == null) {
	    return "";
	}//end if
	return leftPort;
    }

    public String getRightPort() {

	if (rightPort == null) {
	    return "";
	}//end if
	return rightPort;
    }

    public String getLinkState() {

	if (linkState == null) {
	    return "";
	}//end if
	return linkState;
    }

    public Device getLeftDevice() {
	return leftDevice;
    }

    public Device getRightDevice() {

	return rightDevice;
    }


    /**
     * Returns false for every line.
     */
    public boolean accepts(String line) {

	return false;
    }

    /**
     * True only when both devices are set, they are not equal by equals, and leftPort is non-null;
     * a link from a device to itself is never a cross link.
     */
    public boolean isCrossLink() {

	if ((leftDevice != null) &&
	    (rightDevice != null)) {
	    if (leftDevice.equals(rightDevice)) {
		return false;
	    }//end if

	    if (leftPort == null) {
		return false;
	    }//end if

	    return true;
	}//end if

	return false;
    }

    /**
     * Needs leftStatus and rightPort both non-null and neither equal to "NA", "" or "0"; for
     * example leftStatus "UP" with rightPort "0" gives false.
     */
    public boolean hasStatus() {

	if ((leftStatus == null) ||
	    (rightPort == null)) {
	    return false;
	}//end if

	if ((leftStatus.compareTo("NA") == 0) ||
	    (leftStatus.compareTo("") == 0) ||
	    (leftStatus.compareTo("0") == 0) ||
	    (rightPort.compareTo("NA") == 0) ||
	    (rightPort.compareTo("") == 0) ||
	    (rightPort.compareTo("0") == 0)) {
	    return false;
	}//end if

	return true;
    }

    /**
     * Any non-null state other than "FWD", ignoring case, counts as blocking: "fwd" gives false,
     * "BLK" gives true, null gives false.
     */
    public boolean isBlocking() {

	if (linkState == null) {
	    return false;
	}//end if

	if (linkState.equalsIgnoreCase("FWD")) {
	    return false;
	}//end if

	return true;
    }//end method isBlocking

    /**
     * Both ends must report CXR, ignoring case; a null media value on either end gives false.
     */
    public boolean isCxr() {

	if ((leftMedia == null) || (rightMedia == null)) {
	    return false;
	}//end if

	if (leftMedia.equalsIgnoreCase("CXR") &&
	    rightMedia.equalsIgnoreCase("CXR")) {
	    return true;
	} else {
	    return false;
	}//end if
    }

    /**
     * Same rule as isCxr, with "LRE".
     */
    public boolean isLre() {

	if ((leftMedia == null) || (rightMedia == null)) {
	    return false;
	}//end if

	if (leftMedia.equalsIgnoreCase("LRE") &&
	    rightMedia.equalsIgnoreCase("LRE")) {
	    return true;
	} else {
	    return false;
	}//end if
    }


    public boolean isSelected() {

	return selected;
    }

    public void setHidden(boolean hidden) {

	this.hidden = hidden;
    }

    public boolean isHidden() {

	return hidden;
    }

    public void setSelected(boolean selected) {

	this.selected = selected;
    }

    public boolean isActive() {

	return active;
    }

    public void setActive(boolean active) {

	this.active = active;
    }


    /**
     * Builds two bracketed groups followed by linkState, printing "(null)" for a missing device
     * and "null" for any null string field.
     */
    public String toString() {

	StringBuffer buffer = new StringBuffer();

	// Append left device info.
	if (leftDevice != null) {
	    buffer.append("[" + leftDevice.getName() + " / " + leftName);
	} else {
	    buffer.append("[(null) / " + leftName);
	}//end if

	// Append left device status and media info.
	buffer.append(", " + leftStatus + ", " + leftMedia + "]   ");

	// Append right device info.
	if (rightDevice != null) {
	    buffer.append("[" + rightDevice.getName() + "  " + leftPort);
	} else {
	    buffer.append("[(null) " + leftPort);
	}//end if

	// Append right device status and media and link state info.
	buffer.append(", " + rightPort + ", " + rightMedia + "] " + linkState);

	return buffer.toString();
    }//end method toString
}//end class LinkRecord
