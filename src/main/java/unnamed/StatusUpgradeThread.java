package unnamed;

import java.util.Iterator;

/**
 * Polls the firmware upgrade status for the owning panel. Each pass reads the status list from the
 * selected device, copies each record into the table row at the same position, redraws the table
 * and waits eight seconds. It loops only while the panel's refresh flag is set, and clears the
 * panel's running flag when it ends.
 */
class StatusUpgradeThread
  implements Runnable
{
  private final FirmwareUpgradePanel owner;

  private StatusUpgradeThread(FirmwareUpgradePanel paramFirmwareUpgradePanel)
  {
    this.owner = paramFirmwareUpgradePanel;
  }

  public void run() {
    // Polls the upgrade status while a refresh is requested
    while (FirmwareUpgradePanel.isRefreshRequested(this.owner)) {
      Device localCommonSwitch2 = FirmwareUpgradePanel.getDeviceSelector(this.owner).getDevice();
      // The flag is cleared before polling, so another pass runs only if something sets it again
      // during this poll or the wait.
      FirmwareUpgradePanel.setRefreshRequested(this.owner, false);
      Iterator localIterator1 = localCommonSwitch2.getCli().listUpgradeStatus(localCommonSwitch2.getIpAddress()).iterator();
      Iterator localIterator2 = FirmwareUpgradePanel.getUpgradeTable(this.owner).getRowModels().iterator();
      // Records and rows are paired by position, and the shorter list decides how many rows are
      // updated.
      while ((localIterator1.hasNext()) && (localIterator2.hasNext())) {
        DeviceRecord2 localObject = (DeviceRecord2)localIterator1.next();
        FirmwareUpgradeRow localRowModel = (FirmwareUpgradeRow)localIterator2.next();
        localRowModel.updatePrimaryStatus(localObject);
        localRowModel.updateSecondaryStatus(localObject);
      }
      FirmwareUpgradePanel.getUpgradeTable(this.owner).reloadRows();
      try {
        // An interrupt only cuts the wait short. The loop condition still decides whether to poll
        // again.
        Thread.sleep(8000L);
      }
      catch (InterruptedException localInterruptedException)
      {
      }
    }
    System.out.println("Exiting the status upgrade thread");
    FirmwareUpgradePanel.setThreadRunning(this.owner, false);
  }

  StatusUpgradeThread(FirmwareUpgradePanel paramFirmwareUpgradePanel, ReservedPage paramReservedPage)
  {
    this(paramFirmwareUpgradePanel);
  }
}
