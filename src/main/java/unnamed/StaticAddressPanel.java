/*
 * Lists the static MAC address entries of the device chosen in a DeviceSelector and applies edits
 * back through the switch CLI. refresh reloads the table; the buttons edit the table locally,
 * through dialogs or row removal. apply then sends removed, modified and added rows in that order,
 * or, after Remove All, clears the switch's static table and sends the added rows. Capability
 * flags on the device choose the columns, the CLI commands and whether per-MAC entry counts are
 * kept in pendingCounts. The helper loops report fatal errors to apply through the shared
 * applyFailed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StaticAddressPanel extends BasePanel {

  protected DeviceSelector deviceProvider;
  /**
   * Re-read from deviceProvider by isServerMode, refresh and apply; the dialogs and helper loops
   * use whichever device was fetched last.
   */
  protected Device device;

  private ConfigTable table;
  private ActionButton createButton;
  private ActionButton modifyButton;
  private ActionButton removeButton;
  private ActionButton removeAllButton;
  protected String[] fullColumnNames = { "MAC Address", "VLAN ID", "Input Interface", "Output Interface"};
  protected String[] readOnlyColumnNames = { "MAC Address", "VLAN ID", "Output Interface"};
  /**
   * Set by Remove All and cleared by refresh; makes apply clear the whole static table instead of
   * deleting rows one by one.
   */
  private boolean allRemoved;
  /**
   * Reset at the start of apply and set when any helper loop catches an ApiException.
   */
  private boolean applyFailed;
  /**
   * Maps a MAC address string to an Integer count of configured entries; rebuilt on each table
   * refresh and null for devices without Mac_One_Time_Config.
   */
  private HashMap pendingCounts;

  public StaticAddressPanel(HelpSession session, DeviceSelector selector) {
    super(session);
    deviceProvider = selector;

  }

  public void buildLayout() {
    setTitle("Static Address");
    setHelpTopic("macaddr");

    BoxPanel mainPanel = new BoxPanel();
    addComponent(mainPanel);

    table = new ConfigTable();
    table.setSelectionMode(1);
    table.setPreferredSize(400,200);
    mainPanel.addComponent(table);
    table.setVisibleRowCount(2);
    table.addTableListener((TableListener)this);
    table.addActionListener((ActionListener2)this);

    BoxPanel buttonBox = new BoxPanel(false);
    mainPanel.addComponent(buttonBox);

    createButton = new ActionButton("Create");
    createButton.setEnabled(true);

    modifyButton = new ActionButton("Modify");
    modifyButton.setEnabled(false);

    removeButton = new ActionButton("Remove");
    removeButton.setEnabled(false);

    removeAllButton = new ActionButton("Remove All");

    buttonBox.addComponent(createButton);
    buttonBox.addComponent(modifyButton);
    buttonBox.addComponent(removeButton);
    buttonBox.addComponent(removeAllButton);

    table.addTableListener((TableListener)this);
    table.addActionListener((ActionListener2)this);

    createButton.addActionListener(this);
    modifyButton.addActionListener(this);
    removeButton.addActionListener(this);
    removeAllButton.addActionListener(this);

  }

  public boolean isServerMode() {
    boolean mode;
    // Also updates the device field as a side effect.
    device = deviceProvider.getDevice();
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    String vtpMode = null;
    try {
    vtpMode = cli.getVtpMode(macip);
    }  catch (Exception ex){showError(ex.getMessage());}

    // Any CLI failure leaves vtpMode null and so reports false; the comparison ignores case.
    if(vtpMode != null && vtpMode.equalsIgnoreCase("server"))
    mode = true;
    else mode = false;
    return mode;
   }


  public void onActionPerformed(Component2 compo) {

    if (compo == createButton) {
      // isServerMode queries the switch on every click; the boolean before it is false for Create
      // and true for Modify.
      openDialog(new StaticAddressDialog(session, device, table, removeAllButton, false,isServerMode()));
    } else if (compo == modifyButton) {
      openDialog(new StaticAddressDialog(session, device, table, removeAllButton, true,isServerMode()));
    } else if (compo == removeButton) {
      table.removeSelectedRows();
      removeAllButton.setEnabled(table.getSelectedCount() > 0);

   } else if (compo == removeAllButton) {
      table.clearRows();
      removeAllButton.setEnabled(false);
      allRemoved = true;

    }

  }

  public void onSelectionChanged(Component2 compo) {
    if (compo == table) {
      List l = table.getSelectedEntries();
      // Modify needs exactly one selected row; Remove needs at least one.
      modifyButton.setEnabled(l.size() == 1);
      removeButton.setEnabled(l.size() > 0);
    }
  }

  public boolean isValid() {
    return true;
  }

  /**
   * Sends each added entry, whose label is the MAC address. An ApiException stops the loop at
   * once, so later entries are neither sent nor updated; a non-empty error string is shown but the
   * row is still updated.
   */
  public void createEntries(Iterator iter) {
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    while (iter.hasNext()) {
      LabeledEntry entry = (LabeledEntry) iter.next();
      String macAddr = entry.getLabel();

      String err = "";
      try {
	if(device.accepts("Mac_One_Time_Config"))
	err = cli.setStaticMacAddress(macip, macAddr, entry.getValue(), entry.getExtra(), entry.getEntries(), false); // create
	else
	err = cli.setStaticMacAddressForInterfaces(macip, macAddr, entry.getValue(), null, entry.getEntries(), false); // create
        // Runs only after the command call returned, counting one more entry for this MAC.
        SwitchCommands.incrementCount(pendingCounts, macAddr);
      } catch (ApiException e) {
	applyFailed = true;
	showError(e.getMessage());
	return;
      }

      if (!err.equals("")) {
	showError(err);
      }
      table.updateRow(entry, true, "");
    }
  }

  public void deleteEntries(Iterator iter) {
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    while (iter.hasNext()) {
      LabeledEntry entry = (LabeledEntry) iter.next();
      String macAddr = entry.getLabel();
      String port = entry.getValue();

      String err = "";
      try {
	if(device.accepts("Mac_One_Time_Config"))
	  err = cli.setStaticMacAddress(macip, macAddr, port, entry.getExtra(), entry.getEntries(), true); // remove
	else
	  err = cli.setStaticMacAddressForInterfaces(macip, macAddr, port, null, entry.getEntries(), true); // remove
	// With counts kept, a MAC at count 2 drops to 1; at count 1 it reaches 0, so the port
	// configuration is also cleared and the key removed. A MAC missing from the map produces an
	// error message.
	if (pendingCounts != null) {
	  Integer i = (Integer) pendingCounts.get(macAddr);
	  if (i != null) {
	    int ii = i.intValue() - 1;
	    if (ii == 0) {
	      String clearErr;
	      if(device.accepts("Mac_One_Time_Config"))
	      clearErr = cli.clearStaticMacAddress(macip, macAddr, port); // remove port config
	      else
	      clearErr = cli.removeStaticMacAddress(macip, macAddr, port); // remove port config
	      pendingCounts.remove(macAddr);
	      if (!clearErr.equals("")) {
		showError(clearErr);
	      }
	    } else {
	      pendingCounts.put(macAddr, new Integer(ii));
	    }
	  } else {
	    showError("Inconsistent map entries");
	  }
	}
      } catch (ApiException e) {
	applyFailed = true;
	showError(e.getMessage());
	return;
      }

      if (!err.equals("")) {
	showError(err);
      }
      table.markRow(entry, true, "");
    }
  }

  public void modifyEntries(Iterator iter) {
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    while (iter.hasNext()) {
      ObjectPair pair = (ObjectPair) iter.next();
      LabeledEntry oldEntry = (LabeledEntry) pair.first;
      LabeledEntry newEntry = (LabeledEntry) pair.second;

      String err = "";
      String err2 = "";
      try {
	if(device.accepts("Mac_One_Time_Config")){
	// The old entry is removed before the new one is created; both error strings are shown
	// independently.
	err = cli.setStaticMacAddress(macip, oldEntry.getLabel(), oldEntry.getValue(), oldEntry.getExtra(), oldEntry.getEntries(), true); // remove
        err2 = cli.setStaticMacAddress(macip, newEntry.getLabel(), newEntry.getValue(), newEntry.getExtra(),newEntry.getEntries(), false); // create
	}else {
	err = cli.setStaticMacAddressForInterfaces(macip, oldEntry.getLabel(), oldEntry.getValue(), null, oldEntry.getEntries(), true); // remove
        err2 = cli.setStaticMacAddressForInterfaces(macip, newEntry.getLabel(), newEntry.getValue(), null,newEntry.getEntries(), false); // create
	}
      } catch (ApiException e) {
	applyFailed = true;
	showError(e.getMessage());
	return;
      }

      if (!err.equals("")) {
	showError(err);
      }
      if (!err2.equals("")) {
	showError(err2);
      }
      table.markRow(pair, true, "");
    }
  }

  public void refresh(Component2 compo) {
    device = deviceProvider.getDevice();
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    if (compo == table) {

      if(device.accepts("Mac_One_Time_Config"))
      pendingCounts = new HashMap();
      else
      pendingCounts = null;

      // Cleared before the read, so a failed read below leaves the table empty.
      table.clearRows();

      if (device.accepts("MAC_Inport_Port")) {
	table.setColumnNames(fullColumnNames);
      } else {
	table.setColumnNames(readOnlyColumnNames);
      }

      List l = new ArrayList();
      try {

      if (device.accepts("MAC_Inport_Port")) {
	l = cli.getMacAddressTable2(macip, "static", pendingCounts);
      } else {
	l = cli.getMacAddressTable(macip, "static", null);
      }

      // Remove All is visible only for devices with MAC_Clear_Non_Dynamic and enabled only when
      // rows were read.
      if(device.accepts("MAC_Clear_Non_Dynamic")){
        removeAllButton.setVisible(true);
        removeAllButton.setEnabled(l.size() > 0);
      }
      else
      removeAllButton.setVisible(false);

      allRemoved = false;

      } catch (ApiException e) {
	showError(e.getMessage());
	return;
      }

      // A lone row carrying the label tested below is treated as the unsupported case: the table
      // is left empty and the message is shown.
      if (l.size() == 1) {
	LabeledEntry entry = (LabeledEntry) l.get(0);
	if (entry.getLabel().equals("0000.0000.0000")) {
	  table.setRows(new ArrayList());
	  showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
	} else {
	  table.setRows(l);
	}
      } else {
	table.setRows(l);
      }
    }
   }

  public boolean apply(Component2 compo) {
    device = deviceProvider.getDevice();
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();
    // Only the table component is applied; any other component returns true without sending
    // anything.
    if (compo == table) {
      applyFailed = false;
      if (allRemoved) {
	cli.clearMacAddressTable(macip, "static");
	createEntries(table.getAddedRows().iterator());
	// Returns before setCleared when any create failed.
	if (applyFailed) return false;
	table.setCleared(true, null);
      } else {
	// Deletes run before creates, so pendingCounts is decremented for removed rows before added
	// rows increment it.
	deleteEntries(table.getRemovedRows().iterator());
	modifyEntries(table.getModifiedRows().iterator());
	createEntries(table.getAddedRows().iterator());
	if (applyFailed) return false;
	table.setBusy(true, null);
      }
    }
    return true;
  }
}
