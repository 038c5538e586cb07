/*
 * Runs one device's upgrade request on its own thread and stores the returned text in a shared
 * results array at its given index, so threads given distinct indexes do not overwrite each other.
 */
package unnamed;

class UpgradeThread extends Thread {
  private final String[] results;
  private final int index;
  private final CiscoSwitchCommands _switch;
  private final String host;
  private final String server;
  private final SoftwareUpgradePage upgradePage;

  UpgradeThread(final SoftwareUpgradePage page,final String[] results,final int index,final CiscoSwitchCommands _switch,
      final String host,final String server,final String file) {
    upgradePage=page;
    this.results=results;
    this.index=index;
    this._switch=_switch;
    this.host=host;
    this.server=server;
    this.file=file;
  }

  private final String file;

  public void run() {
    // Reads the retain checkbox when the thread runs, not when it is built.
    final boolean retain=SoftwareUpgradePage.getRetainField(upgradePage).isSelected();
    results[index]=_switch.getDetail(host,server,file,retain);
  }
}
