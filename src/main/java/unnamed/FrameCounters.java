/*
 * Declares which labelled counters to pull from a counter listing and sums groups of them.
 * parseCounters registers each label with a field position and a flag through parseNthField; the
 * getters then parse the stored strings with Long.parseLong. Every name the getters read from
 * countersByName is registered here with true, and every name read from alternateCounters with
 * false. parseLong throws NumberFormatException on a null or non-numeric value, so each summed
 * label needs a parsed numeric entry.
 */
package unnamed;

public class FrameCounters extends AbstractFrameCounters
  {
  public FrameCounters(String _name)
    {
    super(_name);
    }

  protected void parseCounters()
    {
    // Labels such as this one are registered twice, field 1 with true and field 2 with false, so
    // one label feeds both flags.
    parseNthField(1, "Bytes", true);
    parseNthField(2, "Bytes", false);

    parseNthField(1, "Unicast frames", true);
    parseNthField(2, "Unicast frames", false);
    parseNthField(1, "Multicast frames", true);
    parseNthField(2, "Multicast frames", false);
    parseNthField(1, "Broadcast frames", true);
    parseNthField(2, "Broadcast frames", false);

    // From here on each label is registered once, taking field 1 only.
    parseNthField(1, "Discarded frames", true);
    parseNthField(1, "No dest, unicast", false);

    parseNthField(1, "Too old frames", true);
    parseNthField(1, "No dest, multicast", false);

    parseNthField(1, "Deferred frames", true);
    parseNthField(1, "No dest, broadcast", false);

    parseNthField(1, "1 collision frames", true);
    parseNthField(1, "2 collision frames", true);
    parseNthField(1, "Alignment errors", false);

    parseNthField(1, "3 collision frames", true);
    parseNthField(1, "FCS errors", false);

    parseNthField(1, "4 collision frames", true);
    parseNthField(1, "Oversize frames", false);

    parseNthField(1, "5 collision frames", true);
    parseNthField(1, "Undersize frames", false);

    parseNthField(1, "6 collision frames", true);
    parseNthField(1, "Collision fragments", false);

    parseNthField(1, "7 collision frames", true);
    parseNthField(1, "8 collision frames", true);
    parseNthField(1, "Minimum size frames", false);

    parseNthField(1, "9 collision frames", true);
    parseNthField(1, "65 to 127 byte frames", false);

    parseNthField(1, "10 collision frames", true);
    parseNthField(1, "128 to 255 byte frames", false);

    parseNthField(1, "11 collision frames", true);
    parseNthField(1, "256 to 511 byte frames", false);

    parseNthField(1, "12 collision frames", true);
    parseNthField(1, "512 to 1023 byte frames", false);

    parseNthField(1, "13 collision frames", true);
    parseNthField(1, "1024 to 1518 byte frames", false);

    parseNthField(1, "14 collision frames", true);
    parseNthField(1, "15 collision frames", true);
    parseNthField(1, "Flooded frames", false);

    parseNthField(1, "Excessive collisions", true);
    parseNthField(1, "Overrun frames", false);

    parseNthField(1, "Late collisions", true);
    }

  /**
   * Sums the 1 through 15 collision frame counts; with 3 single and 5 double collisions and the
   * rest 0 it returns 8. Long addition wraps silently on overflow.
   */
  public long getSingleCollisionFrames()
    {
    long ret = 0L;
    ret += Long.parseLong((String) countersByName.get("1 collision frames"));
    ret += Long.parseLong((String) countersByName.get("2 collision frames"));
    ret += Long.parseLong((String) countersByName.get("3 collision frames"));
    ret += Long.parseLong((String) countersByName.get("4 collision frames"));
    ret += Long.parseLong((String) countersByName.get("5 collision frames"));
    ret += Long.parseLong((String) countersByName.get("6 collision frames"));
    ret += Long.parseLong((String) countersByName.get("7 collision frames"));
    ret += Long.parseLong((String) countersByName.get("8 collision frames"));
    ret += Long.parseLong((String) countersByName.get("9 collision frames"));
    ret += Long.parseLong((String) countersByName.get("10 collision frames"));
    ret += Long.parseLong((String) countersByName.get("11 collision frames"));
    ret += Long.parseLong((String) countersByName.get("12 collision frames"));
    ret += Long.parseLong((String) countersByName.get("13 collision frames"));
    ret += Long.parseLong((String) countersByName.get("14 collision frames"));
    ret += Long.parseLong((String) countersByName.get("15 collision frames"));
    return ret;
    }

  /**
   * Sums four counters: too old, discarded, excessive collisions and late collisions.
   */
  public long getCollisionFrames()
    {
    long ret = 0L;
    ret += Long.parseLong((String) countersByName.get("Too old frames"));
    ret += Long.parseLong((String) countersByName.get("Discarded frames"));
    ret += Long.parseLong((String) countersByName.get("Excessive collisions"));
    ret += Long.parseLong((String) countersByName.get("Late collisions"));
    return ret;
    }

  /**
   * Sums the three no-destination counters, read from the alternate map.
   */
  public long getDiscardedFrames()
    {
    long ret = 0L;
    ret += Long.parseLong((String) alternateCounters.get("No dest, unicast"));
    ret += Long.parseLong((String) alternateCounters.get("No dest, multicast"));
    ret += Long.parseLong((String) alternateCounters.get("No dest, broadcast"));
    return ret;
    }
  }
