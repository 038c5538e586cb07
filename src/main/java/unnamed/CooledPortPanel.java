package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class CooledPortPanel extends PortWidget {

    public CooledPortPanel(NetworkPort port) {
        super(port);
        baseWidth = 0;
        baseY = 0;
        labelX = 3;
        labelY = 24;
        name = port.getName();
        String slotDesignator = name.substring(name.indexOf("/") + 1);
        label = slotDesignator + "x";
        image = FrontPanelView.app.getImageLoader().getImage("cooldn.gif");
        imageWidth = image.getWidth(this);
        imageHeight = image.getHeight(this);
        addMouseListener(this);
    }

    @Override
    public void setMode(byte mode) {
        getSlotInfo().getOwner();

        if (mode == 0x01) {
            icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("grndn.gif");
        } else if (mode == 0x02) {
            icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("amberdn.gif");
        } else if (mode == 0x03) {
            icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("browndn.gif");
        } else {
            icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("cooldn.gif");
        }
        image = icon.getImage();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        bounds = getBounds();
        size = bounds.getSize();
        if (hasBorderColor()) {
            g.setColor(borderColor);
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
