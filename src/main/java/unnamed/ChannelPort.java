/*
 * A slot module that, when built, adds one gigabit Ethernet port numbered 1 and creates its row
 * panel on first request.
 */
package unnamed;

public class ChannelPort extends SlotModule
{
	public ChannelPort(String moduleType, int slotType, Device owner)
	{
		super(moduleType, slotType, owner);
		for (int i = 1; i < 2; i++)
			addPort(new GigabitEthernetPort(owner, slotType, i));
	}

	// Port bay graphics handler
	public ModulePanel2 getHelper()
	{
		if (helper == null) helper = new RowPanel(this);
		return helper;
	}
}
