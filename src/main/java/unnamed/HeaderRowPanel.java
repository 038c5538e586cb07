package unnamed;

/**
 * A panel containing a row of interface icons, suitable for use as a header row.
 * The icons are taken from the ports of the first module of a
 * <code>CommonSwitch2</code>.
 */
public class HeaderRowPanel extends PortModePanel
{
	
	/** 
	 * Constructs a <code>HeaderRowPanel</code> containing a row of interface 
	 * icons equivalent to the icons in the specified <code>CommonSwitch2</code>.
	 * @param cs the <code>CommonSwitch2</code> to base this panel on
	 */
	public HeaderRowPanel(Device cs)
	{
		// The device must have at least one module, or the first next() throws.
		super(cs);
		
		/* CONSTANTS */
		/** X position of first icon */
		cursorX = 72;
		/** Y position of the first icon */
		cursorY = 97;
		/** The amount of space between each icon in this panel. */
		gap = 7;

		/**list of modules in this device */
	   shelfList = cs.getModules();

		/**next module to paint */
		shelfIterator = shelfList.iterator();

		/**first module of the device */
	   	shelf = (SlotModule)(shelfIterator.next());

		/* the first module shows the group of ports on top of the schematic */ 
		((ModulePanel2) this).topPorts = new PortWidget[shelf.getPortCount()];
		// The first module's ports run along the top starting at (72, 97), each 10 pixels taller
		// than its image.
		for(int i = 0; i < shelf.getPortCount(); i++)
		{
		  ((ModulePanel2) this).topPorts[i] = (shelf.getPort(i)).getWidget();
		  ((ModulePanel2) this).topPorts[i].setBounds(cursorX, cursorY, 
								((ModulePanel2) this).topPorts[i].imageWidth, 
								((ModulePanel2) this).topPorts[i].imageHeight + 10);

		  // bar across the top of the schematic 
		  cursorX = cursorX + ((ModulePanel2) this).topPorts[i].imageWidth + gap;
		  // Adds groupGap after the eighth port.
		  if(i == 7)            //grouping
		  {
			  cursorX += groupGap;
		  }

		  ((ModulePanel2) this).topPorts[i].setBackground(borderColor2);  
		  this.add(((ModulePanel2) this).topPorts[i]);
		}

		/**list of modules in this device */
		shelfList = cs.getModules();

		/**next module to paint */
		shelfIterator = shelfList.iterator();

		/**first module of the device */
	   	shelf = (SlotModule)(shelfIterator.next());

	    // The iterator was rebuilt and the first module consumed again, so this loop starts at the
	    // second module.
	    columnIndex = 1;
	   	while(shelfIterator.hasNext())
		{
			shelf = (SlotModule)(shelfIterator.next());
			// to show only the existing modules in the header row panel
			if(shelf.getName().equalsIgnoreCase("na") ||
				shelf.getName().equalsIgnoreCase("unknown") ||
				shelf.getName().equalsIgnoreCase("empty"))
			{
				// Empty slots still advance the column, so later modules keep their positions.
				columnIndex++;
				continue; 
			}
			hoverModule = shelf.getHelper();
		    this.add(layoutItem(hoverModule, columnIndex)); 	
			// Column 1 fills midPorts. Every later module overwrites bottomPorts, so the last one
			// shown wins.
			if(columnIndex == 1)	
				((ModulePanel2) this).midPorts = hoverModule.ports;
			else	
				((ModulePanel2) this).bottomPorts = hoverModule.ports;
			columnIndex++;
		}
	} // constructor
} // HeaderRowPanel
