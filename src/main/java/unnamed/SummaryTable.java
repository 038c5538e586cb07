package unnamed;

/**
 * Read-only row of six labels: product name, then current, latest and the three alternate values,
 * in that order. Events are ignored.
 */
class SummaryTable extends EditableRow
{

    private final LreUpgradeDetailsPanel owner;

    /**
     * <p>
     * Creates a new <code>SummaryTable</code> instance.
     * </p>
     * 
     * @param row
     *            a <code>FirmwareUpgradeRow</code> value
     */
    SummaryTable(LreUpgradeDetailsPanel myOwner, FirmwareUpgradeRow row)
    {
	super(new EditorWidget[] { new LabelField(row.getProductName()),
				   new LabelField(row.getCurrentVersion()),
				   new LabelField(row.getLatestVersion()),
				   new LabelField(row.getAltVersion()),
				   new LabelField(row.getAltCurrentVersion()),
				   new LabelField(row.getAltLatestVersion()) });
	owner = myOwner;
    }

    /**
     * @param source
     *            a <code>Component2</code> value
     */
    public void onEvent(Component2 source)
    {
    }
}
