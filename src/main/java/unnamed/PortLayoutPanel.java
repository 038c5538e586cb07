/*
 * Places the port widgets of the device's first module in one row, starting at (72, 33), each
 * placed to the right of the last with a one-pixel gap, and adds each widget to this panel.
 */
package unnamed;

public class PortLayoutPanel extends ViewToggleHandler
{
	public PortLayoutPanel(final Device device)
	{
		super(device);
		this.cursorX = 72;
		this.cursorY = 33;
		this.gap = 1;
		this.groupGap = 5;
		this.shelfList = device.getModules();
		this.shelfIterator = this.shelfList.iterator();
		// Only the first module is laid out; an empty module list makes next() throw
		// NoSuchElementException.
		this.shelf = (SlotModule) this.shelfIterator.next();
		this.topPorts = new PortWidget[this.shelf.getPortCount()];
		for (int i = 0; i < this.shelf.getPortCount(); ++i)
		{
			this.topPorts[i] = this.shelf.getPort(i).getWidget();
			this.topPorts[i].setBounds(this.cursorX, this.cursorY,
					this.topPorts[i].portWidth,
					this.topPorts[i].portHeight);
			this.topPorts[i].setBackground(borderColor2);
			this.add(this.topPorts[i]);
			// With 20-pixel-wide ports, port 1 sits at x 93, and port 8 at 72 + 8 * 21 + 5 = 245.
			this.cursorX += this.topPorts[i].portWidth + this.gap;
			// Extra space after each group of eight ports; the last group starts at a fixed offset
			if (i == 7 || i == 15)
				this.cursorX += this.groupGap;
			else if (i == 23)
				this.cursorX = 635;
		}
	}
}
