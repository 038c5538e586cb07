package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class ModeCyclePanel extends PortModePanel {
    public ModeCyclePanel(Device device) {
        super(device);
    }
    public void actionPerformed(ActionEvent e) {
        if (isInteractive((Component)e.getSource())) {
            locked = device.getLayoutMode();
            if (locked == 1) {
                locked = 0;
            } else {
                locked++;
            }
            device.setLayoutMode(locked);
            repaint();
            switch (locked) {
            case 0:
                super.applyBytes(states);
                break;
            case 1:
                super.applyBytes(levels);
                break;
            }
        }
    }
}
