/*
 * Places the module's port panels in one row: the first at x 50, and each next one after the
 * previous image width plus a 4-pixel gap.
 */
package unnamed;

/**
 * Panel holding the images of all ports of a module.
 */
public class PortLayoutPanel2 extends TitledPanel {

    public PortLayoutPanel2(SlotModule module) {
        super(module);
        cursorX = 50;
        cursorY = 0;
        gap = 4;
        ports = new ModulePanel2[module.getPortCount()];
        for(int i = 0; i < module.getPortCount(); i++) {
            ports[i] = module.getPort(i).getPanel();
            ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight);
            cursorX = cursorX + ports[i].imageWidth + gap;
            ports[i].setBackground(backgroundColor);

            this.add(ports[i]);
        }
    }


}
