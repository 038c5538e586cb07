/*
 * Edits the SNMP community strings of the device supplied by the device selector. buildLayout
 * creates a form for a new name and its RO/RW access, Add and Remove buttons and a change-tracking
 * table, and handleAction and onSelectionChanged keep the buttons' enabled state in step with the
 * field and table. load reads the device's current strings into the table. applyChanges sends the
 * table's pending deletions, additions and updates through the device's CLI and marks each entry
 * with its result. The read-write flag given to the constructor gates both editing and sending.
 */
package unnamed;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Panel for configuring community strings.
 */
public class CommunityStringsPanel extends BasePanel {
  /**
   * Asked for the device on each load and applyChanges call rather than holding the device itself.
   */
  private DeviceSelector deviceHost;

  private ColumnLayout readWriteFlag;

  private EditableTextField communityField;

  private ActionButton addButton;

  private ActionButton removeButton;

  private ChangeListTable communityTable;

  private ActionButton selectAllButton;

  private RadioGroupField accessCombo;

  /**
   * Constructor
   * @param help Help session for this panel.
   * @param hasServer Supplies the device to configure.
   * @param cb Read-write flag; changes are applied only when it is selected.
   */
  public CommunityStringsPanel(HelpSession help, DeviceSelector hasServer,
      ColumnLayout cb) {
    super(help, false);
    deviceHost = hasServer;
    readWriteFlag = cb;
  }

  /* (non-Javadoc)
   * @see unnamed.BasePanel#buildLayout()
   */
  public void buildLayout() {
    this.setTitle("Community Strings");
    this
        .setBorderVisible(true);

    BoxPanel newStringPanel = new BoxPanel();
    newStringPanel.setAlignment(3);
    BoxPanel buttonPanel = new BoxPanel();
    buttonPanel.setAlignment(3);
    BoxPanel currentPanel = new BoxPanel();
    newStringPanel.setBorderTitle("New String");
    buttonPanel.setVertical(true);
    currentPanel.setBorderTitle("Current Strings");
    this.add(newStringPanel);
    this.add(buttonPanel);
    this.add(currentPanel);

    communityField = new EditableTextField((String) null, 15);
    // Spaces, slashes and backslashes are refused; the slash is also the separator
    // getSelectedCommunity puts between a name and its access.
    communityField
        .setInvalidCharacters(" /\\");
    communityField
        .setFill(false);
    newStringPanel.add(communityField);
    // The chosen value is compared with "RO" when an entry is added, so "RW" gives an entry whose
    // read-only flag is false.
    accessCombo = new RadioGroupField(new String[] {"RO", "RW"},
        false);
    accessCombo
        .setFill(false);
    newStringPanel.add(accessCombo);
    addButton = new ActionButton("Add");
    addButton.setIcon(
        this.helpSession.getResources().getImage(
            "rarrow.gif"), 13);
    // Add, Remove and Select All start disabled and are enabled by handleAction and
    // onSelectionChanged once there is text, a selection or entries.
    addButton
        .setEnabled(false);
    removeButton = new ActionButton("Remove");
    removeButton.setIcon(
        this.helpSession.getResources().getImage(
            "larrow.gif"), 17);
    removeButton.setEnabled(false);
    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);
    communityTable = new ChangeListTable();
    selectAllButton = new ActionButton("Select All");
    selectAllButton
        .setAlignment(3);
    selectAllButton
        .setEnabled(false);
    currentPanel.add(communityTable);
    currentPanel.add(selectAllButton);
    communityField.addActionListener((ActionListener2) this);
    addButton.addActionListener((ActionListener2) this);
    removeButton
        .addActionListener((ActionListener2) this);
    communityTable
        .addTableListener((TableListener) this);
    communityTable
        .addActionListener((ActionListener2) this);
    selectAllButton
        .addActionListener((ActionListener2) this);
  }

  /**
   * Takes the first selected entry, else the first entry in the table, else a default named
   * "public" built with the same flag an "RO" choice gives, and returns its name and access joined
   * by '/'. Selection wins over table order, so with entries A and B and only B selected the
   * result starts with B's name.
   */
  String getSelectedCommunity() {
    Collection add = communityTable.getSelectedEntries();
    Collection existing = communityTable.getEntries();
    CommunityString selectedString;
    if (!add.isEmpty()) {
      selectedString = (CommunityString) add.iterator().next();
    } else if (!existing.isEmpty()) {
      selectedString = (CommunityString) existing.iterator().next();
    } else {
      selectedString = new CommunityString("public", true);
    }
    StringBuffer selectedCommunity = new StringBuffer(selectedString.getName());
    selectedCommunity.append('/').append(selectedString.getAccess());
    return selectedCommunity.toString();
  }

  /**
   * Event handler(s).
   */
  public void handleAction(Component2 comp) {
    // verify valid string
    if (comp.equals(communityField)) {
      // This is the only place Add is enabled: it follows whether the field holds text, and format
      // errors are caught later when Add is pressed.
      addButton.setEnabled(!communityField.getText().equals(""));
    } else if (comp.equals(addButton)) {
      if (communityField.isInvalid()) {
        showError("Cannot add since the string format is invalid");
        return;
      }
      CommunityString newEntry = new CommunityString(communityField.getText(),
          accessCombo.getSelectedValue().equals("RO"));
      // An entry equal to one already in the table is rejected with an error instead of being
      // listed twice.
      if (communityTable.contains((Object) newEntry)) {
        showError("Cannot add since the string already exist.");
      } else {
        communityTable.addEntry(newEntry);
      }
    } else if (comp.equals(removeButton)) {
      communityTable.removeSelected();
    } else if (comp.equals(communityTable)) {
      selectAllButton.setEnabled(!communityTable.isEmpty());
    } else if (comp.equals(selectAllButton)) {
      communityTable.selectAll();
    }
  }

  public void onSelectionChanged(Component2 comp) {
    if (comp.equals(communityTable)) {
      removeButton.setEnabled(!communityTable.isSelectionEmpty());
    }
  }

  public void load(Component2 comp) throws CommandException {
    Device sw = deviceHost.getDevice();
    String communities[] = sw.getCli().getSnmpCommunities(sw.getIpAddress());
    boolean illegal = false;
    // A single reply containing "Invalid input" means the device refused the command; the table
    // then shows the not-supported result, and its entries and the panel's enabled state are left
    // untouched.
    if (communities.length == 1
        && communities[0].indexOf("Invalid input") != -1) {
      communities[0] = "";
      illegal = true;
    }
    List<CommunityString> list = new ArrayList(communities.length);
    for (int i = 0; i < communities.length; i++) {
      // Strings that fail to parse are dropped, so the table may list fewer entries than the
      // device returned.
      try {
        list.add(new CommunityString(communities[i]));
      } catch (ParseException pe) {
        //Just skip the invalid entry
      }
    }
    if (illegal) {
      communityTable.setResult(false, "Not Supported in Read-Only mode.");
    } else {
      communityTable.setEntries(list);
      this
          .setEnabled(readWriteFlag.isSelected());
    }
  }

  public boolean applyChanges(Component2 comp) throws CommandException {
    // In read-only mode no command is sent, no entry is marked and the method reports success.
    if (!readWriteFlag.isSelected()) {
      //Handle read-only mode
      return true;
    }
    // delete
    Device sw = deviceHost.getDevice();
    CiscoSwitchCommands cli = sw.getCli();
    String host = sw.getIpAddress();
    String cmd;
    boolean allSuccess = true;
    boolean success;
    // Deletions go first, then additions, then updates; each reply is judged by checkResult and
    // stored on its entry along with that outcome.
    for (CommunityString entry : (List<CommunityString>) communityTable
        .getDeletedEntries()) {
      cmd = cli.updateSnmpCommunity(host, entry.getName(), entry.getAccess(), "delete");
      success = checkResult(cmd);
      communityTable.markDeleted(entry, success, cmd);
      allSuccess &= success;
    }
    // add
    for (CommunityString entry : (List<CommunityString>) communityTable
        .getAddedEntries()) {
      cmd = cli.updateSnmpCommunity(host, entry.getName(), entry.getAccess(), "add");
      success = checkResult(cmd);
      communityTable.markAdded(entry, success, cmd);
      allSuccess &= success;
    }

    // update
    for (EntryChange pair : (List<EntryChange>) communityTable.getUpdatedEntries()) {
      CommunityString entry = (CommunityString) pair.newValue;
      // An update is sent as an "add" of the new value; the pair's old value is not deleted here.
      cmd = cli.updateSnmpCommunity(host, entry.getName(), entry.getAccess(), "add");
      success = checkResult(cmd);
      communityTable.markUpdated(pair, success, cmd);
      allSuccess &= success;
    }
    // True only if every command succeeded, and also true when nothing was pending.
    communityTable.setResult(allSuccess, null);
    return allSuccess;
  }
}
