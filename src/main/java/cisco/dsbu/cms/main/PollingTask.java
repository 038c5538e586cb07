/*
 * Runs on the adapter registry's task manager once polling starts, registering the cluster
 * adapters through the CMS instance, then refreshing menu and tool bar state against the newly
 * registered data. It then reads polling preferences, starts cluster monitoring and notifiers, and
 * opens the initial front panel and/or topology views.
 */
package cisco.dsbu.cms.main;

import unnamed.CliException;
import unnamed.ClusterData;
import unnamed.MenuSystem;
import unnamed.NotifierRegistry;
import unnamed.ClusterMonitor;
import unnamed.PropertyManager;

/**
 * Registers the cluster adapters, applies the polling preferences and
 * opens the initial views.
 */
public class PollingTask implements Runnable
{
    private final CMS cms;

    public PollingTask(CMS cms)
    {
        this.cms = cms;
    }
    
    public void run()
    {
        // Adapters must be registered first, since the menu refresh and the "clusterdata" lookup
        // below depend on them.
        cms.registerClusterAdapters();
    	CMS.getMenuBar(cms).updateItems(cms, null);
    	CMS.getToolBar(cms).updateItems(cms, null);

	    try
	    {
		    ClusterData clusterData=(ClusterData)CMS.getContext(cms).getAdapterRegistry().getData("clusterdata");
		    clusterData.reset();
		    PropertyManager props = PropertyManager.getInstance();
		    // Preferences are in minutes, defaulting to "5" and stored if absent; a value of 5
		    // becomes a push interval of 60 * 5 = 300.
		    int clusterDataPollInterval=Integer.parseInt(props.getOrSetValue("clusterdatapolling", "5"));
		    CMS.log.log("CMS: cluster data polling interval preference is "+clusterDataPollInterval+" minutes");
		    CMS.getContext(cms).getAdapterRegistry().setPushInterval("clusterdata", 60 * clusterDataPollInterval);
		    int ledDataPollInterval=Integer.parseInt(props.getOrSetValue("leddatapolling", "5"));
		    CMS.log.log("CMS: led data polling interval preference is "+ledDataPollInterval+" minutes");
		    CMS.getContext(cms).getAdapterRegistry().setPushInterval("clusterLED", 60 * ledDataPollInterval);
            
		    CMS.log.log("CMS: ip addresses polling interval preference is "+ledDataPollInterval+" minutes");
		    CMS.getContext(cms).getAdapterRegistry().setPushInterval("ipaddresses", 60 * ledDataPollInterval);
		    
		    ClusterMonitor.start(CMS.getContext(cms));
		    NotifierRegistry.initialize(CMS.getContext(cms));
		    // Boolean parsing treats any value other than "true" (ignoring case) as false.
		    boolean cp = new Boolean(props.getOrSetValue("StartupFP", "false")).booleanValue();
		    // The "StartupTopo" property defaults to true.
		    boolean tp = new Boolean(props.getOrSetValue("StartupTopo", "true")).booleanValue();
		    MenuSystem menuSystem = CMS.getContext(cms).getMenuSystem();
		    // With no topology, the front panel opens regardless of StartupFP; with topology, both
		    // views may open.
		    if(cp || (!clusterData.hasTopology()))
		    	menuSystem.activateItem(">View>Front Panel...");
		    if( tp && clusterData.hasTopology() )
		    	menuSystem.activateItem(">View>Topology...");
	    }
	    catch(CliException ce)
	    {
		    // Steps already done before the exception stay in effect.
		    CMS.log.log("CMS: Unable to read or set polling interval preferences - "+ce.toString());
	    }
    }
}
