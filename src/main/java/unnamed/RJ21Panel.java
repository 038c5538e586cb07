/*
 * Front panel that places 24 ports of the first module in one row from x 110 and two more ports at
 * fixed spots from x 590. On every paint it draws an RJ-21 connector image at (272, 50) over the
 * panel.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class RJ21Panel extends ConsolePanel
{

    public RJ21Panel(Device commonswitch2)
    {
        super(commonswitch2);
        cursorX = 110;
        cursorY = 28;
        groupGap = 5;
        gap = 1;
        connectorImage = FrontPanelView.app.getImageLoader().getImage("RJ-21.gif");
        shelfList = commonswitch2.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        // lastState and lastMode act as the extra width (12) and height (15) added to each of
        // ports 0 to 23. For example, a port with an image 20 wide takes 32 pixels plus the
        // 1-pixel gap, and port 11 is followed by 20 more.
        lastState = 12;
        lastMode = 15;
        for(int j = 0; j < 24; j++)
        {
            topPorts[j] = shelf.getPort(j).getPanel();
            topPorts[j].anchorX = cursorX;
            topPorts[j].anchorY = cursorY;
            topPorts[j].setBounds(cursorX, cursorY, topPorts[j].imageWidth + lastState, topPorts[j].imageHeight + lastMode);
            topPorts[j].setBackground(borderColor2);
            cursorX = cursorX + topPorts[j].imageWidth + lastState + gap;
            add(topPorts[j]);
            if(j == 11)
                cursorX += 20;
        }

        cursorX = 590;
        cursorY = 27;
        for(int k = 24; k <= 25; k++)
        {
            topPorts[k] = shelf.getPort(k).getPanel();
            topPorts[k].anchorX = cursorX;
            topPorts[k].anchorY = cursorY;
            // Ports 24 and 25 have their image size scaled to 90 percent and their label moved to
            // (5, 25). Their bounds are fixed at 24 by 48, 45 pixels apart.
            topPorts[k].imageWidth = (int)((double)topPorts[k].image.getWidth(this) * 0.9);
            topPorts[k].imageHeight = (int)((double)topPorts[k].image.getHeight(this) * 0.9);
            topPorts[k].labelX = 5;
            topPorts[k].labelY = 25;
            topPorts[k].setBounds(cursorX, cursorY, 24, 48);
            topPorts[k].setBackground(borderColor2);
            add(topPorts[k]);
            cursorX += 45;
        }

    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.drawImage(connectorImage, 272, 50, connectorImage.getWidth(this), connectorImage.getHeight(this), this);
    }

    Image connectorImage;
}
