package unnamed;

import java.util.Vector;

/**
 * Walks the values parsed from a CLI answer (one table line per value),
 * handing out each line as a TableRow, and splits a line into its
 * delimited fields.
 */

public class LineReader
{
    private String[] lines;
    private int index;

    public LineReader(String[] lines)
    {
        this.lines = lines;
        this.index = 0;
    }

    public boolean hasNext()
    {
        return index < lines.length;
    }

    public TableRow next()
    {
        return new TableRow(lines[index++]);
    }

    /**
     * Splits the line on the delimiter, keeping empty fields.
     *
     * @return the fields in order (empty when there is no line)
     */
    public static Vector split(String line, String delimiter)
    {
        Vector fields = new Vector();
        if (line == null)
            return fields;
        int start = 0;
        int where;
        while ((where = line.indexOf(delimiter, start)) != -1)
        {
            fields.addElement(line.substring(start, where));
            start = where + delimiter.length();
        }
        fields.addElement(line.substring(start));
        return fields;
    }
}
