/*
 * Draws a port indicator from fdd images fetched from the application's labeled-cluster store. It
 * starts with the cool image, setMode swaps in a green, amber, brown or cool icon by status code,
 * and paintComponent adds a two-pixel frame when a border color is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FddPortLed  extends PortWidget {
	/**
	 * Constructs a new light object
	 */
	public FddPortLed( NetworkPort port ) {
		super( port );
		baseWidth = 0;
		baseY = 0;
		labelX = 4;
		labelY = 17;
		
	    portName = port.getName();
	    label  = "";
	    image = FrontPanelView.app.getLabeledClusters().getImage("fddcool.gif");
	    imageWidth = image.getWidth(this);
	    imageHeight = image.getHeight(this);
	    addMouseListener(this);
	} 
	/*
	 * setMode picks the icon for the given port status
	 */
	public void setMode(byte pMode) {	
		// Codes 1, 2 and 3 pick distinct images; every other value, 0 included, falls back to the
		// cool image. Only the image field changes; the stored width and height stay as measured
		// in the constructor, and no repaint is requested here.
		if (pMode==1) {
			icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("fddgreen.gif");
	    } else if (pMode==2) {
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("fddamber.gif");
	    } else if (pMode==3) {
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("fddbrown.gif");
	    } else {	        
	    	icon=(ImageIcon)FrontPanelView.app.getLabeledClusters().getIcon("fddcool.gif");
	    }
	    image=icon.getImage();
	}
	/*
	 * paint the object
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
	    bounds = getBounds();
	    size=bounds.getSize();
	    
	    if(hasBorderColor()) {
	        g.setColor(borderColor);
	        // The two rectangles, inset by one pixel, form a two-pixel frame. The -1 and -3 keep
	        // each outline inside the bounds, because drawRect covers width+1 pixels.
	        g.drawRect(0,0,size.width-1,size.height-1);
	        g.drawRect(1,1,size.width-3,size.height-3);
	    }
	}
}
