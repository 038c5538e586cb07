/*
 * Runnable that clears the rate selection on the device chosen in the rate page's menu, passing
 * the include-lock checkbox state. Any non-empty reply is shown as an error.
 */
package unnamed;

class RateSelectionTask
    implements Runnable
{
    
    private RateSelectionTask(RateSelectionPanel rateselectionpanel, Device device)
    {
        panel = rateselectionpanel;
        port = device;
    }

    public void run()
    {
        Object obj = null;
        // Uses the menu's current device, not the port given to the constructor.
        obj = LreRatePage.getMenuItem(RateSelectionPanel.getContext(panel)).getDevice();
        String s2 = ((Device) (obj)).getCli().clearRateSelection(((Device) (obj)).getIpAddress(), RateSelectionPanel.getIncludeLockCheckbox(panel).isChecked());
        if(!s2.equals(""))
        {
            String s1 = "Execution of Rate Selection failed: " + s2;
            panel.showError(s1);
        }
    }

     Device port;
     private final RateSelectionPanel panel;

    RateSelectionTask(RateSelectionPanel rateselectionpanel, Device device, RateSelectionAccess access)
    {
        this(rateselectionpanel, device);
    }
}
