/*
 * Background task that refreshes the LRE status of the interface table. Each pass reads the
 * device's status list through the CLI and pairs its items with the table rows in order, stopping
 * at the shorter list. It then refreshes the table and sleeps 8 seconds. Because each pass clears
 * the rate-selection flag, another pass runs only if that flag is set true again during the sleep.
 * On exit the rate-selection-applied flag is cleared.
 */
package unnamed;

import java.util.Iterator;

class StatusUpdater implements Runnable {

    private final RateSelectionPanel owner;
    
    private StatusUpdater(RateSelectionPanel owner){
        this.owner = owner;
    }

    StatusUpdater(RateSelectionPanel owner, UnusedStub unused){
        this(owner);
    }
    public void run() {

        Device device = LreRatePage.getMenuItem(RateSelectionPanel.getContext(owner)).getDevice();

        while (RateSelectionPanel.isRateSelectionEnabled(owner)) {
            // Get status details from the CLI
            System.out.println("Executing the Sequence Status CLI");
            Iterator statusIt = device.getCli().listLreStatus(device.getIpAddress()).iterator();
            Iterator portIt = RateSelectionPanel.getInterfaceTable(owner).getRows().iterator();
            // The flag is cleared before the rows are updated, so the loop condition sees false
            // unless the flag is set again before the sleep ends.
            RateSelectionPanel.setRateSelectionEnabled(owner, false);
            while (statusIt.hasNext() && portIt.hasNext()) {
                PortStatus2 status = (PortStatus2) statusIt.next();
                PortRow3 current = (PortRow3) portIt.next();
                current.updateStatus(status);
            }
            RateSelectionPanel.getInterfaceTable(owner).refresh();

			// An interrupt during the sleep is ignored; only the owner's flag ends the loop.
			try {
			    Thread.sleep(8000);
			} catch (InterruptedException e) {
			}
        }
        System.out.println("Exiting the status upgrade thread");
        RateSelectionPanel.setRateSelectionApplied(owner, false);
	}	
    
}
