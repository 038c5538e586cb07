/*
 * Limits how many items a selection panel's right side may hold, and reports the given message
 * when an add would exceed it.
 */
package unnamed;

import java.util.List;

public class MaxCountConstraint implements RowConstraint
{
	private int maxCount;
	private String message;
	public MaxCountConstraint (int count, String message)
	{
		maxCount = count;
		this.message = message;
	}
	public boolean validateAdd (ListSelectionPanel source, List selected)
	{
		// With a maximum of 5, three items already on the right plus three selected gives 6, so
		// the add is rejected.
		boolean result = (selected.size() + source.getRightCount()) <= maxCount;
		if (!result)
		{
			source.setError(true, message);
		}
		return result;
	}
	public boolean validateRemove (ListSelectionPanel source, List selected)
	{
		return true;
	}
}
