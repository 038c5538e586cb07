package unnamed;

/**
 * One message of the switch's system log, e.g.
 * "00:01:23: %LINK-3-UPDOWN: Interface FastEthernet0/1, changed state to down":
 * its facility (LINK), severity (3) and mnemonic (UPDOWN) are read from the
 * "%FACILITY-SEVERITY-MNEMONIC" part; SyslogRule matches rules against them.
 */
public class SyslogMessage {
  private String text;
  private String facility;
  private String severity;
  private String mnemonic;
  private boolean valid = false;

  public SyslogMessage(String line) {
    text = line;
    DelimitedIterator parts = new DelimitedIterator(this, line);
    while (parts.hasMoreParts()) {
      String part = parts.nextPart().trim();
      if (part.startsWith("%")) {
        RangeTokenizer tokens = new RangeTokenizer(this, part);
        if (tokens.getState() == 3) {
          facility = tokens.nextToken();
          severity = tokens.nextToken();
          mnemonic = tokens.nextToken();
          valid = true;
        }
        break;
      }
    }
  }

  public boolean isValid() {
    return valid;
  }

  public String getFacility() {
    return facility;
  }

  public String getSeverity() {
    return severity;
  }

  public String getMnemonic() {
    return mnemonic;
  }

  public String getText() {
    return text;
  }
}
