package unnamed;

public class FddiShelfPanel extends LabelPanel2 {

    public FddiShelfPanel(SlotModule slot) {
        super(slot);
        cursorX = 100;
        cursorY = 0;
        title = slot.getName() + " FDDI SAS";
        ports = new ModulePanel2[slot.getPortCount()];
        for (int i = 0; i < slot.getPortCount(); i++) {
            ports[i] = slot.getPort(i).getPanel();
            ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight);
            cursorX += ports[i].imageWidth + gap;
            ports[i].setBackground(backgroundColor);
            add(ports[i]);
        }
    }
}
