package unnamed;

import java.text.ParseException;
import java.util.StringTokenizer;

/**
 * An SNMP community string of a switch and its access (read-only or
 * read-write), as listed by "show snmp community" ("public RO").
 */
public class CommunityString {
  private String name;
  private boolean readOnly;

  public CommunityString(String name, boolean readOnly) {
    this.name = name;
    this.readOnly = readOnly;
  }

  // parses an entry of the switch's list: the name and RO or RW
  public CommunityString(String entry) throws ParseException {
    StringTokenizer tokens = new StringTokenizer(entry == null ? "" : entry.trim());
    if (tokens.countTokens() != 2) {
      throw new ParseException("Invalid community string entry [" + entry + "]", 0);
    }
    name = tokens.nextToken();
    String access = tokens.nextToken();
    if (access.equalsIgnoreCase("RO")) {
      readOnly = true;
    } else if (access.equalsIgnoreCase("RW")) {
      readOnly = false;
    } else {
      throw new ParseException("Invalid community access [" + access + "]", name.length() + 1);
    }
  }

  public String getName() {
    return name;
  }

  // the access keyword of the snmp-server community command
  public String getAccess() {
    return readOnly ? "ro" : "rw";
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof CommunityString)) {
      return false;
    }
    return name.equals(((CommunityString) obj).name);
  }

  public int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name + " " + (readOnly ? "RO" : "RW");
  }
}
