/*
 * Runnable that moves one fixed item from the panel's left list model to its right one. It reaches
 * both models through ListSelectionPanel's static accessors.
 */
package unnamed;

//--------------------------------------------------------------------------
class ModelRefreshTask implements Runnable {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private final ListSelectionPanel listSelectionPanel;
    private final ListItem itemToMove;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    ModelRefreshTask(ListSelectionPanel listSelectionPanel, ListItem itemToMove) {
        this.listSelectionPanel = listSelectionPanel;
        this.itemToMove = itemToMove;
    }

    //----------------------------------------------------------------------
    public void run() {
        // Because the item is added before it is removed, it sits in at least one of the two
        // models at every point between the calls.
        ListSelectionPanel.getRightModel(listSelectionPanel).add(itemToMove);
        ListSelectionPanel.getLeftModel(listSelectionPanel).remove(itemToMove);
    }

}
