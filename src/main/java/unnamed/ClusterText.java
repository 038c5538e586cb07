package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Formats lists of values read from the cluster for display.
 */
public final class ClusterText
{
	private ClusterText()
	{
	}

	/** The items separated by ", "; empty for a null list. */
	public static String join(List items)
	{
		StringBuffer text = new StringBuffer();
		if (items == null)
			return "";
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			if (text.length() > 0)
				text.append(", ");
			text.append(String.valueOf(it.next()));
		}
		return text.toString();
	}
}
