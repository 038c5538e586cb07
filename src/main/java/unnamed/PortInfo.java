package unnamed;

import java.text.Format;
import java.text.MessageFormat;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * One port's row of the Port Settings / Port Status tables: the value of
 * each column, set by column with setValue(column, value).  The named
 * getters and setters read and change the columns of the settings table by
 * their titles (PortColumnModel: Port, Description, Status, Duplex, Speed,
 * Flow Control, Port Fast, Priority, Inline Power); they return "" for a
 * column the row does not have.  The table keeps a clone of each row as
 * loaded to find the changed rows.
 */

public class PortInfo implements ValueList
{
    /** Format of the values of a row: the value itself. */
    protected static final Format DEFAULT_FORMAT = new MessageFormat("{0}");

    protected Device device;
    protected ColumnSpec columns;
    protected int columnCount;
    protected String[] values;
    protected Format format = DEFAULT_FORMAT;
    protected TableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    protected TableCellRenderer renderer = defaultRenderer;

    /**
     * @param device  the switch the port belongs to
     * @param columns the columns of the table the row is shown in
     * @param values  the values of the row's columns, or null for none yet
     */
    public PortInfo(Device device, ColumnSpec columns, String[] values)
    {
        this.device = device;
        this.columns = columns;
        this.values = (values == null) ? new String[0] : values;
        this.columnCount = this.values.length;
    }

    /** Sets the row's column values (their number is the column count). */
    protected void setHeaders(String[] values)
    {
        this.values = values;
    }

    protected void setFormat(Format format)
    {
        this.format = format;
    }

    protected void setRenderer(TableCellRenderer renderer)
    {
        this.renderer = renderer;
    }

    public Object get(int column)
    {
        if (column < 0 || column >= values.length)
            return null;
        return values[column];
    }

    public void set(int column, Object value)
    {
        setValue(column, (value == null) ? null : value.toString());
    }

    public void setValue(int column, String value)
    {
        if (column >= values.length)
        {
            String[] grown = new String[Math.max(column + 1, columnCount)];
            System.arraycopy(values, 0, grown, 0, values.length);
            values = grown;
        }
        values[column] = value;
    }

    public boolean isValid()
    {
        return true;
    }

    public Object clone()
    {
        try
        {
            PortInfo copy = (PortInfo) super.clone();
            copy.values = values.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /** The column of the settings table with the given title, -1 if none. */
    protected int columnOf(String title)
    {
        String[] titles = (columns instanceof PortColumnModel)
            ? ((PortColumnModel) columns).getSettingsColumns()
            : columns.getNames();
        for (int i = 0; i < titles.length; i++)
        {
            if (titles[i].equals(title))
                return i;
        }
        return -1;
    }

    private String getColumn(String title)
    {
        Object value = get(columnOf(title));
        return (value == null) ? "" : value.toString();
    }

    private void setColumn(String title, String value)
    {
        int column = columnOf(title);
        if (column >= 0)
            setValue(column, value);
    }

    public String getName()
    {
        return getColumn("Port");
    }

    public String getPortName()
    {
        return getName();
    }

    public String getDescription()
    {
        return getColumn("Description");
    }

    public void setDescription(String value)
    {
        setColumn("Description", value);
    }

    public String getStatus()
    {
        return getColumn("Status");
    }

    public void setStatus(String value)
    {
        setColumn("Status", value);
    }

    public String getDuplex()
    {
        return getColumn("Duplex");
    }

    public void setDuplex(String value)
    {
        setColumn("Duplex", value);
    }

    public String getSpeed()
    {
        return getColumn("Speed");
    }

    public void setSpeed(String value)
    {
        setColumn("Speed", value);
    }

    public String getFlowControl()
    {
        return getColumn("Flow Control");
    }

    public void setFlowControl(String value)
    {
        setColumn("Flow Control", value);
    }

    public String getPortFast()
    {
        return getColumn("Port Fast");
    }

    public String getPortfast()
    {
        return getPortFast();
    }

    public void setPortFast(String value)
    {
        setColumn("Port Fast", value);
    }

    public String getPriority()
    {
        return getColumn("Priority");
    }

    public void setPriority(String value)
    {
        setColumn("Priority", value);
    }

    public String getInlinePower()
    {
        return getColumn("Inline Power");
    }

    public String getPowerInline()
    {
        return getInlinePower();
    }

    public void setInlinePower(String value)
    {
        setColumn("Inline Power", value);
    }
}
