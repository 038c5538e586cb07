package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FloodingControlTab inner class UnknownMacsPanel. This lets the user
 * determine which ports to block flooding on.
 */
class UnknownMacsPanel extends BasePanel
{
	private ConfigTable interfaceTable;
	/** The currently selected device this panel is representing */
	private Device selectedInterface;
    private final FloodingControlTab owner;
	
	UnknownMacsPanel(FloodingControlTab owner, HelpSession p)
	{
		super(p);
        this.owner = owner;
	}
	
	public void buildLayout()
	{
		setTitle("Unknown MACs");
		interfaceTable = new ConfigTable(
			new String[] {"Interface", "Receive Unknown Unicast",
						  "Receive Unknown Multicast"});
		interfaceTable.setLayoutMode(2);
		ColumnLayout cl = new ColumnLayout();
		interfaceTable.setEditableColumns(new boolean[] {false, true, true});
		interfaceTable.setCellEditors(new CellEditor[] {null, cl, cl});
		addComponent(interfaceTable);
		
		interfaceTable.addTableListener((TableListener) this);
        interfaceTable.addSelectionListener((SelectionListener) this);
	}
	
	/**
	 * Port names and both blocked-state arrays are read from the device. The states are matched by
	 * index, so each array must hold at least as many entries as there are names.
	 */
	public void populate(Component2 source) throws ConfigException
	{
        // get the appropriate adapters
        selectedInterface = FloodingControlTab.getMenuItem(owner).getDevice();
		CiscoSwitchCommands cli = selectedInterface.getCli();
		String ipAddress = selectedInterface.getIpAddress();
		// get a list of names and stage the rows
		String[] name = cli.getPortNameList(ipAddress);
        // the device rejected the command
        if (name[0].indexOf("Invalid input") != -1)
        {
            // A rejected command is detected from the first name entry, so an empty reply throws.
            // The table is left unchanged and flooding control is marked suppressed.
            FloodingControlTab.setSuppressing(owner, true);
            return;
        }
		int len = name.length;
		List rows = new ArrayList(len);
		for(int n = 0; n < len; n++)
			rows.add(new PortRow2(name[n], null));
		interfaceTable.setRows(rows);
		
		// get the states of the checkboxes and set them
		Boolean[] prop = cli.getUnicastBlocked(ipAddress);
		for(int n = 0; n < len; n++)
			PortRow2.applyEnabled((PortRow2) rows.get(n), prop[n]);
		interfaceTable.refreshColumns(1, 1);
		prop = cli.getMulticastBlocked(ipAddress);
		for(int n = 0; n < len; n++)
			PortRow2.applyVisible((PortRow2) rows.get(n), prop[n]);
		interfaceTable.refreshColumns(2, 2);

        // and populate the gauge
        interfaceTable.fillColumn(0, FloodingControlTab.getGauge(owner).namesOf(selectedInterface));
        // the values read are the loaded state the changes are compared with
        interfaceTable.commitAll();
	}
	
	/**
	 * Each change pairs the loaded row q with the edited row r. A command is sent only for a value
	 * that differs, and the block flag sent is the inverse of the edited checkbox. The first
	 * failure stops the loop, and rows already sent stay applied on the device.
	 */
	public boolean applyChanges(Component2 source) throws ConfigException
	{
		CiscoSwitchCommands cli = selectedInterface.getCli();
		String ipAddress = selectedInterface.getIpAddress();
		// go over each row, commiting changes to checkboxes
		List results = interfaceTable.getChanges();
		for(Iterator it = results.iterator(); it.hasNext(); )
		{
			ObjectPair p = (ObjectPair) it.next();
			PortRow2 q = (PortRow2) p.first;
			PortRow2 r = (PortRow2) p.second;
			String portName = PortRow2.readName(r);
			// apply unicast changes
			if(!PortRow2.readEnabled(q).equals(PortRow2.readEnabled(r)))
			{
				String output = cli.setUnicastBlock(ipAddress, portName,
					!PortRow2.readEnabled(r));
				if(!isSuccess(output))
				{
					interfaceTable.setRowStatus(p, false, output);
					showError(output);
					return false;
				}
			}
			// apply multicast changes
			if(!PortRow2.readVisible(q).equals(PortRow2.readVisible(r)))
			{
				String output = cli.setMulticastBlock(ipAddress, portName,
					!PortRow2.readVisible(r));
				if(!isSuccess(output))
				{
					interfaceTable.setRowStatus(p, false, output);
					showError(output);
					return false;
				}
			}
			// A row is marked good only after both of its commands succeed.
			interfaceTable.setRowStatus(p, true, null);
		}
		interfaceTable.setStatus(true, null);
		return true;
	}
}
