/*
 * Builds a device's port view: the first module supplies the top row of port widgets, placed left
 * to right from a fixed start point. Each later module with a real name is laid out by layoutItem
 * in its own column, and its ports are kept as middle or bottom ports. The device needs at least
 * one module, because next is called without a check.
 */
package unnamed;

public class PortPanel2 extends PortModePanel
{

    public PortPanel2(Device device)
    {
        super(device);
        cursorX = 72;
        cursorY = 97;
        gap = 1;
        groupGap = 10;
        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        ((ModulePanel2) this).topPorts = new PortWidget[shelf.getPortCount()];
        for(int i = 0; i < shelf.getPortCount(); i++)
        {
            ((ModulePanel2) this).topPorts[i] = shelf.getPort(i).getWidget();
            ((ModulePanel2) this).topPorts[i].setBounds(cursorX, cursorY, ((ModulePanel2) this).topPorts[i].imageWidth, ((ModulePanel2) this).topPorts[i].imageHeight);
            ((ModulePanel2) this).topPorts[i].anchorX = cursorX;
            ((ModulePanel2) this).topPorts[i].anchorY = cursorY;
            // extra spacing after each group of eight ports
            if(i == 7 || i == 15)
                cursorX += groupGap;
            // With 20-pixel images and a gap of 1, port 7 sits at x = 72 + 7 * 21 = 219 and port 8
            // at 219 + 10 + 21 = 250.
            cursorX = cursorX + ((ModulePanel2) this).topPorts[i].imageWidth + gap;
            ((ModulePanel2) this).topPorts[i].setBackground(borderColor2);
            add(((ModulePanel2) this).topPorts[i]);
        }

        // A fresh iterator skips the first module again, because that module already filled the
        // top row.
        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        for(columnIndex = 1; shelfIterator.hasNext();)
        {
            shelf = (SlotModule)shelfIterator.next();
            if(!shelf.getName().equalsIgnoreCase("na") && !shelf.getName().equalsIgnoreCase("unknown") && !shelf.getName().equalsIgnoreCase("empty"))
            {
                hoverModule = shelf.getHelper();
                add(super.layoutItem(hoverModule, columnIndex));
                if(columnIndex == 1)
                    ((ModulePanel2) this).midPorts = hoverModule.ports;
                else
                    ((ModulePanel2) this).bottomPorts = hoverModule.ports;
            }
            // The column index also advances for skipped modules, so modules [A, empty, C] put C
            // in column 2 and its ports become bottomPorts; any later module overwrites them.
            columnIndex++;
        }

    }
}
