package unnamed;

import java.awt.Image;

/**
 *  Catalyst1924Device represents the <b>WS-C1924</b> switch
 */
public final class Catalyst1924Device
		extends Series1900Switch {

	/**
	 *  Constructor for a Catalyst WS-C1924 
	 */
	public Catalyst1924Device(ClusterData parm, HelpSession c) {
		super(parm, c);
		typeName = "WS-C1924";
		firmware = "Catalyst WS-C1924";

		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		int i;
		// Ports 1 to 24 are FastEthernetPort, all in slot 0.
		for (i = 0; i < 24; ++i)
			fixedslot.addPort(new FastEthernetPort(this, 0, i+1));

		// Numbering skips 25; the last two ports are 26 and 27.
		fixedslot.addPort(new FastEthernetPort2(this, 0, 26));
		fixedslot.addPort(new SlotPort(this, 0, 27));

		// Adding at index 0 puts the fixed slot ahead of any module the parent constructor may
		// have added.
		modules.add(0, fixedslot);
	}

	
	/**
	 *  CLI object of this instance.
	 */
	private NamedPortItem cliCache = null;

	/**
	 * Gets this instance's CLI, creating it on first use; null while no label is set.
	 */
	public CiscoSwitchCommands getCli() {
		// The CLI is built and cached only once a label is set; until then each call returns null
		// and a later call can still create it.
		if (cliCache==null) {
			if (label == null || label.equals("")) {
				return null;
			}
			cliCache =new NamedPortItem(label, port,
				hostKey, this);
		}
        
        return cliCache;
    }
	
	    public ModulePanel2 getPainter() {
        if (painter == null)
            painter = new PortLayoutPanel(this);
        return painter;
    }
	
	/**
	 *  Gets the image of this switch
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c2900.gif");
	}
}
