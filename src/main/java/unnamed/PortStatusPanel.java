package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a switch's ports in two tabs: an editable configuration table and a runtime status table,
 * with columns from a column model loaded per device. refresh loads the model, sets the headers,
 * and fills both tables from per-attribute value arrays fetched through the parent panel, wrapping
 * the reads in an optional status cache on the command object. Modify and Describe open dialogs
 * over the selected settings rows. applyChanges then sends one CLI command for each field that
 * differs from its loaded value and marks each row's result. Every method that needs the device
 * takes it from the parent panel's selector.
 */
class PortStatusPanel extends BasePanel
{
  private String settingsTabTitle;
  private String statusTabTitle;
  private ConfigTable settingsTable;
  private ConfigTable statusTable;
  private Section tabs;
  private PortColumnModel settingsModel;
  private ActionButton modifyButton;
  private ActionButton describeButton;
  private PortColumnModel dataModel;
  private EntryIndex formatter;
  private final PortSettingsPanel2 parent;

  public PortStatusPanel(PortSettingsPanel2 paramPortSettingsPanel2, HelpSession paramHelpSession)
  {
    super(paramHelpSession);

    this.parent = paramPortSettingsPanel2;

    this.settingsTabTitle = "Configuration Settings";
    this.statusTabTitle = "Runtime Status";

    this.settingsTable = null;
    this.statusTable = null;
    this.tabs = null;
    this.settingsModel = null;
    this.modifyButton = null;
    this.describeButton = null;
    this.dataModel = null;
    this.formatter = null;
  }

  public void build()
  {
    setScrollable(true);
    this.dataModel = new PortColumnModel();

    this.tabs = new Section();
    addComponent(this.tabs);

    this.modifyButton = new ActionButton("Modify");
    this.describeButton = new ActionButton("Describe");

    this.settingsTable = new ConfigTable();
    this.settingsTable.setSelectionPolicy(1);

    this.statusTable = new ConfigTable();
    this.statusTable.setSelectionPolicy(2);

    BoxPanel localBoxPanel1 = new BoxPanel();
    BoxPanel localBoxPanel2 = new BoxPanel();
    localBoxPanel1.addComponent(this.settingsTable);
    BoxPanel localBoxPanel3 = new BoxPanel(false);
    localBoxPanel3.addComponent(this.modifyButton);
    localBoxPanel3.addComponent(this.describeButton);
    localBoxPanel3.setLayoutStyle(3);
    localBoxPanel1.addComponent(localBoxPanel3);
    localBoxPanel2.addComponent(this.statusTable);
    this.tabs.addSheet(localBoxPanel1, this.settingsTabTitle);
    this.tabs.addSheet(localBoxPanel2, this.statusTabTitle);

    // Both buttons start disabled. onSelectionChanged enables them only while the settings table
    // has a selection.
    this.modifyButton.setInputEnabled(false);
    this.describeButton.setInputEnabled(false);

    addChangeListener(this);
    this.modifyButton.addActionHandler((ActionHandler) this);
    this.describeButton.addActionHandler((ActionHandler) this);
    this.settingsTable.addActionListener(this);

    // Supplies the names that refresh writes into column 0 of both tables.
    this.formatter = new EntryIndex(this.helpSession.getContents());
  }

  public void refresh(Component2 paramComponent2)
  {
    Device localCommonSwitch2 = PortSettingsPanel2.selectorOf(this.parent).getDevice();
    localCommonSwitch2.getCli();
    localCommonSwitch2.getIpAddress();
    this.dataModel.load(localCommonSwitch2);

    this.settingsTable.setColumnHeaders(this.dataModel.getSettingsColumns());
    this.statusTable.setColumnHeaders(this.dataModel.getStatusColumns());

    // Drops pending edits before loadStatus refills the table and commits the fetched values.
    this.settingsTable.resetChanges();

    loadStatus(localCommonSwitch2);

    // Column 0 is set after loading, so the formatter's names replace whatever the attribute loop
    // put there.
    this.settingsTable.setColumnValues(0, this.formatter.namesOf(localCommonSwitch2));
    this.statusTable.setColumnValues(0, this.formatter.namesOf(localCommonSwitch2));
  }

  public void onAction(Component2 paramComponent2)
  {
    if (paramComponent2.equals(this.modifyButton)) {
      Device localObject = PortSettingsPanel2.selectorOf(this.parent).getDevice();
      showDialog(new PortSettingsPanel(this.helpSession, localObject, this.settingsTable));
    } else if (paramComponent2.equals(this.describeButton)) {
      // One selected row opens the single-port dialog. Zero or several rows open the multi-port
      // dialog.
      if (this.settingsTable.getSelectedEntries().size() == 1) {
        showDialog(new PortDescriptionPanel(this.helpSession, this.settingsTable)); } else {
        showDialog(new MultiPortDescriptionPanel(this.helpSession, this.settingsTable));
      }
    }
  }

  public boolean applyChanges(Component2 paramComponent2)
  {
    if (!this.settingsTable.isChanged()) {
      return true;
    }
    Device localCommonSwitch2 = PortSettingsPanel2.selectorOf(this.parent).getDevice();
    CiscoSwitchCommands localSwitchCommands = localCommonSwitch2.getCli();
    String str1 = localCommonSwitch2.getIpAddress();
    boolean bool = true;

    for (ObjectPair localObjectPair : (List<ObjectPair>)this.settingsTable.getModifiedEntries()) {
      // first is the row as loaded and second is the row as edited. A field is sent only if the
      // two differ. A failed command makes the row's result false, but the row's remaining
      // commands are still sent.
      PortInfo localPortInfo = (PortInfo)localObjectPair.first;
      PortInfo localObject1 = (PortInfo)localObjectPair.second;

      String str2 = localObject1.getPortName();

      boolean bool2 = true;

      String str3 = localObject1.getStatus();

      if (!str3.equals(localPortInfo.getStatus())) {
        // The table value "enabled" sends "Enable". Any other value sends "Disable".
        bool2 &= checkResult(localSwitchCommands.setInterfaceEnabled(str1, str2, str3.equals("enabled") ? "Enable" : "Disable"));
      }

      String str5 = localObject1.getDuplex();

      if (!str5.equals(localPortInfo.getDuplex())) {
        bool2 &= checkResult(localSwitchCommands.setInterfaceDuplex(str1, str2, str5));
      }

      String str6 = localObject1.getSpeed();

      if (!str6.equals(localPortInfo.getSpeed())) {
        bool2 &= checkResult(localSwitchCommands.setInterfaceSpeed(str1, str2, str6));
      }

      String str7 = localObject1.getPortfast();

      if (!str7.equals(localPortInfo.getPortfast())) {
        // Values without "Access" get a "d" appended, so "Enable" becomes "Enabled" and "Disable"
        // becomes "Disabled". On devices that accept portfast_trunk, "Enabled" is then sent as
        // "Trunk".
        if (str7.indexOf("Access") == -1) {
          str7 = str7 + "d";
        }
        if ((localCommonSwitch2.accepts("portfast_trunk")) && (str7.equals("Enabled")))
          str7 = "Trunk";
        bool2 &= checkResult(localSwitchCommands.setPortfast(str1, str2, str7));
      }

      String str4 = localObject1.getDescription();

      if (!str4.equals(localPortInfo.getDescription())) {
        bool2 &= checkResult(localSwitchCommands.setInterfaceDescription(str1, str2, str4));
      }

      String str8 = localObject1.getFlowControl();

      if (!str8.equals(localPortInfo.getFlowControl())) {
        bool2 &= checkResult(localSwitchCommands.setFlowControl(str1, str2, str8));
      }

      String str9 = localObject1.getPriority();

      if (!str9.equals(localPortInfo.getPriority())) {
        bool2 &= checkResult(localSwitchCommands.setPortPriority(str1, str2, str9));
      }

      String str10 = localObject1.getPowerInline();

      if (!str10.equals(localPortInfo.getPowerInline())) {
        bool2 &= checkResult(localSwitchCommands.getPortPowerInline(str1, str2, str10));
      }

      this.settingsTable.setEntryResult(localObjectPair, bool2, null);
      // The overall result turns false as soon as any row fails.
      bool &= bool2;
    }

    this.settingsTable.setApplyResult(bool, null);

    // The method returns true even when rows failed. Failures appear only through the per-row
    // results and setApplyResult.
    refreshView();

    return true;
  }

  public void onSelectionChanged(Component2 paramComponent2)
  {
    if (paramComponent2.equals(this.settingsTable)) {
      this.modifyButton.setInputEnabled(!this.settingsTable.hasNoSelection());
      this.describeButton.setInputEnabled(!this.settingsTable.hasNoSelection());
    }
  }

  // Invoked reflectively; command sets without this method are left as they are
  private void useStatusDataCache(CiscoSwitchCommands paramSwitchCommands)
  {
    try {
      // A null parameter-type array looks up the no-argument method. Any failure, including the
      // method being absent from this command class, is ignored.
      Method localMethod = paramSwitchCommands.getClass().getMethod("useItfStatusDataCache", null);

      localMethod.invoke(paramSwitchCommands, null);
    }
    catch (Exception localException)
    {
    }
  }

  private void releaseStatusDataCache(CiscoSwitchCommands paramSwitchCommands)
  {
    try {
      // The matching release. loadStatus calls it on both of its exit paths.
      Method localMethod = paramSwitchCommands.getClass().getMethod("releaseItfStatusDataCache", null);

      localMethod.invoke(paramSwitchCommands, null);
    }
    catch (Exception localException)
    {
    }
  }

  private void loadStatus(Device paramCommonSwitch2) {
    CiscoSwitchCommands localSwitchCommands = paramCommonSwitch2.getCli();

    String str = paramCommonSwitch2.getIpAddress();

    useStatusDataCache(localSwitchCommands);

    String[] arrayOfString = localSwitchCommands.getL2PortNames(str);

    // A first name containing "Invalid input" means the CLI refused the read. The user is told
    // read-write access is needed, and loading goes on as if no ports were found.
    if ((arrayOfString.length != 0) && (arrayOfString[0].indexOf("Invalid input") != -1)) {
      showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");

      arrayOfString = null;
    }

    // With no ports, both tables are emptied and the cache is released before returning.
    if ((arrayOfString == null) || (arrayOfString.length == 0)) {
      this.settingsTable.setEntries(Collections.EMPTY_LIST);
      this.statusTable.setEntries(Collections.EMPTY_LIST);
      releaseStatusDataCache(localSwitchCommands);
      return;
    }

    List localList2 = new ArrayList();
    List localList3 = new ArrayList();
    int[] arrayOfInt1 = this.dataModel.getSettingsAttributes();
    int[] arrayOfInt2 = this.dataModel.getStatusAttributes();

    // Creates one settings row and one status row per port name. The attribute loops below fill
    // them.
    for (int i = 0; i < arrayOfString.length; i++) {
      PortTableModel localPortTableModel = new PortTableModel(paramCommonSwitch2, this.dataModel);
      PortRowModel localPortRowModel = new PortRowModel(paramCommonSwitch2, this.dataModel);
      localList2.add(localPortTableModel);
      localList3.add(localPortRowModel);
    }

    this.settingsTable.setEntries(localList2);
    this.statusTable.setEntries(localList3);

    // Attribute i fills column i. Its fetched array holds one value per port, in port-name order,
    // and must be at least as long as the port list. Long-reach attributes are first remapped
    // against the port names. A null array leaves that column unset.
    for (int i = 0; i < arrayOfInt1.length; i++) {
      String[] arrayOfString1 = PortSettingsPanel2.fetchPortValues(arrayOfInt1[i], paramCommonSwitch2);

      if (arrayOfString1 != null) {
        if (this.dataModel.isLongReachAttribute(arrayOfInt1[i])) {
          arrayOfString1 = PortSettingsPanel2.mapLongReachValues(arrayOfString1, arrayOfString);
        }
        for (int j = 0; j < arrayOfString.length; j++) {
          PortInfo localPortInfo1 = (PortInfo)localList2.get(j);

          localPortInfo1.setValue(i, arrayOfString1[j]);

          this.settingsTable.refreshColumns(i, i);
        }
      }
    }
    // the values read are the loaded state the changes are compared with
    this.settingsTable.commitAll();

    // Fills the status table the same way, with no commit afterwards.
    for (int i = 0; i < arrayOfInt2.length; i++) {
      String[] arrayOfString2 = PortSettingsPanel2.fetchPortValues(arrayOfInt2[i], paramCommonSwitch2);

      if (arrayOfString2 != null) {
        if (this.dataModel.isLongReachAttribute(arrayOfInt2[i])) {
          arrayOfString2 = PortSettingsPanel2.mapLongReachValues(arrayOfString2, arrayOfString);
        }
        for (int k = 0; k < arrayOfString.length; k++) {
          PortInfo localPortInfo2 = (PortInfo)localList3.get(k);

          localPortInfo2.setValue(i, arrayOfString2[k]);

          this.statusTable.refreshColumns(i, i);
        }
      }
    }
    releaseStatusDataCache(localSwitchCommands);
  }
}
