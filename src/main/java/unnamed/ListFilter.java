package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The facility or mnemonic part of a syslog rule: a comma-separated list of
 * names and whether a message with one of them is included (true) or
 * excluded (false).
 */

public class ListFilter implements Cloneable
{
    private SyslogRule rule;
    private List names = new ArrayList();
    private String field;
    private boolean include;

    /**
     * @param rule    the rule the filter belongs to
     * @param list    the names, separated by commas
     * @param field   "facility" or "mnemonic"
     * @param include true if messages with a listed name match
     */
    public ListFilter(SyslogRule rule, String list, String field, boolean include)
    {
        this.rule = rule;
        this.field = field;
        this.include = include;
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens())
        {
            String name = st.nextToken().trim();
            if (name.length() > 0)
                names.add(name.toUpperCase());
        }
    }

    /** True if the message's facility (or mnemonic) passes the filter. */
    public boolean matches(String value)
    {
        boolean listed = (value != null) && names.contains(value.trim().toUpperCase());
        return include ? listed : !listed;
    }

    public Object clone() throws CloneNotSupportedException
    {
        ListFilter copy = (ListFilter) super.clone();
        copy.names = new ArrayList(names);
        return copy;
    }
}
