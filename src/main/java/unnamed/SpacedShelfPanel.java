package unnamed;

public class SpacedShelfPanel extends LabelPanel2 {

    public SpacedShelfPanel(SlotModule slot) {
        super(slot);
        cursorX = 70;
        cursorY = 0;
        gap = 2;
        ports = new ModulePanel2[slot.getPortCount()];
        for (int i = 0; i < slot.getPortCount(); i++) {
            ports[i] = slot.getPort(i).getPanel();
            ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight + 6);
            cursorX += ports[i].imageWidth + gap;
            ports[i].setBackground(backgroundColor);
            add(ports[i]);
        }
    }
}
