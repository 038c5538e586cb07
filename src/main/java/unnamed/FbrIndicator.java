/*
 * Port widget that shows a port's state with one of four images and draws a two-pixel border when
 * a border color is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FbrIndicator extends PortWidget
{
	/*constructor for Port*/
	public FbrIndicator(NetworkPort port)
	{
		super(port);

		baseWidth=0; // x,y of the image drawing
        baseY=0;
		labelX = 4; // position of the label within the image
		labelY = 17;

		name=port.getName();
		// Takes the text after the first slash and appends x, so a name such as 1/5 gives 5x;
		// without a slash the whole name is kept.
		label=name.substring(name.indexOf("/")+1)+"x";
        image=FrontPanelView.app.getImageLoader().getImage("fbrcool.gif");

    // Scaled to 90% and truncated, so a 25-pixel image becomes 22.
    imageWidth=(int)(image.getWidth(this)*.9);
    imageHeight=(int)(image.getHeight(this)*.9);

    addMouseListener(this);
	}

public void setMode(byte mode)
{

	// Modes 1, 2 and 3 select green, amber and brown; any other value restores the idle image.
	if (mode==1)
		  {
			icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("fbrgreen.gif");
		  }
		 else if (mode==2)
		  {
			 icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("fbramber.gif");

		  }
		  else if (mode==3)
		  {
			 icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("fbrbrown.gif");
		  }

		else
		{
			icon=(ImageIcon)FrontPanelView.app.getImageLoader().getIcon("fbrcool.gif");
		}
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
