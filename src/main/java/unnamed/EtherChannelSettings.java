/*
 * Edits one link's EtherChannel settings as a row of ten widgets. Indices 0 to 4 belong to the
 * first device and 5 to 9 to the second: label, enable checkbox, port setting, channel mode,
 * channel setting. onValueChanged keeps the two sides consistent, mirroring a checkbox change to
 * the other checkbox and copying a mode change to the peer through syncPagpMode. When a checkbox
 * that started unchecked changes, applyChannelMode writes or restores the default modes. The
 * per-device accessors pick a side by comparing the given Device with the two stored devices.
 */
package unnamed;

class EtherChannelSettings extends EditableRow
{
  // guards against feedback while one side's widgets are being updated
  boolean updatingFirst;
  /**
   * Set while code writes the second side's widgets, so the events those writes raise for items 6
   * and 8 are ignored; updatingFirst does the same for items 1 and 3.
   */
  boolean updatingSecond;

  public Device firstDevice = null;
  public Device secondDevice = null;
  LinkRecord groupMode = null;

  private final EtherChannelPanel parentGroup;

  public EtherChannelSettings(EtherChannelPanel parentGroup, String firstLabel, Boolean enabled, String portSetting, String channelMode, String channelSetting, String secondLabel, Boolean secondEnabled, String secondPortSetting, String secondChannelMode, String secondChannelSetting, Device firstSwitch, Device secondSwitch, LinkRecord linkRecord)
  {
    // Only items 1 and 6 are ColumnLayout checkboxes and the rest are LabelField; the casts below
    // and in onValueChanged rely on this layout.
    super(new EditorWidget[] { new LabelField(firstLabel), new ColumnLayout(), new LabelField(portSetting), new LabelField(channelMode), new LabelField(channelSetting), new LabelField(secondLabel), new ColumnLayout(), new LabelField(secondPortSetting), new LabelField(secondChannelMode), new LabelField(secondChannelSetting) });

    this.parentGroup = parentGroup;

    this.updatingFirst = false;
    this.updatingSecond = false;

    ColumnLayout firstBox = (ColumnLayout)getItem(1);
    LabelField firstModeField = (LabelField)getItem(3);
    LabelField firstSettingField = (LabelField)getItem(4);
    firstBox.setSelected(enabled.booleanValue());
    // A side is editable only when its device is present, is cluster capable or has switch type 8,
    // and has a non-empty label. The enabled flags are unboxed, so they must not be null.
    boolean firstEditable = (firstSwitch != null) && ((firstSwitch.isClusterCapable()) || (firstSwitch.getSwitchType() == 8)) && (!firstLabel.equalsIgnoreCase(""));

    firstBox.setEnabled(firstEditable);
    firstModeField.addListener(this);
    // Mode and setting start editable only when the side is editable and its checkbox starts
    // checked.
    firstModeField.setEnabled((firstEditable) && (enabled.booleanValue()));
    firstSettingField.setEnabled((firstEditable) && (enabled.booleanValue()));
    firstBox.addListener(this);

    ColumnLayout secondBox = (ColumnLayout)getItem(6);
    LabelField secondModeField = (LabelField)getItem(8);
    LabelField secondSettingField = (LabelField)getItem(9);
    secondBox.setSelected(secondEnabled.booleanValue());
    boolean secondEditable = (secondSwitch != null) && ((secondSwitch.isClusterCapable()) || (secondSwitch.getSwitchType() == 8)) && (!secondLabel.equalsIgnoreCase(""));

    secondBox.setEnabled(secondEditable);
    secondModeField.addListener(this);
    secondModeField.setEnabled((secondEditable) && (secondEnabled.booleanValue()));
    secondSettingField.setEnabled((secondEditable) && (secondEnabled.booleanValue()));
    secondBox.addListener(this);

    this.firstDevice = firstSwitch;
    this.secondDevice = secondSwitch;

    this.groupMode = linkRecord;
  }

  @Override
public void onValueChanged(Component2 source)
  {
    // A change to the first side's mode; updatingSecond stops the copy written to item 8 from
    // coming back here.
    if ((source == getItem(3)) && (!this.updatingFirst))
    {
      this.updatingSecond = true;
      syncPagpMode(getItem(3));
      this.updatingSecond = false; } else if ((source == getItem(8)) && (!this.updatingSecond))
    {
      this.updatingFirst = true;
      syncPagpMode(getItem(8));
      this.updatingFirst = false;
    } else if ((source == getItem(1)) && (!this.updatingFirst))
    {
      // A disabled checkbox is ignored.
      if (!source.isEnabled())
        return;
      ColumnLayout changedBox = (ColumnLayout)source;
      ColumnLayout otherBox = (ColumnLayout)getItem(6);
      boolean checked = ((Boolean)changedBox.getValue()).booleanValue();

      // Mode and setting fields follow the checkbox only on a device that accepts
      // "ether_channel_pagp".
      if (this.firstDevice.accepts("ether_channel_pagp")) {
        getItem(3).setEnabled(checked);
        getItem(4).setEnabled(checked);
      }

      // The other checkbox is mirrored only when it is enabled, and the event it then raises is
      // dropped because updatingSecond is set.
      if (otherBox.isEnabled()) {
        this.updatingSecond = true;
        otherBox.setChecked(checked);

        if (this.secondDevice.accepts("ether_channel_pagp"))
        {
          getItem(8).setEnabled(checked);
          getItem(9).setEnabled(checked);
        }

        this.updatingSecond = false;
      }

      // Defaults apply only when the checkbox started unchecked: checking it writes defaults, and
      // unchecking it restores the original text.
      if (((Boolean)changedBox.getOriginalValue()).booleanValue())
        return;
      // applyChannelMode updates both sides, first side first, while events from the second side
      // are suppressed.
      this.updatingSecond = true;
      applyChannelMode(checked, getItem(3), getItem(4));

      this.updatingSecond = false;
    } else if ((source == getItem(6)) && (!this.updatingSecond))
    {
      if (!source.isEnabled())
        return;
      ColumnLayout changedBox = (ColumnLayout)source;
      ColumnLayout otherBox = (ColumnLayout)getItem(1);
      boolean checked = ((Boolean)changedBox.getValue()).booleanValue();

      if (this.secondDevice.accepts("ether_channel_pagp")) {
        getItem(8).setEnabled(checked);
        getItem(9).setEnabled(checked);
      }

      if (otherBox.isEnabled()) {
        this.updatingFirst = true;
        otherBox.setChecked(checked);

        if (this.firstDevice.accepts("ether_channel_pagp"))
        {
          getItem(3).setEnabled(checked);
          getItem(4).setEnabled(checked);
        }

        this.updatingFirst = false;
      }

      if (((Boolean)changedBox.getOriginalValue()).booleanValue())
        return;
      this.updatingFirst = true;
      // Does the same as for item 1 but starts from the second side, with the first side's events
      // suppressed.
      applyChannelMode(checked, getItem(8), getItem(9));

      this.updatingFirst = false;
    }
  }

  /**
   * Handles the changed side, then its peer. A side whose device is present, cluster capable and
   * accepts "ether_channel_pagp" gets mode "Desirable" and setting "128" when enable is true, or
   * its original mode and setting back when false. If the other device is cluster capable but does
   * not accept it, the side gets "On" with an empty setting instead. Example: first side PAgP
   * capable, second cluster capable without it, enable true: the first side shows "On" and "", and
   * the second side is untouched.
   */
  void applyChannelMode(boolean enable, EditorWidget modeWidget, EditorWidget settingWidget)
  {
    String mode;
    String setting;
    String originalMode;
    String originalSetting;
    if (modeWidget == getItem(3)) {
      if ((this.firstDevice != null) && (this.firstDevice.isClusterCapable()) && (this.firstDevice.accepts("ether_channel_pagp")))
      {
        mode = "Desirable";
        setting = "128";

        if ((this.secondDevice != null) && (this.secondDevice.isClusterCapable()) && (!this.secondDevice.accepts("ether_channel_pagp")))
        {
          mode = "On";
          setting = "";
        }

        originalMode = (String)modeWidget.getOriginalValue();
        modeWidget.setText(enable ? mode : originalMode);

        originalSetting = (String)settingWidget.getOriginalValue();
        settingWidget.setText(enable ? setting : originalSetting);
      }

      if ((this.secondDevice != null) && (this.secondDevice.isClusterCapable()) && (this.secondDevice.accepts("ether_channel_pagp")))
      {
        EditorWidget peerModeWidget = getItem(8);
        EditorWidget peerSettingWidget = getItem(9);

        mode = "Desirable";
        setting = "128";

        if ((this.firstDevice != null) && (this.firstDevice.isClusterCapable()) && (!this.firstDevice.accepts("ether_channel_pagp")))
        {
          mode = "On";
          setting = "";
        }

        originalMode = (String)peerModeWidget.getOriginalValue();
        peerModeWidget.setText(enable ? mode : originalMode);

        originalSetting = (String)peerSettingWidget.getOriginalValue();
        peerSettingWidget.setText(enable ? setting : originalSetting); } 
    }
    else if (modeWidget == getItem(8)) {
      if ((this.secondDevice != null) && (this.secondDevice.isClusterCapable()) && (this.secondDevice.accepts("ether_channel_pagp")))
      {
        mode = "Desirable";
        setting = "128";

        if ((this.firstDevice != null) && (this.firstDevice.isClusterCapable()) && (!this.firstDevice.accepts("ether_channel_pagp")))
        {
          mode = "On";
          setting = "";
        }

        originalMode = (String)modeWidget.getOriginalValue();
        modeWidget.setText(enable ? mode : originalMode);

        originalSetting = (String)settingWidget.getOriginalValue();
        settingWidget.setText(enable ? setting : originalSetting);
      }

      if ((this.firstDevice != null) && (this.firstDevice.isClusterCapable()) && (this.firstDevice.accepts("ether_channel_pagp")))
      {
        EditorWidget peerModeWidget = getItem(3);
        EditorWidget peerSettingWidget = getItem(4);

        mode = "Desirable";
        setting = "128";

        if ((this.secondDevice != null) && (this.secondDevice.isClusterCapable()) && (!this.secondDevice.accepts("ether_channel_pagp")))
        {
          mode = "On";
          setting = "";
        }

        originalMode = (String)peerModeWidget.getOriginalValue();
        peerModeWidget.setText(enable ? mode : originalMode);

        originalSetting = (String)peerSettingWidget.getOriginalValue();
        peerSettingWidget.setText(enable ? setting : originalSetting);
      }
    }
  }

  // Copies a changed PAgP mode to the other side of the link, answering "Auto" with "Desirable".
  private void syncPagpMode(EditorWidget widget)
  {
    String value = (String)widget.getValue();

    // Under PAgP two Auto ends never form a channel, so the peer is given Desirable; any other
    // value is copied unchanged.
    if ("Auto".equals(value)) value = "Desirable";

    LabelField secondPeerField = null;
    LabelField firstPeerField = null;
    EtherChannelSettings row = (EtherChannelSettings)widget.getController();

    if (widget == getItem(3)) {
      secondPeerField = (LabelField)row.getItem(8);

      // A disabled peer field is left alone and the row is not refreshed.
      if (secondPeerField.isEnabled()) {
        secondPeerField.setValue(value);
        getController().refreshItem(row);
      } } else if (widget == getItem(8)) {
      firstPeerField = (LabelField)row.getItem(3);

      if (firstPeerField.isEnabled()) {
        firstPeerField.setValue(value);
        getController().refreshItem(row);
      }
    }
  }

  /**
   * Returns null when the device is null or matches neither side; if both stored devices are
   * equal, the first side wins. The per-device accessors below follow the same rule.
   */
  public String getDeviceLabel(Device device) {
    String str = null;

    if ((device != null) && (device.equals(this.firstDevice)))
      str = (String)getItem(0).getValue();
    else {
      if ((device != null) && (device.equals(this.secondDevice)))
        str = (String)getItem(5).getValue();
    }
    return str;
  }

  public Boolean getDeviceEnabled(Device device) {
    Boolean enabled = null;

    if ((device != null) && (device.equals(this.firstDevice)))
      enabled = (Boolean)getItem(1).getValue();
    else {
      if ((device != null) && (device.equals(this.secondDevice)))
        enabled = (Boolean)getItem(6).getValue();
    }
    return enabled;
  }

  /**
   * Does nothing when the device matches neither side.
   */
  public void setDeviceEnabled(Device device, Boolean enabled) {
    if ((device != null) && (device.equals(this.firstDevice)))
      getItem(1).setValue(enabled);
    else if ((device != null) && (device.equals(this.secondDevice)))
      getItem(6).setValue(enabled);
  }

  public String getPortSetting(Device device) {
    String str = null;

    if ((device != null) && (device.equals(this.firstDevice)))
      str = (String)getItem(2).getValue();
    else if ((device != null) && (device.equals(this.secondDevice)))
      str = (String)getItem(7).getValue();
    return str;
  }

  public String getChannelMode(Device device) {
    String str = null;

    if ((device != null) && (device.equals(this.firstDevice)))
      str = (String)getItem(3).getValue();
    else if ((device != null) && (device.equals(this.secondDevice)))
      str = (String)getItem(8).getValue();
    return str;
  }

  public String getChannelSetting(Device device) {
    String str = null;

    if ((device != null) && (device.equals(this.firstDevice)))
      str = (String)getItem(4).getValue();
    else if ((device != null) && (device.equals(this.secondDevice)))
      str = (String)getItem(9).getValue();
    return str;
  }

  /**
   * True when that side's checkbox, mode or setting has changed; the label and port setting are
   * not checked.
   */
  public boolean isModified(Device device) {
    boolean modified = false;

    if ((device != null) && (device.equals(this.firstDevice)))
      modified = (getItem(1).isModified()) || (getItem(3).isModified()) || (getItem(4).isModified());

    else if ((device != null) && (device.equals(this.secondDevice)))
    {
      modified = (getItem(6).isModified()) || (getItem(8).isModified()) || (getItem(9).isModified());
    }

    return modified;
  }

  /**
   * Passes the same arguments to the six editable widgets and skips the labels and port settings
   * at 0, 2, 5 and 7.
   */
  public void applyToAllPorts(boolean flag, String text)
  {
    getItem(1).apply(flag, text);
    getItem(3).apply(flag, text);
    getItem(4).apply(flag, text);

    getItem(6).apply(flag, text);
    getItem(8).apply(flag, text);
    getItem(9).apply(flag, text);
  }
}
