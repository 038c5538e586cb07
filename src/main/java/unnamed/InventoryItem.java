package unnamed;

/**
 * A firmware/software inventory entry of an LRE port's equipment (the
 * switch side and the CPE at the far end), read by SwitchOutputParser and
 * shown by the LRE firmware upgrade rows: current and latest firmware
 * versions, and current and latest software versions.
 */
public class InventoryItem implements ConfigItem {
  private String name;
  private String type = "None";
  private String serial = "";
  private String hardwareRev = "";
  private String softwareRev = "";
  private String status = "";
  private String remoteDetail = "";
  private String remoteStatus = "";

  public InventoryItem(String name) {
    this.name = name;
  }

  public void setDetails(String type, String serial, String hardwareRev,
                         String softwareRev, String status,
                         String remoteDetail, String remoteStatus) {
    this.type = type;
    this.serial = serial;
    this.hardwareRev = hardwareRev;
    this.softwareRev = softwareRev;
    this.status = status;
    this.remoteDetail = remoteDetail;
    this.remoteStatus = remoteStatus;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  // current firmware version
  public String getSerial() {
    return serial;
  }

  // latest firmware version
  public String getHardwareRev() {
    return hardwareRev;
  }

  // current software version
  public String getSoftwareRev() {
    return softwareRev;
  }

  // latest software version
  public String getStatus() {
    return status;
  }

  public String toString() {
    return name;
  }
}
