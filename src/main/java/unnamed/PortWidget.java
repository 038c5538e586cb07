/*
 * A front panel view of one port that turns mouse releases into port selection and opens a context
 * menu shared by all widgets. The inherited selection and selectedSlots vectors act as parallel
 * lists of device and port, added by selectPort and selectPorts and removed by deselectPort in
 * pairs, while a yellow border marks a widget as selected. mouseReleased sets activePort and
 * owner, and showPopup, selectPort, deselectPort and remove depend on them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

// Front panel view of a single port, handling port selection and its popup menu
public class PortWidget extends ModulePanel2 implements KeyedStore
{
	Dimension size;
	Rectangle bounds;
	String portName;
	String slotType;
	PortWidget activePort;
	DevicePanel owner;
	String selectedSlotType;
	private static ContextMenu menu;
	private static final String [] MENU_ITEMS =
	{
		">Popup>Port Settings...",
		">Popup>VLAN...",
		">Port>Port Security...",
		">Reports>Link Graphs...",
		">port>Select All Ports..."
	};

	public PortWidget(NetworkPort port)
	{
		super(port);
		setLayout(null); // override default layout
	}

	/**
	 * Draws the inherited image and label over the base painting; a new 9-point font is made on
	 * each paint.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(image, baseWidth, baseY,
			imageWidth, imageHeight, this);
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 9));
		g.drawString(label, labelX, labelY);
	}

	/**
	 * Paints directly, skipping the default clear.
	 */
	public void update(Graphics g)
	{
		paintComponent(g);
	}
	
	/**
	 * Popping up on an unselected port first selects it, replacing the selection unless Control is
	 * held; a selected port keeps the current selection. The Select All binding is re-pointed at
	 * this widget on each popup.
	 */
	private void showPopup(MouseEvent evt)
	{
		if ((activePort.hasBorderColor()) == false)
		{
			if (evt.isControlDown() == false)
			{
				clearSelection();
				selection.removeAllElements();
			}
			selectPort(((ModulePanel2)owner).device,
			((ModulePanel2)activePort).slotInfo);
		}
		if (menu == null) 
			menu = new ContextMenu(FrontPanelView.app,
				MENU_ITEMS);
		menu.setItemBinding(">port>Select All Ports...", this);
		menu.applyFilter();
		menu.getPopupMenu().show(evt.getComponent(),
			evt.getX(), evt.getY());
	}

	// Selection is handled when the mouse is released
	public void mousePressed(MouseEvent evt)
	{
	}

	// Manage selection slot interaction
	public void mouseReleased(MouseEvent evt)
	{
		super.mouseReleased(evt);
		// A release that ends a drag only clears the flag and leaves the selection alone.
		if (super.dragging)
		{
			super.dragging = false;
			return;
		}
		Component sourceComponent = (Component) evt.getSource();
		Component c;
		owner = null;
		if (isInteractive(sourceComponent) &&
			isEditable(sourceComponent))
		{
			activePort = (PortWidget) evt.getSource();
			c = sourceComponent.getParent(); // Start looking for owner here
			// The source must sit inside a DevicePanel, or the walk reaches a null parent and
			// throws.
			while ((c instanceof DevicePanel) == false)
				c = c.getParent();
			owner = (DevicePanel) c;

			// Devices selected without any port selection are uncoloured and dropped before port
			// selection begins.
			if (selection.size() > 0 && selectedSlots.isEmpty())
			{
				for (int i = 0; i < selection.size(); i++)
					((Device)selection.elementAt(i)).setColor(null);
				selection.removeAllElements();
			}
			FrontPanelView.clearTreeSelection();
			// A popup trigger or the meta modifier opens the menu instead of changing the
			// selection here.
			if (evt.isPopupTrigger() || ((evt.getModifiers() & Event.META_MASK)
				!= 0))
			{
				showPopup(evt);
				return;
			}
			selectedSlotType = activePort.slotType;
			// Control toggles only this port and keeps the rest of the selection.
			if (evt.isControlDown())
			{
				if (activePort.hasBorderColor())
					deselectPort(((ModulePanel2)owner).device,
					((ModulePanel2)activePort).slotInfo);
				else
					selectPort(((ModulePanel2)owner).device,
					((ModulePanel2)activePort).slotInfo);
				return;
			}
			// Shift leaves the selection as it is.
			if (evt.isShiftDown()) return;
			// A plain click clears everything, uncolours devices and selects only this port.
			clearSelection();
			for (int i = 0; i < selection.size(); i++)
				((Device)selection.elementAt(i)).setColor(null);
			selection.removeAllElements();
			selectPort(((ModulePanel2)owner).device,
			((ModulePanel2)activePort).slotInfo);
		} // End if
	}

	/**
	 * The border doubles as the selected flag and is checked on activePort, not on the port
	 * argument, so a second call for a selected port adds no duplicate pair.
	 */
	void selectPort(Device device, NetworkPort port)
	{
		if (activePort.hasBorderColor() == false)
		{
			activePort.setBorderColor(Color.yellow);
			activePort.repaint();
			selection.addElement(device);
			selectedSlots.addElement(port);
		}
	}

	/**
	 * Each index where both vectors hold this device and port is removed, and activePort's border
	 * is cleared.
	 */
	void deselectPort(Device device, NetworkPort port)
	{
		for (int i = 0; i < selection.size(); i++)
		{
			if (selection.elementAt(i) == device &&
				selectedSlots.elementAt(i) == port) 
			{
				activePort.setBorderColor(null);
				activePort.repaint();
				selection.removeElementAt(i);
				selectedSlots.removeElementAt(i);
			}
		}
	}

	public DialogWindow get2(String key) 
	{ 
		return null;
	}

	public boolean contains(String key) { return false; }

	/**
	 * The key is ignored; every port the active port's device lists by name is selected, which
	 * needs activePort from an earlier click and a PortWidget panel on each port.
	 */
	public void remove(String key)
	{
		Device device =
			((ModulePanel2)activePort).slotInfo.getOwner();
		List list = device.getPortNames();
		Iterator iterator = list.iterator();
		NetworkPort [] ports = new NetworkPort [list.size()];
		for (int i = 0; iterator.hasNext(); i++)
			ports[i] = device.findPort((String)iterator.next());
		selectPorts(device, ports);
	}

	public void put(String key, String value) 
	{
	}

	void selectPorts(Device device, NetworkPort [] ports)
	{
		boolean contained = false;
		for (int i = 0; i < selection.size(); i++)
			if (selection.elementAt(i) == device) contained = true;
		for (int i = 0; i < ports.length; i++)
		{
			PortWidget port = (PortWidget)ports[i].getPanel();
			// Already bordered ports are skipped, so repeating select-all adds no duplicate pairs.
			if (port.hasBorderColor() == false)
			{
				port.setBorderColor(Color.yellow);
				port.repaint();
				selectedSlots.addElement(ports[i]);
				selection.addElement(device);
			}
		}
	}

	/**
	 * Drops the shared menu so the next popup builds it afresh.
	 */
	public static void resetPopup() { menu = null; }
}
