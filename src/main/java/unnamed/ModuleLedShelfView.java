package unnamed;

public class ModuleLedShelfView extends PortModePanel {
    public ModuleLedShelfView(Device device) {
        super(device);
        cursorX = 72;
        cursorY = 97;
        gap = 1;
        groupGap = 10;
        image = device.getContext().getImageLoader().getImage("c2900m.gif");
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
            if (i == 7) {
                cursorX += groupGap;
            }
            topPorts[i].setBackground(borderColor2);
            add(topPorts[i]);
        }
        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        columnIndex = 1;
        while (shelfIterator.hasNext()) {
            shelf = (SlotModule) shelfIterator.next();
            if (!shelf.getName().equalsIgnoreCase("na")
                    && !shelf.getName().equalsIgnoreCase("unknown")
                    && !shelf.getName().equalsIgnoreCase("empty")) {
                hoverModule = shelf.getHelper();
                add(super.layoutItem(hoverModule, columnIndex));
                if (columnIndex == 1) {
                    midPorts = hoverModule.ports;
                } else {
                    bottomPorts = hoverModule.ports;
                }
            }
            columnIndex++;
        }
    }
}
