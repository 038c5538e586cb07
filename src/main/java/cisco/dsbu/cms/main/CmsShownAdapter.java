package cisco.dsbu.cms.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * An adapter to catch a CMS instance being displayed on the screen.
 */
public class CmsShownAdapter extends ComponentAdapter
{
    private final CMS cms;
    
    public CmsShownAdapter(CMS cms)
    {
        this.cms = cms;
    }
    
    /**
     * Fires on every show, and each time installs a fresh registry.
     */
    public void componentShown(ComponentEvent e)
    {
        CMS.startPollingFor(cms);
    }
}
