package unnamed;

/**
* Port card panel with fixed LED and button positions.
*/
public class ChassisFaceLayout extends PortPanelBase {
    /**
    * Create panel representing large port cards.
    * @param device the device shown
    */
    public ChassisFaceLayout(Device device) {
	super(device);

	spacing = 28;
	extraSpacing = 47;

	portWidth = 36;
	portHeight = 47;

	ledX = 5;
	ledY = 57;

	ledOffsetX = 23;
	ledOffsetY = 57;

	ledWidth = 43;
	ledHeight = 57;

	// These four values are the mode button bounds below: at (11, 67), sized 42 by 10.
	deviceX = 11;
	deviceY = 67;
	panelWidth = 42;
	panelHeight = 10;

        // Position the mode button.
	button.setBounds(deviceX, deviceY, panelWidth,
	    panelHeight);
    }
}
