package unnamed;

import java.util.List;

public class MonitoredPortsEditor
	extends BasePanel
{
	private ConfigTable sourcePortTable;
	private String title;
	private EditableTextField monitorPortField;
	private PortList availablePorts;
	private PortList monitoredPorts;
	private ActionButton addButton;
	private ActionButton removeButton;
	private ActionButton selectAllAvailableButton;
	private ActionButton selectAllMonitoredButton;
	private MonitorPortPage owner;
	private static AbstractLogger accessLevel = AbstractLogger.getLogger(1);

	public void upgradeAccess() {
	    accessLevel = AbstractLogger.getLogger(2);
	}

	public MonitoredPortsEditor(HelpSession instance, String title, ConfigTable table, MonitorPortPage page)
	{
		super(instance);
		this.title = title;
		sourcePortTable = table;
		owner = page;
	}

	public void initLayout() {

	    setTitle("Modify Monitored Ports");
	    super.setHelpId("prtmondg");

	    BoxPanel contentPanel = new BoxPanel(2);
	    BoxPanel panel = new BoxPanel(false);
	    panel.setExpandable(true);

	    addComponent(contentPanel);
	    addComponent(panel);

	    monitorPortField = new EditableTextField("Monitor Port:", 20);
	    monitorPortField.setActive(false);
	    contentPanel.addChild(monitorPortField);

	    BoxPanel available = new BoxPanel();
	    BoxPanel selection = new BoxPanel();
	    BoxPanel monitored = new BoxPanel();

	    available.setBorderTitle("Available Ports");
	    selection.setCentered(true);
	    monitored.setBorderTitle("Ports Monitored");

	    panel.addChild(available);
	    panel.addChild(selection);
	    panel.addChild(monitored);

		availablePorts = new PortList();
	    availablePorts.setSorted(false);
	    available.addChild(availablePorts);
	    selectAllAvailableButton = new ActionButton("Select All");
	    available.addChild(selectAllAvailableButton);

	    addButton = new ActionButton("Add");
	    addButton.setIcon(super.session.getResources().getImage("rarrow.gif"), 13);
	    addButton.setActive(false);
	    removeButton = new ActionButton("Remove");
	    removeButton.setIcon(super.session.getResources().getImage("larrow.gif"), 17);
		removeButton.setActive(false);
	    selection.addChild(addButton);
	    selection.addChild(removeButton);

	    monitoredPorts = new PortList();
	    monitored.addChild(monitoredPorts);
	    selectAllMonitoredButton = new ActionButton("Select All");
		monitored.addChild(selectAllMonitoredButton);

	    availablePorts.addActionHandler((ActionListener2)this);
	    selectAllAvailableButton.addActionHandler((ActionListener2)this);
	    addButton.addActionHandler((ActionListener2)this);
	    removeButton.addActionHandler((ActionListener2)this);
	    monitoredPorts.addActionHandler((ActionListener2)this);
		selectAllMonitoredButton.addActionHandler((ActionListener2)this);

	    if (sourcePortTable != null)
	      monitoredPorts.addTableListener(new MonitoredPortsTableListener(this, null));
	    else {
	      monitoredPorts.addTableListener((TableListener)this);
	    }
	}

	public void onAction(Component2 component) {
		List selected;

	    if (component.equals(addButton)) {
			selected = availablePorts.getSelectedItems();
	      monitoredPorts.addItems(selected);
	      availablePorts.removeSelected();
	    }
	    else if (component.equals(removeButton)) {
			selected = monitoredPorts.getSelectedItems();
	      availablePorts.addItems(selected);
	      monitoredPorts.removeSelected();
	    }
	    else if (component.equals(selectAllAvailableButton)) {
	      availablePorts.selectAll();
	      addButton.setActive(true);
	    }
	    else if (component.equals(selectAllMonitoredButton)) {
	      monitoredPorts.selectAll();
	      removeButton.setActive(true);
	    }
	}

	public void onSelectionChanged(Component2 component) {
	    if (component.equals(availablePorts))
	      addButton.setActive(!availablePorts.isSelectionEmpty());
	    else if (component.equals(monitoredPorts))
	      removeButton.setActive(!monitoredPorts.isSelectionEmpty());
	}

	static String getTitle(MonitoredPortsEditor editor) {
		return editor.title;
	}

	static ConfigTable getSourcePortTable(MonitoredPortsEditor editor) {
		return editor.sourcePortTable;
	}

	static EditableTextField getMonitorPortField(MonitoredPortsEditor editor) {
		return editor.monitorPortField;
	}

	static PortList getMonitoredPorts(MonitoredPortsEditor editor) {
		return editor.monitoredPorts;
	}

	static PortList getAvailablePorts(MonitoredPortsEditor editor) {
		return editor.availablePorts;
	}
}
