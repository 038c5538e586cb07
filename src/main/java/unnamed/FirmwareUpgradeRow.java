/*
 * Shows one table row for an inventory item's two upgradable versions, a primary and a secondary
 * one, each with a status text, a selection check and a detail cell. The constructor decides from
 * the item whether each upgrade is available, restores earlier check choices from the given
 * selection state, and shows any upgrade already recorded as "Active", "Cmplt" or "Pending".
 * updatePrimaryStatus and updateSecondaryStatus later refresh the detail cells and checks from new
 * records. Any active or pending upgrade is reported to the parent panel through
 * FirmwareUpgradePanel.setUpgrading. The getters expose the version strings and check states the
 * panel reads back.
 */
package unnamed;

class FirmwareUpgradeRow extends EditableRow {
  private ColumnLayout primaryCheck;
  private LabelField primaryStatus;
  private LabelField primaryDetail;
  private ColumnLayout secondaryCheck;
  private LabelField secondaryStatus;
  private LabelField secondaryDetail;
  private String productName;
  private String altVersion;
  private String currentVersion;
  private String latestVersion;
  private String altCurrentVersion;
  private String altLatestVersion;
  private InventoryItem firmwareInfo;
  private final FirmwareUpgradePanel parentView;

  /**
   * The last argument is ignored; this constructor only forwards to the private one.
   */
  FirmwareUpgradeRow(FirmwareUpgradePanel parentView, String containerName, InventoryItem firmwareInfo, DeviceRecord2 upgradeRecords, UpgradeSelection upgradeState, UnusedStub unused) {
    this(parentView, containerName, firmwareInfo, upgradeRecords, upgradeState);
  }

  private FirmwareUpgradeRow(FirmwareUpgradePanel parentView, String containerName, InventoryItem firmwareInfo, DeviceRecord2 upgradeRecords, UpgradeSelection upgradeState) {
    // Cell indexes used below: 0 container name, 1 item name, 2 and 3 primary status and check, 4
    // primary detail, 5 and 6 secondary status and check, 7 secondary detail.
    super(new EditorWidget[]{
        new LabelField(containerName),
        new LabelField(firmwareInfo.getName()),
        new LabelField(""),
        new ColumnLayout(), // b.firmware version
        new LabelField("None"), // c. status
        new LabelField(""), // d. software version
        new ColumnLayout(), // e. status
        new LabelField("None") // f. status or path
    });
    this.parentView = parentView;
    this.firmwareInfo = firmwareInfo;

    // b. firmware version upgrade available or not
    primaryStatus = (LabelField) getCell(2);
    this.primaryCheck = (ColumnLayout) getCell(3);
    // An upgrade is offered only when the serial and hardware revision strings differ, and equal
    // strings leave the box unchecked. With no saved selection state an available upgrade starts
    // checked.
    if (firmwareInfo.getSerial().equals(firmwareInfo.getHardwareRev())) {
      primaryStatus.setText("No upgrade available");
      this.primaryCheck.setSelected(false);
    } else {
      primaryStatus.setText("Upgrade available");
      if (upgradeState == null) {
        this.primaryCheck.setSelected(true);
      } else {
        this.primaryCheck.setSelected(upgradeState.primarySelected);
      }
    }
    // c. firmware version status
    primaryDetail = (LabelField) getCell(4);
    // Enabled before the record is read so that a "Pending" state below can still disable it.
    this.primaryCheck.setEnabled(true);
    // The record's vendor field carries the primary upgrade state, and its type field carries the
    // progress text shown while that upgrade is active.
    if (upgradeRecords.getVendor().equals("Active")) {
      // upgrading, use a progress label instead
      ProgressLabel upgradeProgress = new ProgressLabel();
      upgradeProgress.setText(upgradeRecords.getType());
      setCell(4, upgradeProgress);
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else if (upgradeRecords.getVendor().equals("Cmplt")) {
      primaryDetail.setText("Completed");
    } else if (upgradeRecords.getVendor().equals("Pending")) {
      primaryDetail.setText("Pending");
      this.primaryCheck.setSelected(true);
      this.primaryCheck.setEnabled(false);
      // resume the thread for upgrading
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    }
    // e. software verstion upgrade available or not
    secondaryStatus = (LabelField) getCell(5);
    secondaryCheck = (ColumnLayout) getCell(6);
    // A type of "None" means there is no secondary version, so its check is disabled; otherwise an
    // upgrade is offered when the software revision and status strings differ.
    if (firmwareInfo.getType().equals("None")) {
      secondaryStatus.setText("N/A");
      secondaryCheck.setEnabled(false);
    } else if (firmwareInfo.getSoftwareRev().equals(firmwareInfo.getStatus())) {
      secondaryStatus.setText("No upgrade available");
      secondaryCheck.setSelected(false);
    } else {
      secondaryStatus.setText("Upgrade available");
      if (upgradeState == null) {
        secondaryCheck.setSelected(true);
      } else {
        secondaryCheck.setSelected(upgradeState.secondarySelected);
      }
    }
    // f. sofware version upgauding images status
    secondaryDetail = (LabelField) getCell(7);
    // Re-applies the "None" rule after the selection logic, so the check ends disabled exactly
    // when there is no secondary version, before a "Pending" state may disable it again.
    secondaryCheck.setEnabled(!firmwareInfo.getType().equals("None"));
    // The address field holds the secondary upgrade state and the status field its progress text,
    // mirroring the vendor and type pair used for the primary side.
    if (upgradeRecords.getAddress().equals("Active")) {
      ProgressLabel upgradeProgress = new ProgressLabel();
      upgradeProgress.setText(upgradeRecords.getStatus());
      setCell(7, upgradeProgress);
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else if (upgradeRecords.getAddress().equals("Cmplt")) {
      secondaryDetail.setText("Completed");
    } else if (upgradeRecords.getAddress().equals("Pending")) {
      secondaryDetail.setText("Pending");
      secondaryCheck.setSelected(true);
      secondaryCheck.setEnabled(false);
      // resume the thread for upgrading
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    }

    // Read once here; the getters return these stored strings.
    productName = firmwareInfo.getName();
    altVersion = firmwareInfo.getType();
    currentVersion = firmwareInfo.getSerial();
    latestVersion = firmwareInfo.getHardwareRev();
    altCurrentVersion = firmwareInfo.getSoftwareRev();
    altLatestVersion = firmwareInfo.getStatus();
  }

  /* (non-Javadoc)
   * @see unnamed.TableRow#handleEvent(unnamed.Component2)
   */
  public void handleEvent(Component2 c) {
  }

  public String getProductName() {
    return productName;
  }

  public String getAltVersion() {
    return altVersion;
  }

  public String getCurrentVersion() {
    return currentVersion;
  }

  public String getLatestVersion() {
    return latestVersion;
  }

  public String getAltCurrentVersion() {
    return altCurrentVersion;
  }

  public String getAltLatestVersion() {
    return altLatestVersion;
  }

  public boolean isVersionChecked() {
    return primaryCheck.isSelected();
  }

  public boolean isAltVersionChecked() {
    return secondaryCheck.isSelected();
  }

  /**
   * "Active" reuses the progress label if cell 4 already holds one, otherwise swaps one in, and
   * locks the check on. "Cmplt" shows "Completed", unchecks the box and re-enables it so it can be
   * chosen again. "Pending" locks the check on and tells the parent an upgrade is under way. Any
   * other state text is shown as it is.
   */
  public void updatePrimaryStatus(DeviceRecord2 rec) {
    if (rec.getVendor().equals("Active")) {
      if (getCell(4) instanceof ProgressLabel) {
        ((ProgressLabel) getCell(4)).setText(rec.getType());
      } else {
        ProgressLabel upgradeProgress = new ProgressLabel();
        upgradeProgress.setText(rec.getType());
        setCell(4, upgradeProgress);
      }
      this.primaryCheck.setSelected(true);
      this.primaryCheck.setEnabled(false);
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else if (rec.getVendor().equals("Cmplt")) {
      setCell(4, new LabelField("Completed"));
      this.primaryCheck.setSelected(false);
      this.primaryCheck.setEnabled(true);
    } else if (rec.getVendor().equals("Pending")) {
      setCell(4, new LabelField("Pending"));
      this.primaryCheck.setSelected(true);
      this.primaryCheck.setEnabled(false);
      // resume the thread for upgrading
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else {
      setCell(4, new LabelField(rec.getVendor()));
    }
  }

  /**
   * Same state handling as updatePrimaryStatus, for the secondary side, using cell 7 and the
   * record's address and status fields.
   */
  public void updateSecondaryStatus(DeviceRecord2 rec) {
    if (rec.getAddress().equals("Active")) {
      if (getCell(7) instanceof ProgressLabel) {
        ((ProgressLabel) getCell(7)).setText(rec.getStatus());
      } else {
        ProgressLabel upgradeProgress = new ProgressLabel();
        upgradeProgress.setText(rec.getStatus());
        setCell(7, upgradeProgress);
      }
      this.secondaryCheck.setSelected(true);
      this.secondaryCheck.setEnabled(false);
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else if (rec.getAddress().equals("Cmplt")) {
      setCell(7, new LabelField("Completed"));
      this.secondaryCheck.setSelected(false);
      this.secondaryCheck.setEnabled(true);
    } else if (rec.getAddress().equals("Pending")) {
      setCell(7, new LabelField("Pending"));
      this.secondaryCheck.setSelected(true);
      this.secondaryCheck.setEnabled(false);
      // resume the thread for upgrading
      FirmwareUpgradePanel.setUpgrading(parentView, true);
    } else {
      setCell(7, new LabelField(rec.getAddress()));
    }
  }

}
