package unnamed;

/**
 * BackboneFast tab of the STP page (StpPanel), added for the 12.1 EA ("vegas") and calhounII
 * switches, the ones with ">Device>STP Backbone Fast...": enables or disables BackboneFast.
 */
final class VegasStpPanel extends BasePanel
{
	private final StpPanel owner;

	private ColumnLayout backboneFastCheckbox;

	VegasStpPanel(final StpPanel stpPanel, final HelpSession helpSession)
	{
		super(helpSession);
		owner = stpPanel;
	}

	public void buildLayout()
	{
		setTitle("BackboneFast");
		backboneFastCheckbox = new ColumnLayout("Enable BackboneFast");
		addComponent(backboneFastCheckbox);
		backboneFastCheckbox.addTableListener((TableListener) this);
	}

	public void loadRows(final Component2 component) throws PanelException
	{
		final Device device = StpPanel.getMenuItem(owner).getDevice();
		backboneFastCheckbox.loadValue(device.getCli().isBackboneFastEnabled(device.getIpAddress()));
	}

	public boolean applyChanges(final Component2 component) throws PanelException
	{
		if (!backboneFastCheckbox.isModified())
			return true;
		final Device device = StpPanel.getMenuItem(owner).getDevice();
		final String output = device.getCli().setBackboneFast(device.getIpAddress(), backboneFastCheckbox.isChecked());
		final boolean ok = isCommandSuccessful(output);
		backboneFastCheckbox.setStatus(ok, ok ? null : output);
		return ok;
	}
}
