/*
 * Holds both ends of a link and overwrites leftName and rightName with labels from a
 * PortDataCache; getLeftPort and getRightPort return those names, not the raw port fields.
 */
package unnamed;

public class LinkEndpoints {

    String	leftName;
    String	leftPort;
    String	leftStatus;

    String	rightName;
    String	rightPort;
    String	rightStatus;

    Device	leftDevice = null;
    Device	rightDevice = null;

    void resolve(PortDataCache resolver) {

	// Resolves nothing unless both devices exist, both are cluster capable and both ports are set;
	// otherwise the names keep whatever they held.
	if ((leftDevice == null) ||
	    (rightDevice == null) ||
	    (leftDevice.isClusterCapable() == false) ||
	    (rightDevice.isClusterCapable() == false) ||
	    (leftPort == null) ||
	    (rightPort == null)) {
	    return;
	}//end if

	leftName = resolver.getPortLabel(leftDevice, leftPort, null);
	rightName = resolver.getPortLabel(rightDevice, rightPort, null);
    }//end method resolve

    //resolve Vdsl Links
    void resolveVdsl(PortDataCache resolver) {

	Device vdslSwitch = null;

	// The left device is chosen when both ends are cluster-capable VDSL switches.
	if ((leftDevice != null) &&
	    (leftDevice.isClusterCapable()) &&
	    (leftDevice.accepts("is_vdsl_switch"))) {
	    vdslSwitch = leftDevice;
	} else if ((rightDevice != null) &&
		   (rightDevice.isClusterCapable()) &&
		   (rightDevice.accepts("is_vdsl_switch"))) {
	    vdslSwitch = rightDevice;
	}//end if

	// Return if non vdsl link.
	if (vdslSwitch == null) {
	    return;
	}//end if

	// Left end
	if ((vdslSwitch == leftDevice) &&
	    (leftPort != null) &&
	    (leftPort.toLowerCase().startsWith("longreachethernet"))) {
	    // At most one end is renamed: the end on the chosen switch whose port starts with
	    // "longreachethernet" in any case, such as "LongReachEthernet0/1".
	    leftName = resolver.getDsUsPair(vdslSwitch,
		leftPort,
		null,
		null,
		null);
	} else if ((vdslSwitch == rightDevice) &&
		   (rightPort != null) &&
		   (rightPort.toLowerCase().startsWith("longreachethernet"))) {
	    rightName = resolver.getDsUsPair(vdslSwitch,
		rightPort,
		null,
		null,
		null);
	}//end if
    }//end method resolveVdsl
    

    public String getLeftPort() {

	return leftName;
    }

    public String getRightPort() {

	return rightName;
    }
}//end class LinkEndpoints
