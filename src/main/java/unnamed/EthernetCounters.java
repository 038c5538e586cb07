/*
 * Parses a counter block in which each value comes just before its label, alternating between
 * receive-side and other counters, and derives three numeric totals. Each search starts after the
 * previous label, so the labels must appear in the order listed; a missing label reads as "0".
 */
package unnamed;

public class EthernetCounters extends AbstractFrameCounters
{
  public EthernetCounters(String text)
  {
    super(text);
  }

  @Override
protected void parseCounters()
  {
    int i = 0;

    // The text before "Receive" is stored under that label, so the first real number lands under
    // "Bytes".
    i = parseField(i, "Receive", true);
    i = parseField(i, "Bytes", true);
    i = parseField(i, "Bytes", false);
    i = parseField(i, "Unicast frames", true);
    i = parseField(i, "Unicast frames", false);
    i = parseField(i, "Multicast frames", true);
    i = parseField(i, "Multicast frames", false);
    i = parseField(i, "Broadcast frames", true);
    i = parseField(i, "Broadcast frames", false);
    i = parseField(i, "Deferred frames", true);
    i = parseField(i, "Alignment errors", false);
    i = parseField(i, "Single collision frames", true);
    i = parseField(i, "FCS errors", false);
    i = parseField(i, "Excessive collisions", true);
    i = parseField(i, "Collision fragments", false);
    i = parseField(i, "Late collisions", true);
    i = parseField(i, "Undersize frames", false);
    i = parseField(i, "Aborted Frames", true);
    i = parseField(i, "Oversize frames", false);
    i = parseField(i, "Pause frames", true);
    i = parseField(i, "Discarded Frames", false);
  }

  public long getSingleCollisionFrames()
  {
    long l = 0L + Long.parseLong((String)this.countersByName.get("Single collision frames"));

    return l;
  }

  @Override
public long getCollisionFrames()
  {
    // Adds three receive-side counters; a non-numeric entry throws NumberFormatException.
    long l = 0L + Long.parseLong((String)this.countersByName.get("Aborted Frames")) + Long.parseLong((String)this.countersByName.get("Excessive collisions")) + Long.parseLong((String)this.countersByName.get("Late collisions"));

    return l;
  }

  @Override
public long getDiscardedFrames()
  {
    long l = 0L + Long.parseLong((String)this.alternateCounters.get("Discarded Frames"));

    return l;
  }
}
