package unnamed;

/**
 * Reads one number of a time setting from the switch output (hours,
 * minutes, minutes to add), e.g. "02" or "30", as an Integer.
 */

public class TimeParser
{
    /**
     * Parses a decimal number; leading zeros are allowed ("08" is 8).
     */
    public static Integer parse(String value)
    {
        return Integer.valueOf(Integer.parseInt(value.trim(), 10));
    }
}
