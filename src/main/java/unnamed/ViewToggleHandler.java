package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
* Panel whose mode button switches the port LEDs between two modes.
*/
public class ViewToggleHandler extends ModeLedPanel {
    /**
    * Create the panel for the given device.
    * @param device the device shown
    */
    public ViewToggleHandler(Device device) {
	super(device);

    }

    /**
    * For LED mode switch.
    */
    public void actionPerformed(ActionEvent e) {
	if (!isInteractive((Component)e.getSource())) { return; }
	locked = device.getLayoutMode();

	// Toggles between modes 0 and 1; any other stored value just increments and matches no case
	// below.
	if (locked == 1) {
	    locked = 0;
	} else {
	    locked++;
	}
	device.setLayoutMode(locked);
	repaint();

	// A failing port is skipped; the rest still get their mode.
	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (locked) {
		    case 0: topPorts[i].setMode(states[i]);
		            break;
		    case 1: topPorts[i].setMode(levels[i]);
          		    break;
		}
            } catch (Exception ec){}
        }
    }


}
