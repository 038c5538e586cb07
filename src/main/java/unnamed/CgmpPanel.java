/*
 * Edits three CGMP settings of one switch: protocol state, fast-leave processing and router
 * hold-time, all read and written through the switch's CLI object, which is reached via the parent
 * panel's link. buildLayout creates the three fields and must run before refresh or apply, which
 * dereference them. refresh loads the current values, or disables every field when the protocol
 * state reads "Not Supported". apply writes only the fields that report a selection and commits
 * when every write succeeded.
 */
package unnamed;

class CgmpPanel extends BasePanel {

  private ChoiceField protocolCombo;
  private ChoiceField fastLeaveCombo;
  private ValueHolder holdTimeField;
  /**
   * Supplies the device on each refresh and apply, and receives the enabled flag in the
   * unsupported case.
   */
  private final CgmpPanel2 parentPanel;

  public CgmpPanel(CgmpPanel2 _parent, HelpSession _session) {
    super(_session, 2);
    parentPanel = _parent;
  }

  public void buildLayout() {

    setTitle("Protocol");

    protocolCombo = new ChoiceField("CGMP Protocol:", new Object[] { "Enabled", "Disabled" });
    fastLeaveCombo = new ChoiceField("CGMP Fast Leave:", new Object[] { "Enabled", "Disabled" });
    holdTimeField = new ValueHolder("Router Hold-Time (10-6000):", 10L, 6000L);

    addComponent(protocolCombo);
    addComponent(fastLeaveCombo);
    addComponent(holdTimeField);

    addTableListener(this);
    addActionListener(this);
    // Listening on the protocol choice lets onActionPerformed react when that choice changes.
    protocolCombo.addActionListener(this);

  }

  public void refresh(Component2 compo) {
    Device commonSwitch = CgmpPanel2.getCgmpLink(parentPanel).getDevice();
    CiscoSwitchCommands cli = commonSwitch.getCli();
    String macip = commonSwitch.getIpAddress();

    String protocolStatus = cli.getCgmpState(macip);
    // On this value the method returns early, so fast-leave and hold-time are never queried.
    if (protocolStatus.equals("Not Supported")) {
      // readonly
      protocolCombo.setStatus(false, "Not Supported in Read-Only mode.");
      fastLeaveCombo.setStatus(false, "Not Supported in Read-Only mode.");
      holdTimeField.setStatus(false, "Not Supported in Read-Only mode.");
      CgmpPanel2.setCgmpEnabled(parentPanel, true);
      return;
    }
    protocolCombo.setValue(protocolStatus);

    String fastLeaveStatus = (cli.isCgmpLeaveEnabled(macip) ? "Enabled" : "Disabled");
    fastLeaveCombo.setValue(fastLeaveStatus);

    String routerHoldtime = cli.getCgmpHoldtime(macip);
    // parseInt throws NumberFormatException if the CLI returns anything but an integer; "180"
    // becomes 180.
    holdTimeField.setValue(Integer.parseInt(routerHoldtime));
  }

  public boolean apply(Component2 compo) {
    // Combined with &= so one failure makes the result false while the remaining fields are still
    // written.
    boolean ok = true;

    Device commonSwitch = CgmpPanel2.getCgmpLink(parentPanel).getDevice();

    if (protocolCombo.hasSelection()) {
      String enabled = (String)protocolCombo.getValue();
      String err = commonSwitch.getCli().setCgmp(commonSwitch.getIpAddress(), enabled.equals("Enabled"));
      boolean ret = succeeded(err);
      protocolCombo.setStatus(ret, err);
      ok &= ret;
    }

    if (fastLeaveCombo.hasSelection()) {
      String enabled = (String)fastLeaveCombo.getValue();
      String err = commonSwitch.getCli().setCgmpLeaveProcessing(commonSwitch.getIpAddress(), enabled.equals("Enabled"));
      boolean ret = succeeded(err);
      fastLeaveCombo.setStatus(ret, err);
      ok &= ret;
    }

    if (holdTimeField.hasSelection()) {
      Long holdtime = holdTimeField.getValue();
      String err = commonSwitch.getCli().setCgmpHoldtime(commonSwitch.getIpAddress(), holdtime.toString());
      boolean ret = succeeded(err);
      holdTimeField.setStatus(ret, err);
      ok &= ret;
    }

    if (ok) {
      // Skipped whenever any attempted write failed.
      commitChanges();
    }
    return ok;

  }


  public void onActionPerformed(Component2 compo) {
    if (compo == protocolCombo) {
      // Any action on the protocol choice marks the fast-leave field unmodified.
      fastLeaveCombo.setModified(false, null);
    }
  }


}
