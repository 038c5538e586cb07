/*
 * Base for pages that edit one integer per numbered row in a two-column table, such as a queue ID
 * per CoS value. Subclasses supply column names, the allowed value range, defaults and the loader.
 * onDataChanged applies the range to the editors and, when the table is the source, loads rows
 * through setValues. Row labels are parsed back to integers, and label minus firstIndex is the
 * array slot in getValues, collectValues and applyDefaults, so those methods need numeric string
 * labels. Select All, Set Selected and Set Defaults edit the table in place, while subclasses send
 * the edits in apply.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class QueueTablePage extends BasePanel
{
    protected Device device;
    protected DeviceSelector parentNode;
    protected BoxPanel group;
    protected ConfigTable table;
    protected ValueHolder filterField;
    protected ActionButton setDefaultsButton;
    protected ActionButton setSelectedButton;
    protected ActionButton selectAllButton;
    protected SpinnerField valueField;
    /**
     * Passed to each ValueRecord built in setValues.
     */
    private final int editableColumns[] = {0};
    /**
     * Offset for generated labels: row i is labelled i + firstIndex.
     */
    protected int firstIndex;
    /**
     * When set, these labels replace the generated numbers and also fix the row count.
     */
    protected Object rowLabels[];

    public QueueTablePage(HelpSession context, DeviceSelector deviceSelector)
    {
        super(context);
        firstIndex = 0;
        rowLabels = null;
        parentNode = deviceSelector;
    }

    public void createContent()
    {
        String columnNames[] = getColumnNames();
        group = new BoxPanel(false);
        addComponent(group);
        table = new ConfigTable(columnNames);
        table.setSelectionMode(1);
        table.setColumnWidths(150, 150);
        // Only the value column can be edited, with filterField as its cell editor.
        table.setEditableColumns(new boolean[] {
            false, true
        });
        filterField = new ValueHolder("");
        filterField.addSelectionListener(this);
        EditableTextField textEditor = new EditableTextField("", 3);
        table.setCellEditors(new CellEditor[] {
            textEditor, filterField
        });
        group.addComponent(table);
        BoxPanel buttonRow = new BoxPanel();
        buttonRow.setRightAligned(true);
        group.addComponent(buttonRow);
        selectAllButton = new ActionButton("Select All");
        setSelectedButton = new ActionButton("Set Selected");
        setSelectedButton.setEnabled(false);
        setDefaultsButton = new ActionButton("Set Defaults");
        setDefaultsButton.setEnabled(true);
        buttonRow.addComponent(selectAllButton);
        buttonRow.addComponent(setSelectedButton);
        buttonRow.addComponent(setDefaultsButton);
        BoxPanel valueRow = new BoxPanel();
        group.addComponent(valueRow);
        // Bounds stay 0–0 until onDataChanged applies the subclass range; empty text is allowed,
        // and empty text keeps Set Selected disabled.
        valueField = new SpinnerField(null, 6, 0L, 0L);
        valueField.setAllowEmpty(true);
        valueField.setEditable(false);
        valueField.addSelectionListener(this);
        valueRow.addComponent(valueField);
        selectAllButton.addActionListener(this);
        setSelectedButton.addActionListener(this);
        setDefaultsButton.addActionListener(this);
        valueField.addActionListener(this);
        table.addActionListener(this);
        table.addTableListener(this);
    }

    protected abstract int[] getValueRange();

    protected abstract String[] getColumnNames();

    protected abstract int[] getDefaultValues();

    protected abstract int[] loadValues();

    public void setValues(int values[])
    {
        // The row count comes from rowLabels when present, otherwise from values; with rowLabels
        // set, values needs at least that many entries. Null values leave every value cell empty.
        int size = values != null ? values.length : 0;
        if(rowLabels != null)
        size = rowLabels.length;
        List list = new Vector(size);
        for(int index = 0; index < size; index++)
        {
            Object rowData[] = new Object[2];
            if(rowLabels != null)
                rowData[0] = rowLabels[index];
            else
                rowData[0] = Integer.toString(index + firstIndex);
            if(values == null)
                rowData[1] = null;
            else
                rowData[1] = new Long(values[index]);
            list.add(new ValueRecord(rowData, editableColumns));
        }

        table.setRows(list);
    }

    protected int[] getValues()
    {
        int values[];
        // With generated labels the array is sized from getLastIndex, and each cell's value lands
        // in slot label minus firstIndex.
        if(rowLabels != null)
            values = new int[table.getRowCount()];
        else
            values = new int[getLastIndex() + 1];
        for(Iterator cells = table.getRows().iterator(); cells.hasNext();)
        {
            Cell cell = (Cell)cells.next();
            int index = parseIndex(cell.get(0));
            int value = ((Long)cell.get(1)).intValue();
            values[index - firstIndex] = value;
        }

        return values;
    }

    protected int[] collectValues()
    {
        // Every slot starts at -1 so that unchanged rows stay marked; only rows in the table's
        // change list receive their new value. For example, eight rows from 0 with only row "3"
        // set to 2 yield {-1, -1, -1, 2, -1, -1, -1, -1}.
        int values[] = new int[getLastIndex() + 1];
        for(int index = 0; index < values.length; index++)
           values[index] = -1;

        for(Iterator pairs = table.getChanges().iterator(); pairs.hasNext();)
        {
            ObjectPair pair = (ObjectPair)pairs.next();
            Cell cell = pair.second;
            int fieldIndex = parseIndex(cell.get(0));
            int fieldValue = ((Long)cell.get(1)).intValue();
            values[fieldIndex - firstIndex] = fieldValue;
        }

        return values;
    }

    private void applySelected()
    {
        // The spinner text is parsed once, and the same Long goes into column 1 of each selected
        // row; the refresh then covers all rows.
        Long defaultValue = new Long(valueField.getText());
        for(Iterator records = table.getSelectedRows().iterator(); records.hasNext(); ((ValueRecord)records.next()).set(1, defaultValue));
        table.fireRowsUpdated(0, table.getRowCount() - 1);
    }

    private void applyDefaults()
    {
        Iterator records = table.getRows().iterator();
        // Each row's default is picked by its parsed label, so the defaults array must reach every
        // label minus firstIndex.
        int defaults[] = getDefaultValues();
        while(records.hasNext())
        {
            ValueRecord record = (ValueRecord)records.next();
            int index = parseIndex(record.get(0));
            record.set(1, new Long(defaults[index - firstIndex]));
        }

        table.fireRowsUpdated(0, table.getRowCount() - 1);
    }

    protected void setRowLabels(Object labels[])
    {
        rowLabels = labels;
    }

    protected int parseIndex(Object target)
    {
        return Integer.parseInt((String)target);
    }

    protected int getLastIndex()
    {
        // For example, firstIndex 0 and 8 rows give 7.
        return (firstIndex + table.getRowCount()) - 1;
    }

    // Only ranges listing more than two values are checked for membership
    public void validateEdit(Component2 source)
    {
        // Two-element ranges act only as the bounds set in onDataChanged; empty editor text
        // returns without touching the error state.
        int range[] = getValueRange();
        if(range.length > 2)
        {
            int fieldValue = -1;
            if(source == valueField)
            {
                if(valueField.getText().equals(""))
                    return;
                fieldValue = (int)valueField.getParsedValue();
            }
            else
            if(source == filterField)
            {
                if(filterField.getText().equals("") || filterField.getIntValue() == null)
                    return;
                fieldValue = filterField.getIntValue().intValue();
            }
            else
            {
                return;
            }
            boolean valueFound = false;
            for(int index = 0; index < range.length; index++)
                if(fieldValue == range[index])
                {
                    valueFound = true;
                    break;
                }

            // The source's error flag is set or cleared here, and Set Selected checks
            // valueField.hasError before applying.
            if(valueFound)
                ((BorderedCellEditor)source).setErrorState(false, null);
            else
                ((BorderedCellEditor)source).setErrorState(true, "Not a valid value");
        }
    }

    public void onDataChanged(Component2 source)
    {
        if(parentNode != null)
            device = parentNode.getDevice();
        int range[] = getValueRange();
        // The first and last range entries become the bounds of both editors, so {1, 4} gives 1–4.
        valueField.setRange(range[0], range[range.length - 1]);
        filterField.setRange(range[0], range[range.length - 1]);
        // Rows are reloaded only when the table is the source of the data change.
        if(source == table)
        setValues(loadValues());
    }

    public abstract boolean apply(Component2 component2);

    public void onActionPerformed(Component2 source)
    {
        if(source == selectAllButton)
            table.selectAll();
        else
        if(source == setSelectedButton)
        {
            if(!valueField.hasError())
                applySelected();
        } else
        if(source == setDefaultsButton)
            applyDefaults();
        else
        if(source == valueField)
        {
            // Set Selected is usable only with at least one selected row and non-empty spinner
            // text; the same check runs on table actions and on selection changes.
            setSelectedButton.setEnabled(!table.isSelectionEmpty() && !valueField.getText().equals(""));
        } else
        if(source == table)
            setSelectedButton.setEnabled(!table.isSelectionEmpty() && !valueField.getText().equals(""));
    }

    public void onSelectionChanged(Component2 source)
    {
        if(source == table)
            setSelectedButton.setEnabled(!table.isSelectionEmpty() && !valueField.getText().equals(""));
    }
}
