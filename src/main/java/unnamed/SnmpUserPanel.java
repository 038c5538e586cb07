package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Lists a switch's SNMP users in a table, lets the user create, modify and delete entries locally,
 * and pushes the differences to the switch in applyChanges. The device selector, the enable check
 * box and the group source are passed in by the caller. refresh takes the device from the
 * selector. The check box decides edit mode and whether anything is applied. The group source
 * supplies the groups offered by the create and modify dialogs.
 */
public class SnmpUserPanel extends BasePanel
{
  private Device m_device;

  private DeviceSelector m_deviceSelector;

  private ColumnLayout m_enabledBox;

  private SnmpGroupSource m_groupSource;

  private BoxPanel m_usersSection;

  private ConfigTable m_userTable;

  private ActionButton m_createButton;

  private ActionButton m_modifyButton;

  private ActionButton m_deleteButton;

  public SnmpUserPanel(HelpSession paramHelpSession, DeviceSelector paramDeviceSelector, SnmpGroupSource paramSnmpGroupSource, ColumnLayout paramColumnLayout)
  {
    super(paramHelpSession, true);
    this.m_deviceSelector = paramDeviceSelector;
    this.m_enabledBox = paramColumnLayout;
    this.m_groupSource = paramSnmpGroupSource;
  }

  public void build()
  {
    setPanelTitle("Users");
    this.m_usersSection = new BoxPanel();
    this.m_usersSection.setBorderTitle("SNMP Users");
    setLayoutStyle(3);
    addComponent(this.m_usersSection);
    this.m_userTable = new ConfigTable(new String[] { "User", "Group", "Authentication Algorithm", "ACL" });

    this.m_userTable.setSelectionPolicy(1);
    // Sorted by the User column.
    this.m_userTable.setSortColumn(0);

    this.m_createButton = new ActionButton("Create");
    this.m_modifyButton = new ActionButton("Modify");
    this.m_modifyButton.setInputEnabled(false);
    this.m_deleteButton = new ActionButton("Delete");
    this.m_deleteButton.setInputEnabled(false);

    BoxPanel localBoxPanel = new BoxPanel(3);
    localBoxPanel.setRightAligned(true);

    localBoxPanel.addComponent(this.m_createButton);
    localBoxPanel.addComponent(this.m_modifyButton);
    localBoxPanel.addComponent(this.m_deleteButton);

    this.m_usersSection.addComponent(this.m_userTable);
    this.m_usersSection.addComponent(localBoxPanel);
    this.m_createButton.addActionHandler((ActionHandler) this);
    this.m_modifyButton.addActionHandler((ActionHandler) this);
    this.m_deleteButton.addActionHandler((ActionHandler) this);
    this.m_userTable.addActionHandler((ActionHandler) this);
    this.m_usersSection.addChangeHandler((ChangeHandler) this);
  }

  public void onAction(Component2 paramComponent2)
  {
    if (paramComponent2 == this.m_createButton) {
      // Creating a user needs at least one SNMP group. With none, a message is shown and no dialog
      // opens.
      List localList1 = this.m_groupSource.getGroups();

      if (localList1.size() == 0) {
        showMessage("No SNMP Group available.\n Please create an SNMP Group before creating SNMP User.");

        return;
      }
      showDialog(new SnmpUserDialog(this.helpSession, this.m_userTable, false, localList1, this.m_device.accepts("crypto_image")));
    }
    else if (paramComponent2 == this.m_modifyButton) {
      List localList2 = this.m_groupSource.getGroups();

      if (localList2.size() == 0) {
        showMessage("No SNMP Group available.");
        return;
      }
      // Modify hands the dialog the table's selection rather than the whole table. The same group
      // check applies.
      showDialog(new SnmpUserDialog(this.helpSession, this.m_userTable.getSelectionTable(), true, localList2, this.m_device.accepts("crypto_image")));

    }
    else if (paramComponent2 == this.m_deleteButton)
      this.m_userTable.removeEntry((ValueList)this.m_userTable.getSelectedEntries().get(0));
  }

  public void onSelectionChanged(Component2 paramComponent2)
  {
    if (paramComponent2 == this.m_userTable) {
      this.m_modifyButton.setInputEnabled(!this.m_userTable.hasNoSelection());
      this.m_deleteButton.setInputEnabled(!this.m_userTable.hasNoSelection());
    }
  }

  public void refresh(Component2 paramComponent2) throws DeviceCommandException {
    this.m_device = this.m_deviceSelector.getDevice();
    // With no device selected, the table keeps its previous contents and edit mode is left
    // unchanged.
    if (this.m_device == null) {
      return;
    }
    List localList = this.m_device.getCli().getSnmpUsers(this.m_device.getIpAddress());
    this.m_userTable.setEntries(localList);

    // Edits are possible only while the shared check box is marked.
    setEditMode(this.m_enabledBox.isMarked());
  }

  /**
   * Returns true without sending anything when the table is unchanged or the check box is
   * unmarked.
   */
  public boolean applyChanges(Component2 paramComponent2) throws DeviceCommandException { if ((!this.m_userTable.isChanged()) || (!this.m_enabledBox.isMarked()))
      return true;
    CiscoSwitchCommands localSwitchCommands = this.m_device.getCli();
    String str1 = this.m_device.getIpAddress();

    Iterator localIterator1 = this.m_userTable.getRemovedEntries().iterator();

    String str2 = null;
    boolean bool1 = true;

    // Removals run first, then additions, then modifications. bool1 is in every loop condition, so
    // the first failed command stops all later ones, and those entries get no result.
    while ((localIterator1.hasNext()) && (bool1)) {
      SnmpHost localSnmpHost = (SnmpHost)localIterator1.next();

      str2 = localSwitchCommands.removeSnmpUser(str1, localSnmpHost);

      bool1 &= checkResult(str2);
      this.m_userTable.setEntryResult(localSnmpHost, bool1, str2);
    }

    Iterator localIterator2 = this.m_userTable.getAddedEntries().iterator();
    while ((localIterator2.hasNext()) && (bool1)) {
      SnmpHost localSnmpHost = (SnmpHost)localIterator2.next();

      // Added users, and the edited side of modified pairs, go through showSnmpUser, and its
      // output is checked like a removal.
      str2 = localSwitchCommands.showSnmpUser(str1, localSnmpHost);

      bool1 &= checkResult(str2);
      this.m_userTable.setEntryResultAt(localSnmpHost, bool1, 0, str2);
    }

    Iterator localIterator3 = this.m_userTable.getModifiedEntries().iterator();
    while ((localIterator3.hasNext()) && (bool1)) {
      ObjectPair localObjectPair = (ObjectPair)localIterator3.next();

      str2 = localSwitchCommands.showSnmpUser(str1, (SnmpHost)localObjectPair.second);

      bool1 &= checkResult(str2);
      this.m_userTable.setEntryResultAt(localObjectPair, bool1, 0, str2);
    }

    // The overall result carries the output of the last command sent, or null if none was sent.
    this.m_userTable.setApplyResult(bool1, str2);

    // Unlike the early return above, this returns false when a command failed.
    return bool1;
  }
}
