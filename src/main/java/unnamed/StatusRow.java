/*
 * Holds one row of eight cells, each starting as an empty string; each setter writes one fixed
 * cell index, from hostname at 0 through status at 7.
 */
package unnamed;

final class StatusRow extends ValueRecord {
  StatusRow() {
    super(new Object[] {"","","","","","","",""},new int[] {0});
  }

  public void setHostname(final String hostname) {
    setValue(0,hostname);
  }

  public void setVersion(final String version) {
    setValue(1,version);
  }

  public void setModel(final String model) {
    setValue(2,model);
  }

  public void setSerial(final String serial) {
    setValue(3,serial);
  }

  public void setUptime(final String uptime) {
    setValue(4,uptime);
  }

  public void setLocation(final String location) {
    setValue(5,location);
  }

  public void setContact(final String contact) {
    setValue(6,contact);
  }

  public void setStatus(final String status) {
    setValue(7,status);
  }

}
