package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Load/save listener of the monitored-ports list of the Modify Monitored
 * Ports dialog opened from the monitor port page: the monitor port chosen
 * there and the ports it monitors come from (and go back to) the row
 * selected in the page's port table, which the page then sends.
 */
class MonitoredPortsTableListener implements TableListener
{
	private final MonitoredPortsEditor editor;

	/** The second argument is an unused marker (always null). */
	MonitoredPortsTableListener(MonitoredPortsEditor editor, Object unused)
	{
		this.editor = editor;
	}

	private NamedItemList getSelectedRow()
	{
		List selected = MonitoredPortsEditor.getSourcePortTable(editor).getSelectedItems();
		return selected.isEmpty() ? null : (NamedItemList) selected.get(0);
	}

	public void loadValues(Component2 source)
	{
		NamedItemList row = getSelectedRow();
		if (row == null)
			return;
		MonitoredPortsEditor.getMonitorPortField(editor).setText(row.getName());

		PortList monitored = MonitoredPortsEditor.getMonitoredPorts(editor);
		monitored.selectAll();
		monitored.removeSelected();
		monitored.addItems(row.getItems());

		// every other port of the table can be monitored
		List others = new ArrayList();
		for (Iterator it = MonitoredPortsEditor.getSourcePortTable(editor).getRows().iterator(); it.hasNext();)
		{
			String name = ((NamedItemList) it.next()).getName();
			if (!name.equals(row.getName()) && !row.getItems().contains(name))
				others.add(name);
		}
		PortList available = MonitoredPortsEditor.getAvailablePorts(editor);
		available.selectAll();
		available.removeSelected();
		available.addItems(others);
	}

	public boolean saveValues(Component2 source)
	{
		NamedItemList row = getSelectedRow();
		if (row == null)
			return true;
		PortList monitored = MonitoredPortsEditor.getMonitoredPorts(editor);
		monitored.selectAll();
		row.setItems(new CommaSeparatedList(monitored.getSelectedItems()));
		ConfigTable table = MonitoredPortsEditor.getSourcePortTable(editor);
		table.refreshRows(0, table.getRows().size() - 1);
		return true;
	}
}
