/*
 * Shows a read-only, unsorted table of pending firmware upgrades, one row per element of the list
 * given to the constructor. buildLayout must run before loadValues, because it creates the table
 * that loadValues fills. The header is a tree: Interface stands alone, a "Switch" group holds the
 * current and suggested columns, and a "CPE" group holds model, current and suggested. loadValues
 * wraps each list element in a SummaryTable bound to this panel and replaces all table rows with
 * the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Panel that lists details on pending firmware upgrade for
 * the LRE modules.
 */
class LreUpgradeDetailsPanel extends BasePanel 
{
    private BoxPanel panel;
    
    /**
     * Created in buildLayout, so it is null until that method has run.
     */
    private CellValidator upgradeTable;

    private HelpSession env;

	/**
 	 * List of FirmwareUpgradeRow elements.
 	 */
    private List upgradeList;
    
    /**
     * These column indexes run 0 to 5 in the constructor and follow the order of the header labels
     * passed to the table in buildLayout.
     */
    public final int interfaceColumn;
	
    public final int currentSwitchColumn;
	
    public final int suggestedSwitchColumn;
	
    public final int modelColumn;
	
    public final int currentCpeColumn;
	
    public final int suggestedCpeColumn;

    private final BasePanel owner;

	/**
     * Constructor.
	 * @param upgradeList List of FirmwareUpgradeRow elements
 	 */	
    LreUpgradeDetailsPanel(BasePanel owner, HelpSession env, List upgradeList, UnusedStub unused)
    {
		this(owner, env, upgradeList);
    }

    /**
     * Fixes the six column indexes once; they never change afterwards.
     */
    private LreUpgradeDetailsPanel(BasePanel owner, 
								   final HelpSession env, 
								   final List upgradeList) 
	{
		super(env);
		this.owner = owner;
	
		interfaceColumn = 0;
		currentSwitchColumn = 1;
		suggestedSwitchColumn = 2;
		modelColumn = 3;
		currentCpeColumn = 4;
		suggestedCpeColumn = 5;
	
		this.env = env;
		this.upgradeList = upgradeList;
    }

	/**
 	 * Implementation of method called to build the panel.
 	 */
    public void buildLayout() 
	{
        setTitle("LRE Software Upgrade Details");
        setHelpId("lreupdet");
        panel = new BoxPanel();
		//Construct the column header tree with Switch and CPE groups
		PortTree portTree = new PortTree();
		// Leaves are added in column order, so the header tree lines up with the label array.
		portTree.addLeaf(interfaceColumn);
		PortTree switchCols = new PortTree("Switch");
		portTree.addChild(switchCols);
		switchCols.addLeaf(currentSwitchColumn);
		switchCols.addLeaf(suggestedSwitchColumn);
		PortTree cpeCols = new PortTree("CPE");
		portTree.addChild(cpeCols);
		cpeCols.addLeaf(modelColumn);
		cpeCols.addLeaf(currentCpeColumn);
		cpeCols.addLeaf(suggestedCpeColumn);
		upgradeTable =
            new CellValidator(env,new String[]{"Interface",
                                               "Current",
                                               "Suggested",
                                               "Model",
                                               "Current",
                                               "Suggested"}, portTree);
		upgradeTable.setPreferredSize(540,300);
		// One false flag for each of the six columns, so no cell can be edited.
		upgradeTable.setEditableColumns(new boolean[]{false,false,false,false,false,false});
		upgradeTable.setSortable(false);
		upgradeTable.addChangeListener(this);
		panel.addComponent(upgradeTable);
		addPanel(panel);
	}
	
	/**
 	 * Loads the panel with data to be displayed.
 	 */
	public void loadValues(Component2 comp) throws LoadException 
	{
        List list = new ArrayList();
        Iterator iter = upgradeList.iterator();
        SummaryTable table = null;
        while ( iter.hasNext() )
		{
            // Every list element must be a FirmwareUpgradeRow, or this cast throws
            // ClassCastException; an empty list leaves the table with no rows.
            table = new SummaryTable(this, (FirmwareUpgradeRow)iter.next());
            list.add( table );
        }
        upgradeTable.setRows(list);
	}
}
