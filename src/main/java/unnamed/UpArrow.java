/*
 * Port widget drawn as an arrow image, offset 10 pixels down, that changes color with the port
 * mode and frames itself in its border color when one is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class UpArrow extends PortWidget
{
	/*constructor for Port*/
	public UpArrow(NetworkPort port)
	{

		super(port);

		baseWidth=0; // x,y of the image drawing
        baseY=10;
		labelX = 3; // position of the label within the image
		labelY = 9;
		name=port.getName();
		// The label is the part of the port name after the first slash plus x, or the whole name
		// plus x if there is no slash.
		label=name.substring(name.indexOf("/")+1)+"x";
        image=FrontPanelView.app.getImageLoader().getImage("coolup.gif");
    imageWidth=image.getWidth(this);
    imageHeight=image.getHeight(this);

        addMouseListener(this);
	}

public void setMode(byte mode)
    {

// The repaint is only queued here, so the image set below is the one painted once painting runs.
repaint();
	if (mode==1)
		  {
			icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("grnup.gif");
		  }
		 else if (mode==2)
		  {
			 icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amberup.gif");
		  }
		  else if (mode==3)
		  {
			 icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brownup.gif");
		  }
		else icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("coolup.gif");
		image=icon.getImage();
   }

	public void paintComponent(Graphics g)
	{

	 super.paintComponent(g);

	  bounds = this.getBounds();
	  size=bounds.getSize();
   if (hasBorderColor())
	{

	g.setColor(borderColor);

	g.drawRect(0,0,(size.width-1),(size.height-1));
	g.drawRect(1, 1, (size.width-3), (size.height-3));


	}



	}
}
