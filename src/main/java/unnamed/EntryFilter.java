package unnamed;

/**
 * A filter of table rows (see EntryMap): tells whether a row meets all its
 * criteria.
 */

public interface EntryFilter
{
    boolean matchesAll(CellModel row);
}
