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
	mode = device.getLayoutMode();

	if (mode == 1) {
	    mode = 0;
	} else {
	    mode++;
	}
	device.setLayoutMode(mode);
	repaint();

	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (mode) {
		    case 0: topPorts[i].setMode(levelsMode0[i]);
		            break;
		    case 1: topPorts[i].setMode(levelsMode1[i]);
          		    break;
		}
            } catch (Exception ec){}
        }
    }


}
