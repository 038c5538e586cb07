/*
 * Base for cell editors that, when validation is on, defer to a CellChecker for the cell at a
 * remembered row and column. A change goes through onChange, which asks the checker whether the
 * edit is valid, then either applies it and runs a full check or rejects it. Error states set on
 * the editor are recorded in the checker as well. Borders are picked by priority from the
 * checker's results and the selection, and each is built once from a 2-pixel colored line and then
 * reused. With validation off, most methods fall back to ValidatingCell's behaviour.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;

//--------------------------------------------------------------------------
public abstract class BorderedCellEditor extends ValidatingCell implements CellEditor {

    //**********************************************************************
    // Attributes.
    //**********************************************************************
    static final Color background = new JTable().getBackground();
    /**
     * Both colors come from a throwaway JTable, so the selected-row and unselected borders take
     * the table's default colors.
     */
    static final Color selectionBackground = new JTable().getSelectionBackground();

    /**
     * When true, change handling, cancelling, stopping and focus are governed here rather than by
     * the superclass. Change it through setValidationActive so the state is refreshed.
     */
    protected boolean validationActive; 
    protected CellChecker validator;

    protected Border selectedBorder;
    protected Border defaultBorder;

    private boolean cellSelected;
    /**
     * Cell this editor stands for. It is set through setPositionOf and passed to the checker in
     * onChange, setErrorState and resolveBorder.
     */
    private int row, column;

    private EditorAdapter editorAdapter;

    //**********************************************************************
    // Operations.
    //**********************************************************************
    //-----------------------------------------------------------------------
    protected void setCellSelected(boolean isSelected) {
        cellSelected = isSelected;
    }

    //-----------------------------------------------------------------------
    private void setPosition(int row, int col) {
        this.row = row;
        this.column = col;
    } // setPosition

    //-----------------------------------------------------------------------
    Border getBorderFor(int row, int col, boolean isSelectedRow) {

        // Picks one border by priority: error, then warning, then the selected cell at this
        // editor's own position, then selected row, then default. For example, a cell with both an
        // error and a warning gets the error border. Each border is created on first need and
        // cached in its field, so later calls reuse it.
        Border cellBorder;

        if(validator.hasError(row, col)) {
            if(errorBorder == null){
                errorBorder = createBorder(ValidatingCell.errorColor);
            }
            cellBorder = errorBorder;

        } else if(validator.hasWarning(row, col)) {
            if(warningBorder == null) {
                warningBorder = createBorder(ValidatingCell.warningColor);
            }
            cellBorder = warningBorder;
        } else if (cellSelected && (row == this.row) && (col == this.column)) {
            if(selectedCellBorder == null) {
                selectedCellBorder = createBorder(ValidatingCell.selectedColor);
            }
            cellBorder = selectedCellBorder;
        } else {
            if (isSelectedRow) {
                if (selectedBorder == null) {
                    selectedBorder = createBorder(BorderedCellEditor.selectionBackground);
                }
                cellBorder = selectedBorder;
            } else {
                if (defaultBorder == null) {
                    defaultBorder = createBorder(BorderedCellEditor.background);
                }
                cellBorder = defaultBorder;
            }
        }

        return cellBorder;
    } // getBorderFor

    //-----------------------------------------------------------------------
    protected Border createBorder(Color color) {

        // The outer 2-pixel line carries the state color. The inner part depends on
        // validationActive at creation time, and because getBorderFor caches its results, a cached
        // border keeps the inner part it was built with.
        Border cellBorder = BorderFactory.createLineBorder(color, 2);

        Border tempBorder;
        // With validation on, only the colored line is used; with it off, the editor's original
        // border sits inside the line.
        if (validationActive) {
            tempBorder = null;
        } else {
            tempBorder = getOriginalBorder();
        }

        cellBorder = BorderFactory.createCompoundBorder(cellBorder, tempBorder);

        return cellBorder;
    } // createBorder

    // Models override this method to reflect state of their cell editors.
    //-----------------------------------------------------------------------
    Border resolveBorder() {

        // The isSelectedRow argument is false here, so this path never yields the selected-row
        // border. Without a checker, the superclass decides.
        if (validationActive && validator != null) {
            return getBorderFor(row, column, false);
        } else {
            return super.resolveBorder();
        }
    } // resolveBorder

    //-----------------------------------------------------------------------
    protected void onChange() {

        if (validationActive && validator != null) {

            // An invalid edit is rejected outright. A valid one is applied through the superclass
            // first, so the check that follows runs after the change has been applied.
            if(validator.isValid(row, column)) {
                super.onChange();

                // Validations are only performed for valid changes.
                checkCell(row, column);
            } else {
                rejectChange();
            }
        } else {
            super.onChange();
        }
    } // onChange

    //-----------------------------------------------------------------------
    public void setErrorState(boolean error, String message) {

        if (validationActive && validator != null) {
            // Recorded in the checker at this editor's position; the superclass is then called
            // whether or not validation is on.
            validator.setState(row, column, error, message);
        }
        super.setErrorState(error, message);
    } // setErrorState

    //-----------------------------------------------------------------------
    boolean canCancelEdit() {

        // With validation on, cancelling is always allowed.
        if (!validationActive) return super.canCancelEdit();
        return true;
    } // canCancelEdit

    //-----------------------------------------------------------------------
    public void stopEditing() {

        // With validation on, stopping an edit does nothing here.
        if (!validationActive) super.stopEditing();
    } // stopEditing

    //-----------------------------------------------------------------------
    public void checkCell(int row, int col) {
        // Requires a validator; unlike onChange, this method does not check for null.
        validator.check(row, col);
    } // checkCell

    //-----------------------------------------------------------------------
    public void setValidationActive(boolean active) {

        this.validationActive = active;
        // Refreshes so the editor reflects the new mode at once.
        refreshState();
    } // setValidationActive

    //-----------------------------------------------------------------------
    public void setValidator(CellChecker validator) {
        this.validator = validator;
    } // setValidator

    //-----------------------------------------------------------------------
    public Object getAdapter(Component2 adapterFactory) {

        // One adapter is made on the first call and returned on every later call; the factory
        // argument is not used.
        if (editorAdapter == null) {
            editorAdapter = new EditorAdapter(this, null);
        }

        return editorAdapter;
    } // getAdapter

    //-----------------------------------------------------------------------
    public void focusGained(FocusEvent ev) {

        // Focus gains are ignored while validation is active.
        if (!validationActive) super.focusGained(ev);
    } // focusGained

    //-----------------------------------------------------------------------
    public abstract DefaultCellEditor createEditor(Component2 adapterFactory);

    //----------------------------------------------------------------------
    static void setPositionOf(BorderedCellEditor editor, int row, int column) {
        // Static entry point that lets other classes set the private position.
        editor.setPosition(row, column);
    }

} // BorderedCellEditor
