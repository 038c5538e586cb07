package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A helper class for parsing tables returned by network devices. Two table
 * styles are supported; one using whitespace as the column delimiter, and one
 * using fixed column positions taken from the header row. In both cases the
 * header row is skipped, and optionally the line below it as well.
 */
public class TableParser {

	/**
	 * Same as parseFixedWidthTable.
	 */
	public static String[][] parseTable(final String table,
			final boolean skipTwoLines) throws ApiException {
		return parseFixedWidthTable(table, skipTwoLines);
	}

	/**
	 * Returns a reference to a two dimensional array of strings extracted from
	 * the source text. The column start positions are taken from the headings
	 * in the first row; if skipTwoLines is set, the row below the headings is
	 * skipped too. A row with an empty first column is appended to the
	 * previous row; an ApiException is thrown if the first data row has an
	 * empty first column.
	 */
	public static String[][] parseFixedWidthTable(final String table,
			final boolean skipTwoLines) throws ApiException {
		final List result = new ArrayList();
		LineNumberReader in = null;
		final String tempLine1;
		String line;
		List columnOffsets;
		String[] row;

		try {
			in = new LineNumberReader(new StringReader(table));

			// Read column headers, determine column widths
			line = in.readLine();
			// A column starts at each non-blank that follows a blank in the header, and the first
			// column starts at 0.
			columnOffsets = findColumnStarts(line);
			if (skipTwoLines)
				tempLine1 = in.readLine();

			// Parse the rest of the table
			while ((line = in.readLine()) != null) {
				// A blank line gives all-empty columns, so it appends nothing to the previous row,
				// or throws if no row has been added yet.
				row = splitAtColumns(line, columnOffsets);

				if (!isRowStart(row)) {
					if (result.size() == 0) {
						throw new ApiException("Empty col in the first row.");
					}
					// append the columns to the last row
					appendRow((String[]) result.get(result.size() - 1), row);
				} else {
					result.add(row);
				}

			}
		} catch (final IOException e) {
			throw (ApiException) new ApiException(e.getMessage())
					.fillInStackTrace();
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
			}
		}
		return (String[][]) result.toArray(new String[result.size()][]);
	}

	/**
	 * Returns a reference to a two dimensional array of strings extracted from
	 * the source text. The columns are delimited by blank spaces. The first row
	 * is skipped as headings; if skipTwoLines is set, the row below it is
	 * skipped too. Rows with an empty first column are handled as in
	 * parseFixedWidthTable.
	 */
	public static String[][] parseSpacedTable(final String table,
			final boolean skipTwoLines) throws ApiException {
		final List result = new ArrayList();
		LineNumberReader in = null;
		final String tempLine1;
		String line;
		String[] row;

		try {
			in = new LineNumberReader(new StringReader(table));

			// Skip the column headers
			line = in.readLine();
			if (skipTwoLines)
				tempLine1 = in.readLine();

			// Parse the rest of the table
			while ((line = in.readLine()) != null) {
				// StringTokenizer yields no empty tokens, so every non-blank line here starts a
				// new row.
				row = splitTokens(line, " ");
				if (row.length == 0) {
					continue;
				}

				if (!isRowStart(row)) {
					if (result.size() == 0) {
						throw new ApiException("Empty col in the first row.");
					}
					// append the columns to the last row
					appendRow((String[]) result.get(result.size() - 1), row);
				} else {
					result.add(row);
				}

			}
		} catch (final IOException e) {
			throw (ApiException) new ApiException(e.getMessage())
					.fillInStackTrace();
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
			}
		}
		return (String[][]) result.toArray(new String[result.size()][]);
	}

	// A row whose first column is empty continues the previous row.
	private static boolean isRowStart(final String[] row) {
		return row[0].equals("") ? false : true;
	}

	// Appends each column of a continuation row to the same column of dest.
	private static void appendRow(final String[] dest, final String[] row) {
		// Columns are joined with no separator, and columns past dest's length are dropped.
		for (int i = 0; i < dest.length && i < row.length; i++) {
			dest[i] = new StringBuffer(dest[i]).append(row[i]).toString();
		}
	}

	/**
	 * For example, "Port  Name Status" gives [6, 11]. A blank before the first heading also makes
	 * an offset, and the text before it becomes column 0.
	 */
	private static List findColumnStarts(final String headline) {
		final List offsets = new ArrayList();
		boolean hasBlank = false;
		for (int idx = 0; idx < headline.length(); idx++) {
			if ((headline.charAt(idx) != ' ') && hasBlank) {
				offsets.add(new Integer(idx));
				hasBlank = false;
			} else if (headline.charAt(idx) == ' ') {
				hasBlank = true;
			}
		}
		return offsets;
	}

	private static String[] splitTokens(final String row, final String del) {
		final StringTokenizer st = new StringTokenizer(row, del);
		final String[] columns = new String[st.countTokens()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = st.nextToken();
		}
		return columns;
	}

	// Split text at column starting positions specified by a List of integers
	private static String[] splitAtColumns(final String row, final List offsets) {
		// Gives offsets.size()+1 trimmed columns, and columns past the end of a short row are
		// empty. For example, [6, 11] on "Gi1   x" gives "Gi1", "x" and "".
		final String[] columns = new String[offsets.size() + 1];
		Iterator i = offsets.iterator();
		int columnCount = 0;
		int colStart = 0;
		int colEnd = -1;
		while (i.hasNext()) {
			colEnd = ((Integer) i.next()).intValue();

			if (colStart >= row.length()) {
				columns[columnCount] = "";
			} else if (colEnd >= row.length()) {
				columns[columnCount] = row.substring(colStart).trim();
			} else {
				columns[columnCount] = row.substring(colStart, colEnd).trim();
			}
			colStart = colEnd;
			columnCount++;
		}
		if (colStart >= row.length()) {
			columns[columnCount] = "";
		} else {
			columns[columnCount] = row.substring(colStart).trim();
		}
		return columns;
	}
}
