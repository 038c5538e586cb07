/*
 * Fetches per-port values from the switch by sending fixed /exec/show/html command paths through
 * executeFirst. Each method maps the reply lines to 14 per-port values: names without spaces,
 * status messages, duplex text, portfast "checked" markers or descriptions. Replies are held in
 * the shared lines field, so each call overwrites the previous reply.
 */
package unnamed;

public class PortStatusParser extends NamedPortItem
{

    public PortStatusParser(String s, int i, String s1)
    {
        super(s, i, s1);
    }

    public PortStatusParser(String s, int i, String s1, Device commonswitch2)
    {
        super(s, i, s1, commonswitch2);
    }

    public String[] getL2PortNames(String s)
    {
        lines = executeFirst(s, "/exec/show/html/port-name/CR");
        // A null reply, or one whose first entry is null, returns null instead of an array.
        if(lines == null || lines[0] == null)
            return null;
        // entries 0-11 and 13-14 of the reply are used, entry 12 is skipped
        String as[] = new String[14];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        String as1[] = new String[as.length];
        for(int j = 0; j < as.length; j++)
            as1[j] = removeSpaces(as[j]);

        return as1;
    }

    public String[] getPortStates(String s)
    {
        lines = executeFirst(s, "/exec/show/html/port-status/CR");
        // The array is one entry shorter than the reply, so a 15-line reply gives exactly the 14
        // kept entries. Each value is parsed as an integer index into statusMessages, so a
        // non-numeric line throws NumberFormatException.
        String as[] = new String[lines.length - 1];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        String as1[] = new String[as.length];
        for(int j = 0; j < as.length; j++)
        {
            int k = Integer.parseInt(as[j]);
            as1[j] = super.statusMessages[k];
        }

        return as1;
    }

    public String[] getPortActualDuplexes(String s)
    {
        lines = executeFirst(s, "/exec/show/html/duplex-status/CR");
        String as[] = new String[lines.length - 1];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        return as;
    }

    /**
     * Finds the port whose cleaned name equals s1 and returns "checked" if its portfast entry is
     * "1", or an empty string otherwise. getL2PortNames replaces lines, so when no name matches,
     * the returned lines[0] is the first line of the port-name reply.
     */
    public String getPortfastStatus(String s, String s1)
    {
        lines = executeFirst(s, "/exec/show/html/port-fast/CR");
        String as[] = new String[14];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        String as1[] = getL2PortNames(s);
        for(int j = 0; j < as1.length; j++)
            if(as1[j].equals(s1) && as1[j].equals(s1))
                if(as[j].equals("1"))
                    return "checked";
                else
                    return "";

        return lines[0];
    }

    public String[] getPortfastStates(String s)
    {
        lines = executeFirst(s, "/exec/show/html/port-fast/CR");
        if(lines == null || lines[0] == null)
            return null;
        String as[] = new String[14];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        String as1[] = new String[14];
        // Entries equal to "1" become "checked" and all others become an empty string, so "0" and
        // "2" both read as unchecked.
        for(int j = 0; j < as1.length; j++)
            if(as[j].equals("1"))
                as1[j] = "checked";
            else
                as1[j] = "";

        return as1;
    }

    public String[] getPortDescriptions(String s)
    {
        lines = executeFirst(s, "/exec/show/html/port-description/CR");
        String as[] = new String[14];
        for(int i = 0; i < 12; i++)
            as[i] = lines[i];

        as[12] = lines[13];
        as[13] = lines[14];
        return as;
    }

    private String lines[];
}
