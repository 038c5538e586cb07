package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An IOS software version such as "12.1(11)EA1", split into its numbers and
 * letters so that versions can be compared: parse(a).compareTo(b) is -1, 0
 * or 1 as version a is older than, the same as, or newer than version b.
 */

public class VersionParser
{
    private String version;
    private List parts;

    private VersionParser(String version)
    {
        this.version = version;
        this.parts = split(version);
    }

    public static VersionParser parse(String version)
    {
        return new VersionParser(version);
    }

    /** Returns the version text the parser was made from. */
    public static String getVersion(VersionParser parser)
    {
        return parser.version;
    }

    /** Splits "12.1(11)EA1" into 12, 1, 11, "EA", 1. */
    private static List split(String version)
    {
        List parts = new ArrayList();
        int i = 0;
        while (i < version.length())
        {
            char c = version.charAt(i);
            int start = i;
            if (Character.isDigit(c))
            {
                while (i < version.length() && Character.isDigit(version.charAt(i)))
                    i++;
                parts.add(Integer.valueOf(version.substring(start, i)));
            }
            else if (Character.isLetter(c))
            {
                while (i < version.length() && Character.isLetter(version.charAt(i)))
                    i++;
                parts.add(version.substring(start, i));
            }
            else
            {
                i++;
            }
        }
        return parts;
    }

    public int compareTo(String other)
    {
        List those = split(other);
        for (int i = 0; i < parts.size() && i < those.size(); i++)
        {
            Object a = parts.get(i);
            Object b = those.get(i);
            int code;
            if (a instanceof Integer && b instanceof Integer)
                code = ((Integer) a).compareTo((Integer) b);
            else
                code = a.toString().compareTo(b.toString());
            if (code != 0)
                return code < 0 ? -1 : 1;
        }
        if (parts.size() == those.size())
            return 0;
        return parts.size() < those.size() ? -1 : 1;
    }
}
