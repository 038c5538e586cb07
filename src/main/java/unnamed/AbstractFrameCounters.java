/*
 * Splits a block of counter text into labelled string values kept in two maps: one is filled when
 * a parse call passes true, the other when it passes false. The constructor stores the text and
 * the creation time, builds both maps and then calls the subclass's parseCounters. That override
 * therefore runs before any subclass field initializer or constructor body. The getters either
 * read a fixed label from one of the maps or turn numeric counters from the subclass into strings.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractFrameCounters
  implements DeviceInfo
{
  protected String name = null;
  private long createdAt = 0L;

  /**
   * Holds values parsed with receive set to true; parsing the same label again overwrites the
   * earlier entry.
   */
  protected Map countersByName = null;
  /**
   * Holds values parsed with receive set to false, keyed by the same label strings as
   * countersByName.
   */
  protected Map alternateCounters = null;

  public AbstractFrameCounters(String text) {
    this.name = text;
    this.createdAt = System.currentTimeMillis();
    this.countersByName = new HashMap();
    this.alternateCounters = new HashMap();
    parseCounters();
  }

  protected abstract void parseCounters();

  // Stores the text between start and the label under that label and returns the position after the label.
  protected int parseField(int start, String label, boolean receive)
  {
    String value = null;
    int next = 0;

    int index = this.name.indexOf(label, start);
    // A missing label stores "0" and keeps the position unchanged, so the next label is searched
    // from the same place. Example: in "Receive 100 Bytes 20 Bytes", "Receive" from 0 stores ""
    // and returns 7, "Bytes" from 7 stores "100" and returns 17, and "Bytes" from 17 stores "20".
    if (index == -1) {
      value = "0";
      next = start;
    }
    else {
      value = this.name.substring(start, index);
      next = index + label.length();
    }

    if (receive)
      this.countersByName.put(label, value.trim());
    else {
      this.alternateCounters.put(label, value.trim());
    }

    return next;
  }

  // Stores the number written just before the given occurrence of the label.
  public boolean parseNthField(int occurrence, String label, boolean receive)
  {
    int from = 0;
    int end = 0;

    // Moves to the start of the requested occurrence; if the text holds fewer occurrences, "0" is
    // stored and false is returned.
    for (int n = 1; n <= occurrence; n++) {
      end = this.name.indexOf(label, from);
      if (end == -1) {
        if (receive)
          this.countersByName.put(label, "0");
        else {
          this.alternateCounters.put(label, "0");
        }
        return false;
      }
      from = end + label.length();
    }

    // Steps back over spaces before the label, then over digits, so the value is the digit run
    // that ends just before the spaces. Example: in "12 Bytes 34 Bytes", occurrence 2 of "Bytes"
    // starts at 12, end stops at 10, start stops at 8, giving "34". If no digit is there, the
    // value is an empty string.
    while (end > 0) {
      end--;
      if (this.name.charAt(end) != ' ') {
        break;
      }
    }

    int start = end;

    while (start >= 0) {
      char c = this.name.charAt(start);
      if (!Character.isDigit(c)) {
        break;
      }
      start--;
    }

    String value = this.name.substring(start + 1, end + 1);
    if (receive)
      this.countersByName.put(label, value);
    else {
      this.alternateCounters.put(label, value);
    }

    return true;
  }

  /**
   * Returns the creation time in epoch milliseconds, not an elapsed duration.
   */
  public long getUptime()
  {
    return this.createdAt;
  }

  public abstract long getSingleCollisionFrames();

  public String getVersion()
  {
    return Long.toString(getSingleCollisionFrames());
  }

  public String getAddress()
  {
    return (String)this.countersByName.get("Bytes");
  }

  public String getModel()
  {
    return (String)this.countersByName.get("Unicast frames");
  }

  public String getImageName()
  {
    return (String)this.countersByName.get("Multicast frames");
  }

  public String getRevision()
  {
    return (String)this.countersByName.get("Broadcast frames");
  }

  public abstract long getCollisionFrames();

  public String getMacAddress()
  {
    return (String)this.countersByName.get("Excessive collisions");
  }

  public String getDescription()
  {
    return (String)this.countersByName.get("Late collisions");
  }

  public String getLocation()
  {
    return (String)this.alternateCounters.get("Bytes");
  }

  public String getContact()
  {
    return (String)this.alternateCounters.get("Unicast frames");
  }

  public String getFirmware()
  {
    return (String)this.alternateCounters.get("Multicast frames");
  }

  public String getBootVersion()
  {
    return (String)this.alternateCounters.get("Broadcast frames");
  }

  public abstract long getDiscardedFrames();

  public String getSerialNumber()
  {
    return Long.toString(getDiscardedFrames());
  }

  public String getHardwareType() {
    return (String)this.alternateCounters.get("Alignment errors");
  }

  public String getFlashSize()
  {
    return (String)this.alternateCounters.get("FCS errors");
  }

  public String getMemorySize()
  {
    return (String)this.alternateCounters.get("Collision fragments");
  }

  public String getVendor()
  {
    return (String)this.alternateCounters.get("Undersize frames");
  }

  public String getLabel()
  {
    return (String)this.alternateCounters.get("Oversize frames");
  }

  /**
   * Sums five counters from the alternate map; Long.parseLong throws NumberFormatException for any
   * entry that is not a plain integer, null included.
   */
  public String getOwner()
  {
    long l = 0L + Long.parseLong(getHardwareType()) + Long.parseLong(getFlashSize()) + Long.parseLong(getMemorySize()) + Long.parseLong(getVendor()) + Long.parseLong(getLabel());

    return Long.toString(l);
  }

  /**
   * Adds the two subclass totals; for example 3 and 5 give "8".
   */
  public String getStatus()
  {
    long l = 0L + getCollisionFrames() + getDiscardedFrames();

    return Long.toString(l);
  }
}
