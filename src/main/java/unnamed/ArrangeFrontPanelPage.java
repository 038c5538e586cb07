package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Arrange Front Panel page (>View>Arrange Front Panel..., the class "wz" of MainMenu): the
 * cluster members in their front-panel order (show cluster order); the user moves a member
 * up or down; OK/Apply sends the new order (cluster order n,n,n) and reads the cluster data
 * again, so that the front panel view lays its switches out in the new order.
 */
public class ArrangeFrontPanelPage extends BasePanel
{
	private ClusterData clusterData;
	private String loadedOrder;
	private ConfigTable memberTable;
	private ActionButton upButton;
	private ActionButton downButton;

	public ArrangeFrontPanelPage(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("Arrange Front Panel");

		memberTable = new ConfigTable(new String[] { "Member", "Host Name", "Device Type" });
		memberTable.setSelectionMode(0);
		memberTable.setEditable(false);
		memberTable.addTableListener((TableListener) this);
		memberTable.addActionListener((ActionListener2) this);
		addComponent(memberTable);

		upButton = new ActionButton("Move Up");
		upButton.setActive(false);
		downButton = new ActionButton("Move Down");
		downButton.setActive(false);
		BoxPanel buttonBox = new BoxPanel();
		buttonBox.addComponent(upButton);
		buttonBox.addComponent(downButton);
		addComponent(buttonBox);
		upButton.addActionListener((ActionListener2) this);
		downButton.addActionListener((ActionListener2) this);
	}

	public void onAction(Component2 source)
	{
		if (source == upButton || source == downButton)
		{
			int from = memberTable.getRows().indexOf(memberTable.getSelectedRows().get(0));
			int to = source == upButton ? from - 1 : from + 1;
			memberTable.moveRow(from, to);
			memberTable.setSelectedRow(Math.max(0, Math.min(to, memberTable.getRowCount() - 1)));
			setModified(true);
		}
	}

	public void onSelectionChanged(Component2 source)
	{
		if (source == memberTable)
		{
			upButton.setActive(!memberTable.isSelectionEmpty());
			downButton.setActive(!memberTable.isSelectionEmpty());
		}
	}

	/** Lists the members in the order of the front panel view. */
	public void refresh(Component2 source) throws Exception
	{
		if (source != memberTable)
			return;
		clusterData = (ClusterData) this.session.getCallbacks().getData("clusterdata");
		List members = clusterData.getMembers();
		int[] order = clusterData.getSwitchOrder();
		List rows = new ArrayList();
		for (int i = 0; i < members.size(); i++)
		{
			Device device = order != null ? clusterData.findSwitchByEsn(order[i]) : (Device) members.get(i);
			rows.add(new ValueRecord(new Object[] { String.valueOf(device.getSlotCount()),
					device.getName(), device.getTypeName() }, new int[] { 0 }));
		}
		memberTable.setRows(rows);
		loadedOrder = getOrder();
	}

	/** Sends the new order, then has the cluster data read again (the front panel re-lays). */
	public boolean applyChanges(Component2 source) throws Exception
	{
		if (source != memberTable || getOrder().equals(loadedOrder))
			return true;
		String result = clusterData.getCommandSwitch().getSnmp().splitCommand(getOrder());
		if (!checkResult(result))
			return false;
		this.session.getCallbacks().invalidateAdapter("clusterdata");
		this.session.getCallbacks().getData("clusterdata");
		return true;
	}

	/** The member numbers in the order shown, e.g. "0,2,1". */
	private String getOrder()
	{
		StringBuffer order = new StringBuffer();
		for (Iterator it = memberTable.getRows().iterator(); it.hasNext();)
		{
			if (order.length() > 0)
				order.append(',');
			order.append(((ValueRecord) it.next()).get(0));
		}
		return order.toString();
	}
}
