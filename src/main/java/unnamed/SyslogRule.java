/*
 * Holds one syslog matching rule, built from ';'-separated name=value settings that reach
 * handleLine. Facility and mnemonic settings take two steps: the value is remembered, and the
 * include setting that follows turns it into a ListFilter with the include flag. checkAll and
 * notifyIfMatch test each message against the severity limit and both filters. They send each
 * match to the rule's alias through the registry's notifier.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Contains a syslog message filter, allows intercepting of syslog messages
 * if appropriate. If a message is found to match this filter, its notifier
 * can be called which contains functionality to send a syslog message.
 */
public class SyslogRule implements LineHandler, Cloneable{

  private final int facilityMode = 1;

  private final int mnemonicMode = 2;

  private final int noneMode = -1;

  // Value of the last facility or mnemonic setting:
  private String facilityOrMnemonic = null;

  /**
   * Records whether facility or mnemonic was seen last, so the next include knows which filter to
   * build. Include resets it to noneMode.
   */
  private int mode = noneMode;

  private String name = null;

  private String alias = null;

  private ListFilter facilityFilter = null;

  private ListFilter mnemonicFilter = null;

  // The syslog severity level:
  private String severity = null;

  private boolean active = true;

  public SyslogRule() { }
  
  public SyslogRule(String settingsString) {
    new SettingParser(this).parse(settingsString,";");
  }

  /**
   * super.clone copies fields shallowly, so both filters are cloned separately to keep the copy's
   * filters independent of this rule's.
   */
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
      if (facilityFilter != null)
        ((SyslogRule)o).facilityFilter = (ListFilter)facilityFilter.clone();
      if (mnemonicFilter != null)
        ((SyslogRule)o).mnemonicFilter = (ListFilter)mnemonicFilter.clone();
    } catch (CloneNotSupportedException e) { 
      e.printStackTrace(); 
    }
    return o;
  }
  
  public void handleLine(String line) {
    // Splits at the first '='; lines without one are ignored.
    int where = line.indexOf("=");
    if (where != -1) {
      String name = line.substring(0,where);
      String value = line.substring(where+1);
      applySetting(name,value);
    }
  }

  private void applySetting(String name, String value) {
    if (name.equals("name")) {
      this.name = value;
    }
    if (name.equals("active")) {
      if (value.startsWith("t")) {
        active = true;
      } else {
        active = false;
      }
    }
    if (name.equals("alias")) {
      this.alias = value;
    }
    if (name.equals("severity")) {
      severity = value;
    }
    if (name.equals("facility")) {
      // A second facility or mnemonic before an include overwrites the pending value and mode.
      facilityOrMnemonic = value;
      mode = facilityMode;
    }
    if (name.equals("mnemonic")) {
      facilityOrMnemonic = value;
      mode = mnemonicMode;
    }
    if (name.equals("include")) {
      // Values starting with 't' give true, anything else false. Example:
      // "facility=SYS;include=true" replaces facilityFilter and leaves mnemonicFilter unchanged.
      // An include with nothing pending builds no filter.
      boolean toggle = false;
      if (value.startsWith("t")) toggle = true;
      if (mode == facilityMode) { // last command facility?
        facilityFilter = 
          new ListFilter(this, facilityOrMnemonic, "facility", toggle);
      }
      if (mode == mnemonicMode) { // last command mnemonic?
        mnemonicFilter = 
          new ListFilter(this, facilityOrMnemonic, "mnemonic", toggle);
      }
      mode = noneMode;
      facilityOrMnemonic = null;
    }
  }

  /**
   * Does nothing for an inactive rule or one without an alias. The body is "Device: " plus the
   * device name, a newline and the message text. The subject names the message severity and the
   * device. Any exception while sending is swallowed, so one failed send does not stop checkAll.
   */
  public void notifyIfMatch(SyslogMessage msg, String deviceName) {
    // See if active and a match:
    if ( !active ) {
      return;
    }
    if (alias == null) {
      return;
    }
    if (matches(msg)) {
      StringBuffer buff = new StringBuffer();
      buff.append("Device: ");
      buff.append(deviceName);
      buff.append("\n");
      buff.append(msg.getText());
      String text = buff.toString();
      String subject = 
        "Severity " + msg.getSeverity() + " Notification From " + deviceName;

      // Notify:
      try {
        Notifier notifier = NotifierRegistry.getInstance().getNotifier();
        if ( notifier != null ) {
          notifier.send(alias,text,subject);
        }
      } catch (Exception e) { }

    }
  }

  private boolean matches(SyslogMessage msg) {
    if ( !msg.isValid() ) {
      return false; 
    }
    // Lower numbers pass: a message passes only if its severity is at most the rule's level.
    // Example: level 3 accepts 0 through 3 and rejects 4. A non-numeric message severity throws
    // NumberFormatException.
    if (Integer.parseInt(msg.getSeverity()) > this.getSeverityLevel()) {
      return false;
    }

    // A missing filter counts as a match, so a rule without filters matches on severity alone.
    boolean rv1 = true;
    if (facilityFilter != null) {
      rv1 = 
        facilityFilter.matches(msg.getFacility());
    }
    
    boolean rv2 = true;
    if (mnemonicFilter != null) {
      rv2 =
       mnemonicFilter.matches(msg.getMnemonic());
    }
    
    return rv1 && rv2;
  }

  // Check all the syslog messages:
  public void checkAll(List syslogMessages, String deviceName) {
    
    if ( !active ) {
      return;
    }
    
    // A null list is ignored; messages are checked in list order.
    if (syslogMessages == null)
      return;
    
    Iterator it = syslogMessages.iterator();
    SyslogMessage msg = null;
    while (it.hasNext()) {
      msg = (SyslogMessage)it.next();
      this.notifyIfMatch(msg,deviceName);
    }
  }

  public String getName() { return name; }

  /**
   * Falls back to 2 when severity is unset or not a number, since Integer.parseInt throws
   * NumberFormatException for null as well.
   */
  public int getSeverityLevel() {
    int rv = 2;
    try {
      rv = Integer.parseInt(severity);
    } catch (NumberFormatException e) { }
    return rv;
  }


}
