/*
 * Draws one gigabit transceiver port as a scaled module image with two lamp images, a small status
 * LED and a text label, loading each image through the application's image loader. setModes and
 * setMode swap the lamp and LED images by mode code, and paintComponent draws whichever images are
 * current.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class LedPortPanel extends PortWidget {
	Image leftLamp,rightLamp,statusLamp;

	public LedPortPanel(NetworkPort port) {
		super(port);

		baseWidth = 0;
		baseY = 0;

		labelX = 3;
		labelY = 35;

		imageWidth = 47;
		imageHeight = 30;

		portName = port.getName();
		// The cast requires the port to be a GigabitEthernetPort2. The label is the port name
		// after its first slash, then x and spaces, then the transceiver text after its first
		// hyphen, so Gi0/1 with 1000Base-SX gives 1x    SX. With no hyphen the whole transceiver
		// text is used.
		String _transceiver =
			((GigabitEthernetPort2) port).getTransceiver().toString();
		int _index = _transceiver.indexOf("-");
		if(_index == -1)
			_index = 0;
		else
			_index = _index + 1;
		label =
			portName.substring(portName.indexOf("/") + 1)
				+ "x    "
				+ _transceiver.substring(_index);
		image =
			FrontPanelView.app.getImageLoader().loadImage("gbicfull.gif");
		// The image is drawn at 80 percent of its loaded size, truncated toward zero, so 60 by 40
		// becomes 48 by 32.
		imageWidth = (int) (image.getWidth(this) * .8);
		imageHeight = (int) (image.getHeight(this) * .8);

		this.addMouseListener(this);

		setModes((byte) 4, (byte) 4);
		setMode((byte) 4);
	}

	public void setModes(byte LeftMode, byte RightMode) {
		// Modes 1 and 5 pick green, or blinking green when the system blink mode is 2. Mode 2
		// picks amber and mode 3 brown. Every other code, including the 4 set by the constructor,
		// picks the cool image.
		int blinkMode =
			SystemState.getCurrent().getBlinkMode();
		if (LeftMode == 1 || LeftMode == 5) {
			if (blinkMode == 2)
				leftLamp =
					FrontPanelView.app.getImageLoader().loadImage("rzrblinkgreen.gif");
			else
				leftLamp =
					FrontPanelView.app.getImageLoader().loadImage("rzrgreen.gif");
		} else if (LeftMode == 2)
			leftLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzramber.gif");
		else if (LeftMode == 3)
			leftLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzrbrown.gif");
		else
			leftLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzrcool.gif");
		if (RightMode == 1 || RightMode == 5) {
			if (blinkMode == 2)
				rightLamp =
					FrontPanelView.app.getImageLoader().loadImage("rzrblinkgreen.gif");
			else
				rightLamp =
					FrontPanelView.app.getImageLoader().loadImage("rzrgreen.gif");
		} else if (RightMode == 2)
			rightLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzramber.gif");
		else if (RightMode == 3)
			rightLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzrbrown.gif");
		else
			rightLamp =
				FrontPanelView.app.getImageLoader().loadImage("rzrcool.gif");
	}



	public void setMode(byte mode) {
		if (mode == 1)
			statusLamp =
				FrontPanelView.app.getImageLoader().loadImage("greenled.gif");
		else if (mode == 2)
			statusLamp =
				FrontPanelView.app.getImageLoader().loadImage("amberled.gif");
		else if (mode == 3)
			statusLamp =
				FrontPanelView.app.getImageLoader().loadImage("brownled.gif");
		else
			statusLamp =
				FrontPanelView.app.getImageLoader().loadImage("coolled.gif");
	}

	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		graphics.drawImage(leftLamp, 2, -2, 20, 30, this);
		graphics.drawImage(rightLamp, 25, -2, 20, 30, this);
		graphics.drawImage(statusLamp, 21, 0, 4, 7, this);
		graphics.drawString(label, labelX, labelY);

		bounds = getBounds();
		size = bounds.getSize();


		if (hasBorderColor()) {
			graphics.setColor(borderColor);
			graphics.drawRect(0, 0, size.width - 1, size.height - 1);
			graphics.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}
}
