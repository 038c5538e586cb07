/*
 * Splits text of the form leading character, then A-d-rest, where d is a single digit, into three
 * tokens: A, d and the rest. The constructor finds the first dash that is followed by a digit and
 * another dash. nextToken then returns the tokens in order while state counts down from 3.
 */
package unnamed;

class RangeTokenizer {

    int searchFrom,dashIndex;
    int state;
    String input;

    private final SyslogMessage owner;

    public RangeTokenizer(SyslogMessage outer, String input) {

        this.owner = outer;
        // The search starts at index 1, so a dash in the first character is never used and that
        // character is dropped from the first token.
        searchFrom = 1; dashIndex = 1;
        state = 0; this.input = null; // Nothing
        this.input = input;

        // Look for a "-<digit>-" sequence
        while( (dashIndex = input.indexOf("-",searchFrom)) != -1) {

            if (dashIndex + 2 < input.length() &&
                    Character.isDigit(input.charAt(dashIndex + 1)) &&
                    (input.charAt(dashIndex + 2) == '-') ) {

                state = 3; // three tokens to return
                break;
            }
            searchFrom = dashIndex + 1;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Example: "%SYS-5-CONFIG: x" gives "SYS", then "5", then "CONFIG: x", then null. Input
     * without the dash pattern returns null at once. Cases 2 and 1 move dashIndex forward, so the
     * tokens are only right when fetched in order.
     */
    public String nextToken() {

        switch (state) {

            case 3 :
                state--;
                return input.substring(1,dashIndex);
            case 2 :
                state--;
                return input.substring(++dashIndex,++dashIndex);
            case 1 :
                state--;
                return input.substring(++dashIndex);
            default:
                return null;
        }

    }


}
