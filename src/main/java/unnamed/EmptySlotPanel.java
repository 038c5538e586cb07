package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class EmptySlotPanel extends PortWidget {

    public EmptySlotPanel(NetworkPort port) {
        super(port);
        baseWidth = 0;
        baseY = -2;
        labelX = 5;
        labelY = 35;
        name = port.getName();
        String slotDesignator = name.substring(name.indexOf("/") + 1);
        label = slotDesignator + "x" + " Empty";
        image = new ImageIcon(this.getClass().getResource("/images/gbicempty.gif")).getImage();
        imageWidth = (int) (image.getWidth(this) * .8);
        imageHeight = (int) (image.getHeight(this) * .8);
        addMouseListener(this);
    }

    @Override
    public void setMode(byte mode) {
        if (mode == 0x03) {
            icon = new ImageIcon(this.getClass().getResource("/images/gbicemptybrown.gif"));
        } else {
            icon = new ImageIcon(this.getClass().getResource("/images/gbicempty.gif"));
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
