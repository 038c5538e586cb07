package unnamed;

public class LedShelfView extends ModeLedPanel {
    public LedShelfView(Device device) {
        super(device);
        cursorX = 72;
        cursorY = 33;
        gap = 1;
        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule) shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        for (int i =0; i < shelf.getPortCount(); i++) {
            topPorts[i] = shelf.getPort(i).getPanel();
            topPorts[i].setBounds(cursorX, cursorY, topPorts[i].imageWidth, topPorts[i].imageHeight);
            topPorts[i].anchorX = cursorX;
            topPorts[i].anchorY = cursorY;
            cursorX += topPorts[i].imageWidth + gap;
            topPorts[i].setBackground(borderColor2);
            add(topPorts[i]);
        }
    }
}
