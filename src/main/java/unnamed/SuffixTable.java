/*
 * A static table from a key such as "12.0" to its list of suffix strings, built once when the
 * class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SuffixTable
{
	static Map suffixMap = buildSuffixMap();

	public static List getSuffixes(String synonym)
	{
		if (suffixMap.containsKey(synonym) == false)
			return Collections.EMPTY_LIST;
		// The stored list itself is returned, so a caller's changes alter it for later lookups;
		// unknown keys get the shared immutable empty list.
		return (List) suffixMap.get(synonym);
	}

	static Map buildSuffixMap()
	{
		Map suffixes = new HashMap();
		List list = new ArrayList();
		list.add("");
		list.add("SA");
		suffixes.put("11.2", list);

		list = new ArrayList();
		list.add("");
		list.add("XP");
		list.add("XU");
		list.add("XW");
		list.add("WC");
		suffixes.put("12.0", list);

		list = new ArrayList();
		list.add("");
		list.add("EA");
		suffixes.put("12.1", list);

		return suffixes;
	}
}
