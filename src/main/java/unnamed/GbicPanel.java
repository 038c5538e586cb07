package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import javax.swing.ImageIcon;

/**
 * Front panel view of a port holding a fiber GBIC (GBIC-SX, GBIC-ZX): the GBIC with the port's
 * status LED and the port number and GBIC type as label.
 */
public class GbicPanel extends PortWidget {

	private Image statusLamp;

	public GbicPanel(NetworkPort port) {
		super(port);
		baseWidth = 0;
		baseY = 0;
		labelX = 3;
		labelY = 35;
		portName = port.getName();
		String transceiver = ((GigabitEthernetPort2) port).getTransceiver().toString();
		int index = transceiver.indexOf("-");
		label = portName.substring(portName.indexOf("/") + 1) + "x    " + transceiver.substring(index + 1);
		image = FrontPanelView.app.getImageLoader().getImage("gbicfull.gif");
		imageWidth = (int) (image.getWidth(this) * .8);
		imageHeight = (int) (image.getHeight(this) * .8);
		addMouseListener(this);
		setMode((byte) 4);
	}

	public void setMode(byte mode) {
		if (mode == 1 || mode == 5)
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("green.gif");
		else if (mode == 2)
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("amber.gif");
		else if (mode == 3)
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("brown.gif");
		else
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().getIcon("cool.gif");
		statusLamp = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(statusLamp, 13, -2, (int) (statusLamp.getWidth(this) * .8),
				(int) (statusLamp.getHeight(this) * .8), this);

		bounds = getBounds();
		size = bounds.getSize();

		if (hasBorderColor()) {
			g.setColor(borderColor);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}
}
