/*
 * Paints a console panel with status and mode LEDs, and its mode button toggles the device's
 * layout mode between 0 and 2. applyState stores the latest status and speed arrays and pushes one
 * of them into each top port according to locked, which actionPerformed reads from the device,
 * flips and writes back before pushing the matching array again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class ConsolePanel
extends DevicePanel
{
int lastMode=0;
int lastState=0;

public ConsolePanel(Device s)
{
super(s);
spacing=17;
extraSpacing=35;
portWidth=17;
portHeight=42;
ledX=17;
ledY=53;

ledWidth=17;
ledHeight=60;
deviceX=2;
deviceY=65;
panelHeight=10;
panelWidth=15;
button.setBounds(deviceX, deviceY, panelWidth,panelHeight);
modeButton=6;
panelCount=2;
cursorX=71;
cursorY=23;
gap=1;
groupGap=40;
borderColor2=new Color(82,115,140);
buttonColor=new Color(115,132,165);
width=image.getHeight(this);
height=image.getWidth(this);

	button.setBackground(buttonColor);
this.add(button);
button.addActionListener(this);
button.addMouseListener(this);
// DevicePanel.paintComponent uses portOffsets as the y coordinates of the right-hand side band, so
// this picks that band's outline.
portOffsets=sideYs;
}

public void paintComponent(Graphics g)
	{

	   super.paintComponent(g);
      g.drawImage(device.getContext().getImageLoader().getImage("mode-2950-LRE.gif"), 2, 10 , this);
	  g.drawImage(greenImage, spacing, extraSpacing, modeButton,panelCount , this);
	  g.drawImage(device.getContext().getImageLoader().getImage("console.gif"), 69, 48, this);
	  g.setFont(new Font("serif", Font.PLAIN,9));
	  g.drawString("CONSOLE",61,45);
      try

	  {
	// state comes from the first rpsValues entry; 1, 2, 5 and 6 pick steady or blinking green and
	// amber, and any other value, including the inherited default 4, shows the dark LED.
	if (state==1)
	{

	g.drawImage(greenImage, portWidth, portHeight, modeButton,panelCount , this);

	}
	else if (state==2)
	{

	g.drawImage(amberImage, portWidth, portHeight, modeButton,panelCount , this);

	}
	else if (state==5)
	{

	g.drawImage(blinkGreenImage, portWidth, portHeight, modeButton,panelCount , this);

	}
	else if (state==6)
	{

	g.drawImage(blinkAmberImage, portWidth, portHeight, modeButton,panelCount , this);

	}
	else
	{
	g.drawImage(offImage, portWidth, portHeight, modeButton, panelCount, this);

	}

	  }
		 catch (Exception exc) {;}
 // The two mode LEDs light opposite each other: 0 lights the one at ledX/ledY, 2 the one at
 // ledWidth/ledHeight, and any other value draws neither.
 switch (locked) {
		case 0:
		g.drawImage(greenImage, ledX, ledY, modeButton,panelCount , this);
		g.drawImage(offImage, ledWidth, ledHeight, modeButton,panelCount , this);
	break;
		case 2:

		g.drawImage(offImage, ledX, ledY, modeButton,panelCount , this);
		g.drawImage(greenImage, ledWidth, ledHeight, modeButton,panelCount , this);
		        break;
	}
	}

	public void update(Graphics g)
	{
		paintComponents(g);
	}

	public void applyState(PortStatus modes)
	{
	  state=modes.rpsValues[0];
	  states=modes.statuses;
	  altStates=modes.speeds;
	  for (int i=0; i<topPorts.length; i++)
	  {

		   // Mode 0 shows the statuses array and mode 2 the speeds array; any other mode leaves
		   // each port's mode unchanged and only repaints it. Both arrays need at least
		   // topPorts.length entries.
		   switch(locked)
		   {
			 case 0:
			 topPorts[i].setMode(states[i]);
			 break;

			 case 2:
			 topPorts[i].setMode(altStates[i]);
			 break;

			 }
    topPorts[i].repaint();
	}
}
public void actionPerformed(ActionEvent ev)
{
        if(!isInteractive((Component)ev.getSource())) return;
	  locked=device.getLayoutMode();
	   if (locked==0)
	   {
	   locked=2;
	}
	   else if (locked==2)
		{
			locked=0;
		}
   device.setLayoutMode(locked);
	  repaint();



      for (int i=0; i<topPorts.length; i++)
	{
             // Each port is guarded on its own, so a null or short array, as before the first
             // applyState, skips that port without stopping the loop.
             try
	  {
		   switch(locked)
		   {
			 case 0:
			 topPorts[i].setMode(states[i]);
			 topPorts[i].repaint();

			 break;

			 case 2:

			 topPorts[i].setMode(altStates[i]);
			 topPorts[i].repaint();

			 break;

			 }
    }
           catch (Exception exc) {;}
		 }


}

}
