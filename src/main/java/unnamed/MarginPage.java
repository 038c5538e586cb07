/*
 * Lets the user edit margin values for a list of PortRow3 rows in a three-column table of
 * Interface, Downstream and Upstream, where only the two margin columns are editable. onShow turns
 * each row into a SelectionRow holding its id, current name and current mode. applyChanges matches
 * the edited items back to rows by comparing interface name with row id, writes the margin and
 * lock values into the row objects from the constructor's list in place, and re-validates each
 * matched row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Panel for editing the downstream and upstream margins of the given rows. */
class MarginPage extends BasePanel {
    private EditableTextField upstreamField;
    private EditableTextField downstreamField;
    public HelpSession context;
    private List rows;

    /**
     * These indexes 0, 1 and 2 follow the header order given to the CellValidator in buildUi.
     * setEditor and setSelectedIndex rely on that order.
     */
    public final int interfaceColumn;
    public final int downstreamColumn;
    public final int upstreamColumn;
    private final RateSelectionPanel owner;
    private CellValidator marginPanel;// the panel used to enter margins


    public MarginPage(RateSelectionPanel owner, HelpSession context, List rows) {
        super(context);
        this.owner = owner;
        this.interfaceColumn = 0;
        this.downstreamColumn = 1;
        this.upstreamColumn = 2;
        this.context = context;
        this.rows = rows;
    }


    public void buildUi() {

        setTitle("Specify Margin");
        setHelpId("margin");



        BoxPanel margins = new BoxPanel();

        PortTree marginTree = new PortTree();
        marginTree.setLevel(0);

        PortTree downstreamCheck = new PortTree("Margin");
        marginTree.addChild(downstreamCheck);
        downstreamCheck.setLevel(1);

        upstreamField = new EditableTextField();

        downstreamCheck.setLevel(2);

        downstreamField = new EditableTextField();

        marginPanel = new CellValidator(context,
                new String[] { "Interface", "Downstream", "Upstream"},
                marginTree);
    	marginPanel.setEditor(downstreamColumn, downstreamField);
    	marginPanel.setEditor(upstreamColumn, upstreamField);
    	marginPanel.setSize(540,260);

    	// the interface column is read-only, both margin columns are editable
    	boolean[] flags = {false, true, true};
    	marginPanel.setEditableColumns(flags);

        marginPanel.addChangeListener(this);
        marginPanel.setShowHeader(false);
        marginPanel.setSelectedIndex(downstreamColumn);
        margins.add(marginPanel);

        addPanel(margins);
    }

    /**
     * Fills the table only when the margin panel is shown, rebuilding the items from the current
     * rows each time.
     */
    public void onShow(Component2 comp) throws ValidationException {

        if (comp == marginPanel) {
            List items = new ArrayList();
            for(Iterator it = rows.iterator(); it.hasNext();) {
               PortRow3 row = (PortRow3)it.next();
               items.add(new SelectionRow(this, row.getId(), row.getCurrentName(), row.getCurrentMode()));
            }
            marginPanel.setItems(items);
        }
    }

    /**
     * Compares every edited item with every row, so each row whose id equals an item's interface
     * name is updated, duplicates included. The margin is copied only when rate selection is
     * enabled, and the mode only when the item is locked. The method always returns true.
     */
    public boolean applyChanges(Component2 comp) throws ValidationException {
        if (comp == marginPanel) {
            for(Iterator iter = marginPanel.getItems().iterator(); iter.hasNext();) {
                SelectionRow setting = (SelectionRow)iter.next();
                for(Iterator it = rows.iterator(); it.hasNext();) {
                    PortRow3 row = (PortRow3)it.next();
                    if(setting.getInterfaceName().equals(row.getId())) {
                         if(setting.isRateSelectionEnabled())
                             row.setCurrentName(setting.getMarginValue());
                         if(setting.isLocked())
                             row.setCurrentMode(setting.getLockValue());

                        // re-validate the row in its own editor, if it has one
                        CellValidator editor = row.getValidator();
                        if (editor != null)
                            editor.validateRow(row);
                    }
                }
            }
         }
         return true;
    }
}
