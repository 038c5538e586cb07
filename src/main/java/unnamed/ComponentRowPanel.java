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
		gap = 7;
		
		// one panel per port of the module
		panels = new ModulePanel2[module.getPortCount()];
		
		for(int i = 0; i < module.getPortCount(); i++)
		{
		  panels[i] = (module.getPort(i)).getWidget();
	
		  panels[i].setBounds(cursorX, cursorY, panels[i].imageWidth, panels[i].imageHeight + 6);
		  cursorX = cursorX + panels[i].imageWidth + gap;
		  panels[i].setBackground(backgroundColor);
		  this.add(panels[i]);
		}		
	} // constructor
} // ComponentRowPanel
