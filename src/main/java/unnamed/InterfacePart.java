package unnamed;

import java.util.StringTokenizer;

/**
 * The numeric part of an interface name, such as "0/1" in "FastEthernet0/1"
 * or "3" in "(3)", compared number by number (slot, port, subinterface).
 */

class InterfacePart
{
    private final VersionParser context;
    private final String text;

    InterfacePart(VersionParser context, String text)
    {
        this.context = context;
        this.text = text;
    }

    /**
     * Compares two parts number by number; a part that runs out of numbers
     * first is the smaller.  Non-numeric pieces are compared as text.
     */
    static int compare(InterfacePart p1, InterfacePart p2)
    {
        StringTokenizer t1 = new StringTokenizer(p1.text, "/.:");
        StringTokenizer t2 = new StringTokenizer(p2.text, "/.:");
        while (t1.hasMoreTokens() && t2.hasMoreTokens())
        {
            String s1 = t1.nextToken().trim();
            String s2 = t2.nextToken().trim();
            int code;
            try
            {
                code = Integer.parseInt(s1) - Integer.parseInt(s2);
            }
            catch (NumberFormatException e)
            {
                code = s1.compareTo(s2);
            }
            if (code != 0)
                return code;
        }
        if (t1.hasMoreTokens())
            return 1;
        if (t2.hasMoreTokens())
            return -1;
        return 0;
    }
}
