package unnamed;

/**
 * Represents one port row of a rate-selection table with five cells: port name, an enable check,
 * an ACL choice, a status label and a check set from whether the port is configured. The
 * constructor seeds each cell from a port status and listens to both checks and the choice.
 * onAction keeps the enable check and the ACL choice consistent with each other and with the owner
 * panel's sequences, then reloads the owner's table. A change is detected from the cells plus two
 * strings, loaded from speed and duplex, which the owner can overwrite through the setters.
 */
class PortRow3 extends EditableRow implements ActionHandler
{
  private final int portIndex;
  private final int ifIndex;
  private final int slot;
  private final int lag;
  private final int mode;
  private String originalName;
  private String originalMode;
  private String currentName;
  private String currentMode;
  private String id;
  private ColumnLayout enabledCheck;
  private ColumnLayout mirrorCheck;
  private ChoiceField aclCombo;
  private LabelField statusCell;
  private final RateSelectionPanel owner;

  private PortRow3(RateSelectionPanel paramPortSettingsPanel, PortStatus2 paramPortStatus)
  {
    // This cell order fixes the getCell indices used below: 1 enable check, 2 ACL choice, 3 status
    // label, 4 configured check.
    super(new EditorWidget[] { new LabelField(paramPortStatus.getName()), new ColumnLayout(), new ChoiceField(), new LabelField(paramPortStatus.getParent()), new ColumnLayout() });

    this.owner = paramPortSettingsPanel;
    this.portIndex = 0;

    this.ifIndex = 1;
    this.slot = 2;
    this.lag = 3;
    this.mode = 4;

    this.enabledCheck = ((ColumnLayout)getCell(1));
    this.enabledCheck.setInitialState(paramPortStatus.isEnabled());
    this.enabledCheck.addActionHandler((ActionHandler) this);

    this.aclCombo = ((ChoiceField)getCell(2));
    this.aclCombo.setChoices(RateSelectionPanel.getDisplayNames(paramPortSettingsPanel));

    // The port's value gets a "(Global)" suffix when it matches the panel's selected sequence. A
    // port on "Seq1" while the panel selects "Seq1" shows "Seq1(Global)". "None" never gets the
    // suffix.
    if ((paramPortStatus.getAddress().equals(RateSelectionPanel.getSelectedSequence(paramPortSettingsPanel))) && (!paramPortStatus.getAddress().equals("None")))
    {
      this.aclCombo.selectChoice((Object) (paramPortStatus.getAddress() + "(Global)"));
    }
    else
    {
      this.aclCombo.selectChoice((Object) paramPortStatus.getAddress());
    }
    this.aclCombo.addActionHandler((ActionHandler) this);

    this.statusCell = ((LabelField)getCell(3));
    // Converged or Locked ports show their parent value instead of the type. Any other type is
    // shown as it is.
    if ((paramPortStatus.getType().equalsIgnoreCase("Converged")) || (paramPortStatus.getType().equalsIgnoreCase("Locked"))) {
      this.statusCell.showText(paramPortStatus.getParent());
    }
    else {
      this.statusCell.showText(paramPortStatus.getType());
    }

    // An Executing port turns rate selection on in the owner panel. Nothing in this class turns it
    // off again.
    if (paramPortStatus.getType().equalsIgnoreCase("Executing")) {
      RateSelectionPanel.setRateSelectionEnabled(paramPortSettingsPanel, true);
    }

    this.mirrorCheck = ((ColumnLayout)getCell(4));
    this.mirrorCheck.setInitialState(paramPortStatus.isConfigured());
    // For a configured port, the enable check and the ACL choice are made read-only. Nothing in
    // this class enables them again.
    if (paramPortStatus.isConfigured()) {
      this.aclCombo.setInputEnabled(false);
      this.enabledCheck.setInputEnabled(false);
    }
    this.mirrorCheck.addActionHandler((ActionHandler) this);
    this.id = paramPortStatus.getName();

    // Current and original values start out equal, so only a later setter call can make
    // isNameChanged or isModeChanged true.
    this.currentName = paramPortStatus.getSpeed();
    this.originalName = paramPortStatus.getSpeed();

    this.currentMode = paramPortStatus.getDuplex();
    this.originalMode = paramPortStatus.getDuplex();
  }

  public String getId()
  {
    return this.id;
  }

  public ColumnLayout getEnabledCheck() {
    return this.enabledCheck;
  }
  public ChoiceField getAclCombo() {
    return this.aclCombo; } 
  public ColumnLayout getMirrorCheck() {
    return this.mirrorCheck; } 
  public String getCurrentName() {
    return this.currentName;
  }
  public String getCurrentMode() {
    return this.currentMode; } 
  public void setCurrentName(String paramString) {
    this.currentName = paramString;
  }
  public void setCurrentMode(String paramString) {
    this.currentMode = paramString;
  }
  /**
   * Re-reads only the status cell from a new status, using the same rules as the constructor,
   * including turning on rate selection for Executing.
   */
  public void updateStatus(PortStatus2 paramPortStatus) {
    this.statusCell = ((LabelField)getCell(3));
    if ((paramPortStatus.getType().equalsIgnoreCase("Converged")) || (paramPortStatus.getType().equalsIgnoreCase("Locked"))) {
      this.statusCell.showText(paramPortStatus.getParent());
    }
    else {
      this.statusCell.showText(paramPortStatus.getType());
    }

    if (paramPortStatus.getType().equalsIgnoreCase("Executing"))
      RateSelectionPanel.setRateSelectionEnabled(this.owner, true);
  }

  public void onAction(Component2 paramComponent2)
  {
    // Marking the check selects the owner's selected sequence, or else the global sequence choice,
    // each with "(Global)" appended; if both are "None" it selects "None". Unmarking always
    // selects "None".
    if (paramComponent2 == this.enabledCheck) {
      if (this.enabledCheck.isMarked()) {
        if (!RateSelectionPanel.getSelectedSequence(this.owner).equals("None")) {
          this.aclCombo.selectChoice((Object) (RateSelectionPanel.getSelectedSequence(this.owner) + "(Global)"));
        }
        else if (!RateSelectionPanel.getGlobalSequence(this.owner).getChoice().equals("None")) {
          this.aclCombo.selectChoice((Object) (RateSelectionPanel.getGlobalSequence(this.owner).getChoice() + "(Global)"));
        }
        else
        {
          this.aclCombo.selectChoice((Object) "None");
        }
      }
      else this.aclCombo.selectChoice((Object) "None");
    }
    else if (paramComponent2 == this.aclCombo) {
      // Choosing "None" unmarks the check unless it is locked. Any other choice marks it.
      if (((String)this.aclCombo.getChoice()).equals("None")) {
        if (!this.enabledCheck.isLocked()) {
          this.enabledCheck.setMarked(false);
        }
      }
      else this.enabledCheck.setMarked(true);
    }
    // Runs after every event, including ones from the configured check, so the owner's table
    // redraws after each change.
    RateSelectionPanel.getInterfaceTable(this.owner).reloadRows();
  }

  public boolean isChanged() {
    if (super.isChanged()) {
      return true;
    }

    // The row counts as changed if any cell changed, or if the speed or duplex string differs from
    // its loaded value.
    if ((!this.originalName.equals(this.currentName)) || (!this.originalMode.equals(this.currentMode)))
    {
      return true;
    }

    return false;
  }

  public boolean isEnabledChanged() {
    return this.enabledCheck.isChanged();
  }

  public boolean isAclChanged() {
    return this.aclCombo.isChanged();
  }

  public boolean isMirrorChanged() {
    return this.mirrorCheck.isChanged();
  }

  public boolean isNameChanged() {
    return !this.originalName.equals(this.currentName);
  }

  public boolean isModeChanged() {
    return !this.originalMode.equals(this.currentMode);
  }

  /**
   * Delegates to the private constructor and ignores its third argument.
   */
  PortRow3(RateSelectionPanel paramPortSettingsPanel, PortStatus2 paramPortStatus, PortRowAccess paramPortRowAccess) {
    this(paramPortSettingsPanel, paramPortStatus);
  }
}
