package unnamed;

import java.util.List;

/**
 * A parsed interface name, split into base name, primary part and subpart,
 * used for ordering interfaces.
 */
class InterfaceName {
    /**
     * The constructor for the InterfaceName. Sets all of the default values
     * for the private members.
     */
    private InterfaceName(VersionParser context, String name) {
        // Parsing runs during construction, so all fields are final once the constructor returns.
        this.context = context;

        unsetCode = -1;
        baseCode = 0;
        typeCode = 1;
        primaryPart = new InterfacePart(this.context, "");
        subPart = new InterfacePart(this.context, "");
        nameKind = 0;

        rawName = name;

        parse();
    }

    /**
     * Method compareFull compares this InterfaceName with another
     * and returns the value of the comparison.
     *
     * @param name The name to compare with
     * @return The fullComparison value
     */
    private int compareFull(InterfaceName name) {
        // Names order by base name first, then primary part, then subpart.
        int code;

        /* First, compare the base name */
        code = compareBase(name);
        if (code != 0)
            return code;

        /* Next, compare the primary part */
        code = InterfacePart.compare(primaryPart, name.primaryPart);
        if (code != 0)
            return code;

        /* Next, compare the subpart */
        return InterfacePart.compare(subPart, name.subPart);
    }

    /**
     * Method compareBase compares this interface name with another
     * and returns the value of the comparison.
     *
     * @return The baseComparison value
     * @param name   The name to compare with
     */
    private int compareBase(InterfaceName name) {
        // Base names in the version's list order by their position in it. Two unlisted names order
        // alphabetically. An unlisted name has index -1, so it sorts before any listed one; for
        // example, with [Ethernet, Serial], "Foo" vs "Ethernet" gives -1.
        List bases = InterfaceTypeOrder.getBaseNames(VersionParser.getVersion(context));
        int thisbase = bases.indexOf(baseName);
        int thatbase = bases.indexOf(name.baseName);

        if ((thisbase < 0) && (thatbase < 0))
            return baseName.compareTo(name.baseName);
        else if (thisbase == thatbase)
            return 0;
        else if (thisbase > thatbase)
            return 1;
        else
            return -1;
    }

    /**
     * Method parse breaks up a string containing an interfaces name into
     * 3 substrings and assigns them to this.baseName, this.primaryPart, and
     * this.subPart
     */
    private void parse() {
        int s = 0, e = 0;

        // This is a reference comparison. An empty string built at run time skips it and returns
        // at the length check below with nameKind left 0.
        if (rawName == "") {
            nameKind = -1;
            baseName = "";
            return;
        }

        baseName = extractBaseName();

        // A name with no digit and no '(' keeps nameKind 0 and empty primary and subparts.
        if (baseName.length() == rawName.length()) { // nothing beyond basestring
            return;
        }

        // something beyond basename
        nameKind = 1;

        String tempstring = rawName.substring(baseName.length());
        // For example, "Ethernet5/2" gives primary "5/2", "Serial(3)" gives primary "3", and
        // "Serial0(1)" gives primary "0" and subpart "1".
        tempstring = stripParens(tempstring);
        s = tempstring.indexOf('(');
        e = tempstring.indexOf(')');
        if (s < 0)
            primaryPart = new InterfacePart(context, tempstring);
        else {
            primaryPart = new InterfacePart(context, tempstring.substring(0, s));
            subPart = new InterfacePart(context, tempstring.substring(s + 1, e));
        }
        return;  /* Return to where they called from*/
    }

    /**
     * Method stripParens removes parenthesis from around interface string
     * like (3) becomes 3 and (3 becomes "". Interface strings that are null
     * or do not start with a ( are returned unaffected.
     *
     * @param s The interface string
     * @return The string without the surrounding parenthesis
     */
    private String stripParens(String s) {
        if (s == null)
            return s;
        // s is never empty here, because parse only passes the text left after a shorter base
        // name.
        if (s.charAt(0) != '(')
            return s;
        int i = s.lastIndexOf(')');
        // An opening '(' with no closing ')' yields "".
        if (i < 0)
            return "";
        return s.substring(1, i);
    }

    /**
     * Method extractBaseName returns the type identifying substring of an
     * interface string. For example, when given the string Ethernet5/2, it
     * will return the string Ethernet. Returns the whole string if it has
     * no digit or parenthesis.
     *
     * @return The baseName value
     */
    private String extractBaseName() {
        char c;
        String baseString = rawName;

        for (int i = 0; i < rawName.length(); i++) {
            c = rawName.charAt(i);
            // The base name ends at the first digit or '('; for example, "Port-channel1" gives
            // "Port-channel".
            if (Character.isDigit(c) || c == '(') {
                baseString = rawName.substring(0, i);
                break;
            }
        }
        return baseString;
    }

    /**
     * Static Method compare compares two InterfaceName objects.
     *
     * @param n1 The first InterfaceName
     * @param n2 The second InterfaceName
     * @return negative if n1 less than n2<br>
     *      zero if n1 equals n2<br>
     *      positive if n1 greater than n2
     */
    static int compare(InterfaceName n1, InterfaceName n2) {
        return n1.compareFull(n2);
    }

    private final int unsetCode;
    private final int baseCode;
    private final int typeCode;
    private String rawName;
    private String baseName;
    private InterfacePart primaryPart;
    private InterfacePart subPart;
    private int nameKind;
    private final VersionParser context;

}
