/*
 * Builds syslog forwarding settings from a ';'-separated string of name=value pieces. The
 * constructor hands the string to SettingParser, with this object as the LineHandler, and
 * handleLine stores server, enabled, raddress and interval. It then builds a SyslogNotifier from
 * server and raddress, and getNotifier returns it only when the settings are complete.
 */
package unnamed;

/**
 * Stores the server and its configuration data.
 */
class SyslogConfig implements LineHandler {
  private boolean enabled;

  private String server;

  private String raddress;

  private String interval;

  private SyslogNotifier notifier;

  public SyslogConfig(String s) {
    // With a null string, as with the no-argument constructor, nothing is set and notifier stays
    // null.
    if (s == null)
      return;
    new SettingParser(this).parse(s, ";");
    notifier = new SyslogNotifier(server, raddress); // Configure the notifier
  }

  public SyslogConfig() {}

  public Notifier getNotifier() {
    if (isConfigured())
      return notifier;
    return null;
  }

  public void handleLine(String s) {
    // Splits at the first '=', so a value may itself contain '='. Pieces without '=' are ignored,
    // as are unknown names.
    int i = s.indexOf("=");
    if (i != -1) {
      String s1 = s.substring(0, i);
      String s2 = s.substring(i + 1);
      applySetting(s1, s2);
    }
  }

  private void applySetting(String name, String s2) {
    if (name.equals("server"))
      server = s2;
    // Only a value starting with a lowercase 't' enables; anything else, including "TRUE",
    // disables.
    if (name.equals("enabled"))
      if (s2.startsWith("t"))
        enabled = true;
      else
        enabled = false;
    if (name.equals("raddress"))
      raddress = s2;
    if (name.equals("interval"))
      interval = s2;
  }

  /**
   * Being enabled is not enough: both server and raddress must also have been given.
   */
  public boolean isConfigured() {
    return enabled && (server != null) && (raddress != null);
  }

  public boolean isEnabled() {
    return enabled;
  }
}
