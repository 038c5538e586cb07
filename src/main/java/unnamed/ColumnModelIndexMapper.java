/*
 * Translates a column's position in the table view to its index in the table model, using the
 * column model given at construction. This way, columns the user reorders still map to the right
 * data.
 */
package unnamed;

import javax.swing.table.TableColumnModel;

//--------------------------------------------------------------------------
class ColumnModelIndexMapper implements IndexMapper {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private TableColumnModel columnModel;
    private final ConfigTable configTable;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    public ColumnModelIndexMapper(ConfigTable configTable, TableColumnModel columnModel) {
        this.configTable = configTable;
        this.columnModel = columnModel;
    }

    //----------------------------------------------------------------------
    public int toModelIndex(int viewIdx) {
        // viewIdx must be a valid position in the column model. For example, after model column 3
        // is moved to view position 0, toModelIndex(0) returns 3.
        return columnModel.getColumn(viewIdx).getModelIndex();
    }

}//END of ColumnModelIndexMapper class.
