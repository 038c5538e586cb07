/*
 * Each method returns true to allow adding or removing the selected items.
 */
package unnamed;

import java.util.List;

public interface RowConstraint
{
	boolean validateAdd (ListSelectionPanel source, List selected);
	boolean validateRemove (ListSelectionPanel source, List selected);
}
