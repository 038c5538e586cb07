/*
 * Port indicator that keeps two images: a base image loaded once in the constructor and a status
 * image that setMode replaces. Both sizes are scaled to 80% of the natural size with int
 * truncation. paintComponent draws the status image at (13, -2) after the superclass paint, then a
 * two-pixel frame when a border color is set.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

public class PortImageLed extends PortWidget {
	int imageX,imageY,imageWidth2,imageHeight2;
	private Image image3;
	
	public PortImageLed( NetworkPort pPort ) {
		super( pPort );
		imageX = 13;
		imageY = -2;
	
	    baseWidth = 0;
		baseY = -1;

		labelX = 3;
		labelY = 35;
	    portName = pPort.getName();
	    // Takes the text after the first '/' in the port name, so "A/7" gives "7x            T".
	    // With no '/', indexOf returns -1, so the whole name is kept.
	    label  = portName.substring(portName.indexOf("/")+1)+"x"+ "            T";
	    
	    image3 = FrontPanelView.app.getLabeledClusters().getImage("cool.gif");
	    // Truncating cast: for example, a 21-pixel width gives (int)16.8 = 16.
	    imageWidth2 = (int)(image3.getWidth(this) * .8);
	    imageHeight2 = (int)(image3.getHeight(this) * .8);
	    image = FrontPanelView.app.getLabeledClusters().getImage("gbicfull.gif");
	    imageWidth = (int)(image.getWidth(this) * .8);
	    imageHeight = (int)(image.getHeight(this) * .8);
	    addMouseListener(this);
	} 
	
	public void setMode(byte pMode) {
	    // Modes 1 and 5 share the green state, and layout mode 2 selects the blinking image for
	    // it. The scaled status-image size stays as computed from the first cool image.
	    int theType = getSlotInfo().getOwner().getLayoutMode();
		if (pMode==1 || pMode==5) {
			if (theType == 2) 
			    icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("RJ45_BlinkGreen.gif");
			else
			    icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("green.gif");
	    } else if (pMode==2) {
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("amber.gif");
	    } else if (pMode==3) {
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("brown.gif");
	    } else {	        
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("cool.gif");
	    }
	    image3 = icon.getImage();
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image3,imageX,imageY,
		        imageWidth2,imageHeight2,this);
		
	    bounds = getBounds();
	    size=bounds.getSize();
	    
	    if(hasBorderColor()) {
	        g.setColor(borderColor);
	        g.drawRect(0,0,size.width-1,size.height-1);
	        g.drawRect(1,1,size.width-3,size.height-3);
	    }
	}
}
