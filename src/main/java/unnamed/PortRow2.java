/*
 * Three-column ValueRecord for a port: the name in column 0, which is the key column, the enabled
 * flag in column 1 and the visible flag in column 2. Other classes reach the private accessors
 * through the static helpers.
 */
package unnamed;

class PortRow2 extends ValueRecord {

  private PortRow2 (String name) {
    // Columns 1 and 2 stay null until applyEnabled or applyVisible is called, so the read helpers
    // can return null before then.
    super(new Object[3],new int[] {
      0
    });
    setName(name);
  }

  private void setName (String name) {
    setValue(0, name);
  }

  private void setEnabledFlag (Boolean flag) {
    setValue(1, flag);
  }

  private void setVisibleFlag (Boolean flag) {
    setValue(2, flag);
  }

  private String getName () {
    return (String) getValue(0);
  }

  private Boolean getEnabled () {
    return (Boolean) getValue(1);
  }

  private Boolean getVisible () {
    return (Boolean) getValue(2);
  }

  PortRow2 (String name, PortRowAccess access) {
    this(name);
  }

  static void applyEnabled (PortRow2 row, Boolean flag) {
    row.setEnabledFlag(flag);
  }

  static void applyVisible (PortRow2 row, Boolean flag) {
    row.setVisibleFlag(flag);
  }

  static String readName (PortRow2 row) {
    return row.getName();
  }

  static Boolean readEnabled (PortRow2 row) {
    return row.getEnabled();
  }

  static Boolean readVisible (PortRow2 row) {
    return row.getVisible();
  }
}
