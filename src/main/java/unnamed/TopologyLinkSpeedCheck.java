/*
 * Reports whether the LinkSpeed filter is enabled, but only while the topology menu item is
 * checked. A missing menu system or missing filter settings gives false.
 */
package unnamed;

import cisco.dsbu.cms.main.CMS;

//--------------------------------------------------------------------------
public class TopologyLinkSpeedCheck implements Check {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private final CMS cms;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //---------------------------------------------------------------------------
    public TopologyLinkSpeedCheck(CMS cms) {
        this.cms = cms;
    }

    //---------------------------------------------------------------------------
    public boolean checkLinkSpeed(boolean isRetry) {
        MenuSystem menuSystem = CMS.getContext(cms).getMenuSystem();
        // On a retry, if the topology item is not yet checked, this waits half a second once
        // before looking again; an interrupt ends the wait early.
        if((menuSystem != null) && (!menuSystem.isItemChecked(">View>Topology...")) && (isRetry)) {
            try {
                Thread.sleep(500);
            } catch(InterruptedException ie) {
            }
        }
        boolean status = false;
        if(menuSystem != null) {
            // The item is checked again after the wait, so a view opened during the wait still
            // counts.
            if(menuSystem.isItemChecked(">View>Topology...")) {  // graph is open.
                FilterSettings filterSettings = CMS.getContext(cms).getFilterSettings();
                if(filterSettings != null) {
                    status = filterSettings.isEnabled("LinkSpeed");
                }
            }
        }
        return status;
    }

}
