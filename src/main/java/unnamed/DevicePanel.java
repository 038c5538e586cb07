/*
 * Base panel for a device on the front panel view: it loads the LED images, paints the device
 * image, side bands, name, firmware and status text, and turns mouse releases into selection
 * changes or a context menu. A release either toggles or replaces the device's place in the
 * selection vector and in FrontPanelView, or opens a menu that is built once and held in a static
 * field for every panel. Subclasses set the layout fields and fill the state arrays that painting
 * and isStateSet read.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class DevicePanel
extends ModulePanel2
implements MenuItemLabels
{
int locked;
/**
 * The default 4 matches none of the LED cases in ConsolePanel, so an unset state paints as off.
 */
byte state=4;
byte[] states;
byte[] altStates;
byte[] levels;
byte[] flags;
byte[] codes;
byte[] bits;
byte[] codesC;

int deviceX, deviceY, panelHeight,panelWidth,modeButton,panelCount;

public Color borderColor2;
public Color buttonColor;

Image offImage;
Image greenImage;
Image amberImage;
Image blinkGreenImage;
Image blinkAmberImage;

/**
 * Static, so one menu serves all panels; its Properties binding points at whichever panel first
 * opened it, until resetPopup clears the field.
 */
private static ContextMenu popupMenu;
    private final String[] popupItems = {
	">Device>Device Manager...",
		    ">Device>Host Name...",
		    ">Cluster>Delete Cluster...",
		    ">Cluster>Remove From Cluster...",
		    ">Reports>Bandwidth Graphs...",
		    ">Device>Properties...",
		    ">Device>-----"
	    };

public DevicePanel(final Device device)
{
	super(device);
	this.setLayout(null);
	this.setBackground(Color.black);

    button.setToolTipText("Mode");
	button.setBorder(BorderFactory.createRaisedBevelBorder());

	addMouseListener(this);

	offImage=FrontPanelView.app.getImageLoader().getImage("blackled.gif");
    greenImage=FrontPanelView.app.getImageLoader().getImage("greenled.gif");
    amberImage=FrontPanelView.app.getImageLoader().getImage("amberled.gif");
	blinkGreenImage=FrontPanelView.app.getImageLoader().getImage("blinkgreenled.gif");
	blinkAmberImage=FrontPanelView.app.getImageLoader().getImage("rpsblinkamber.gif");
}

public int getDefaultWidth()
	{
		return width;
	}

	public int getSlotCount()
	{
		return height;
	}

	public void paintComponent(Graphics g)
	{
	   super.paintComponent(g);
      g.drawImage(image, 2, 10 , this);
      // side bands
     g.setColor(new Color (112,145,170));
     g.fillPolygon(bandXs,bandYs,4);
     g.setColor(new Color (52,85,110));
     g.fillPolygon(bandXsRight,portOffsets,4);

// label cluster device
    if (device.isCommandSwitch())
		{
	g.setColor(Color.yellow);
	g.drawString(device.getLabel(),330,23);
		}
// label software version


g.setColor(Color.white);
		g.drawString(device.getFirmware(),560,21);

	g.drawString(device.getName(),70,21);
	// Read-only mode takes precedence over the down message, and both are drawn at the same spot
	// as the cluster label.
	if(!device.isWritable())
	{
	g.setColor(Color.red);
	g.drawString("Not Supported in Read-Only Mode",330,23);
	}
	else if(!device.isUp())
		{
			g.setColor(Color.red);
	g.drawString("Switch is Down",330,23);
}
	}

public void update(Graphics g){
        paintComponent(g);
    }

	public void actionPerformed(ActionEvent ev)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
}
public void mousePressed(MouseEvent e)
{
}
	public void mouseReleased(MouseEvent e)
	{
// After a drag, the release only clears the device selection and hands the event to the
// superclass.
if (dragging) /// case when we release from dragging
{
clearSelection2();
super.mouseReleased(e);
dragging=false;
return;
}
if(!(e.getSource() instanceof DevicePanel)  && !(e.getSource() instanceof ModuleView)) return;

    if(!selectedSlots.isEmpty())
		{
	    clearSelection ();
	    selection.removeAllElements();
		}
Vector  labeledClusters =  FrontPanelView.getLabeledClusters();

	// Re-highlights the colored ports of every labeled cluster after the slot selection has been
	// cleared.
	for(int j=0;j<labeledClusters.size();j++)
		{
			Vector coloredPorts = ((Device)labeledClusters.get(j)).getColoredPorts();

		if(coloredPorts.size()!=0)
			{
		FrontPanelView.selectItems(coloredPorts,null);
			}
		}
// plain click without the right button
if (!e.isPopupTrigger()&&((e.getModifiers()&e.BUTTON3_MASK)==0))
			{
	// Control-click toggles this device: if it is already selected it is unmarked and removed,
	// otherwise it is added without touching the others.
	if (e.isControlDown()) {
	    for (int i=0; i<selection.size(); i++) {
		if (selection.elementAt(i) == device) {
			this.setBorderColor((Color)null);
			setBorder(BorderFactory.createLineBorder(Color.black));
		    selection.removeElementAt(i);
		    FrontPanelView.removeSelection(device);
		    return;
		}
	    }
	    selection.addElement(device);
	    FrontPanelView.addSelection(device);
	    return;
	}
	else
		{
	    // A plain click replaces the whole selection with this device and marks it with a yellow
	    // border.
	    clearSelection2();
	    this.setBorderColor(Color.yellow);
			 setBorder(BorderFactory.createLineBorder(Color.yellow));
	    selection.addElement(device);
	    FrontPanelView.selectCluster(device);

		}
			}
else showPopup(e);
}


public void mouseEntered(MouseEvent e)
{
	if (e.getSource() instanceof JButton)
    {
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
}

public void mouseExited(MouseEvent e)
{
setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}


	private void  clearSelection2 ()
	{
	    // Each selected Device's painter is cast to DevicePanel, so every selected device must be
	    // painted by one.
	    for (int i=0; i<selection.size(); i++) {

			((Device)selection.elementAt(i)).setColor((Color)null);
			((DevicePanel)((Device)selection.elementAt(i)).getPainter()).setBorder(BorderFactory.createLineBorder(Color.black));
	}
FrontPanelView.clearTreeSelection ();
			selection.removeAllElements();
}

public boolean isStateSet (int stateIndex)
{
    // True only for state codes 1, 8 and 14; a null array gives false, but stateIndex must lie
    // within the array.
    if (states != null && (states[stateIndex] == 1
	|| states[stateIndex] == 8 || states[stateIndex] == 14))
    {
	return true;
    }
    return false;
}

public DialogWindow get2(String query)
    {
	return null;
    }

    public boolean contains(String query)
    {
	return false;
    }

    public void remove(String query)
    {
	// Compares references, so only the same String object as this literal opens the properties
	// page.
	if (query == ">Device>Properties...")
	{
	    new DevicePropertiesPage (FrontPanelView.app).show (">Device>Properties...");
	}

    }

    public void put(String query, String value)
    {
	//noop
    }
private void showPopup (MouseEvent ev) {

    int groupMode = 0;
	// groupMode becomes 1 when this device is already selected, and the popup then opens for the
	// existing selection unchanged.
	for (int i=0; i<selection.size(); i++)
	{
	    if (selection.elementAt(i) == device)
		groupMode = 1;
	}
	if (groupMode == 0)
{

	// Otherwise the right click first selects the device, adding it with Control or replacing the
	// selection without it.
	if (ev.isControlDown())
	    {
		FrontPanelView.addSelection(device);
	    }
		else
		{

	    clearSelection2();

	    FrontPanelView.selectCluster(device);

		}
		this.setBorderColor(Color.yellow);
			 setBorder(BorderFactory.createLineBorder(Color.yellow));
	    selection.addElement(device);

	}
    if (popupMenu == null) {
	popupMenu = new ContextMenu(FrontPanelView.app, popupItems);
	popupMenu.setItemBinding(">Device>Properties...", this);
    }
    popupMenu.applyFilter();
    popupMenu.getPopupMenu().show(ev.getComponent(), ev.getX(), ev.getY());
}
public static void resetPopup () { popupMenu = null; }

}
