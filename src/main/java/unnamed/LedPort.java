/*
 * Draws one port as an LED image whose picture follows a mode byte. Its label is the port name
 * after the first slash, and it gets a double outline when a border color is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class LedPort extends PortWidget
{

    public LedPort(NetworkPort networkport)
    {
        super(networkport);
        baseWidth = 5;
        baseY = 0;
        labelX = 3;
        labelY = 17;
        portName = networkport.getName();
        // With no slash, indexOf gives -1, so the whole name is kept. For example "0/5" becomes
        // "5", which the next check pads to " 5".
        label = portName.substring(portName.indexOf("/") + 1);
        if(label.length() == 1)
            label = " " + label;
        image = FrontPanelView.app.getImageLoader().getImage("coolled.gif");
        imageWidth = image.getWidth(this);
        imageHeight = image.getHeight(this);
        addMouseListener(this);
    }

    /**
     * Modes 1, 2 and 3 pick the green, amber and brown icons, and any other byte, 0 included,
     * shows the unlit image. The image field is replaced, so the next paint uses it.
     */
    public void setMode(byte byte0)
    {
        if(byte0 == 1)
            icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("greenled.gif");
        else
        if(byte0 == 2)
            icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amberled.gif");
        else
        if(byte0 == 3)
            icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brownled.gif");
        else
            icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("coolled.gif");
        image = icon.getImage();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        bounds = getBounds();
        size = bounds.getSize();
        if(hasBorderColor())
        {
            g.setColor(borderColor);
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
