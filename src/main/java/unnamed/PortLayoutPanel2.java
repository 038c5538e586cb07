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
        modules = new ModulePanel2[module.getPortCount()];
        for(int i = 0; i < module.getPortCount(); i++) {
            modules[i] = module.getPort(i).getPanel();
            modules[i].setBounds(cursorX, cursorY, modules[i].imageWidth, modules[i].imageHeight);
            cursorX = cursorX + modules[i].imageWidth + gap;
            modules[i].setBackground(backgroundColor);

            this.add(modules[i]);
        }
    }


}
