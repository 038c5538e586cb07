package unnamed;

/**
 * A panel containing a row of interface icons and a label.
 * Each icon in the <code>ComponentRowPanel</code> is taken from a port
 * of the module that was used to construct the panel.
 */
public class ComponentRowPanel extends LabelPanel2
{
	/** 
	 * Constructs a <code>ComponentRowPanel</code>.
	 *
	 * @param module any module which represents the component
	 *               for which this panel is being constructed
	 */
	public ComponentRowPanel(SlotModule module)
	{
		super(module);

		/**constants*/
		cursorX = 0;
		cursorY = 0;
		// Ports are placed left to right with a 7 pixel gap. Example: 20 pixel icons start at x =
		// 0, 27, 54.
		gap = 7;
		
		// one panel per port of the module
		ports = new ModulePanel2[module.getPortCount()];
		
		for(int i = 0; i < module.getPortCount(); i++)
		{
		  ports[i] = (module.getPort(i)).getWidget();
	
		  // Each widget is 6 pixels taller than its image.
		  ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight + 6);
		  cursorX = cursorX + ports[i].imageWidth + gap;
		  ports[i].setBackground(backgroundColor);
		  this.add(ports[i]);
		}		
	} // constructor
} // ComponentRowPanel
