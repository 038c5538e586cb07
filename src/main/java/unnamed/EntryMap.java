/*
 * Row filter made of per-column criteria. Each entry maps a column number to an EntryValue, and a
 * row passes only when the cell in every listed column matches its criterion.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//--------------------------------------------------------------------------
public class EntryMap implements EntryFilter {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    protected Map entries = new HashMap(); // key is column #. value is EntryValue.

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    public boolean matchesAll(CellModel row) {

        // An empty map passes every row, since the loop never runs. The first failing column ends
        // the scan.
        Iterator it = entries.keySet().iterator();
        while (it.hasNext()) {
            Integer col = (Integer)it.next();
            EntryValue val = (EntryValue)entries.get(col); // criterion value

            if (!row.getCell(col.intValue()).matches(val)) {
                return false; // this criterion failed
            }
        }
        return true; // all criteria passed
    }

    //----------------------------------------------------------------------
    public void clear() {
        entries.clear();
    }

    //----------------------------------------------------------------------
    public void put(int col, String value) {
        // A second put for the same column replaces the first: put(2, "up") followed by put(2,
        // "down") leaves one criterion, "down".
        entries.put(new Integer(col), new EntryValue(value));
    }

    //----------------------------------------------------------------------
    public boolean hasEntries() {
        return !entries.isEmpty();
    }

}//END of EntryMap class.
