package unnamed;

import cisco.dsbu.cms.boot.external.CMSApplet;

import java.net.URL;
import java.util.Collection;

/**
 * HelpSession of the cluster applet, holding the filter settings and the
 * view to be updated.
 */
public class ClusterApplet extends HelpSession {

    private ViewUpdateListener view = null;
    private FilterSettings settings = null;
    private final CMSApplet applet;

    /** Construct a new ClusterApplet with its parent applet ref.
     * @param applet Reference to the parent CMSApplet instance.
     */
    public ClusterApplet(CMSApplet applet) 
    {
	// The superclass must be built first. The applet is also kept here because isStandalone reads
	// its code base directly.
	super(applet);
	this.applet = applet;
	// Images are resolved relative to the /images/ resource folder.
	setHandler(new ImageLoader("/images/"));
    }

    /** The switch the applet was loaded from (host, port, file of the code base). */
    public URL getServerInfo()
    {
        return getCodeBase();
    }

    /** True when the applet was started from a local file (device given as a parameter). */
    public boolean isStandalone()
    {
        // A file: code base means the applet was started locally rather than fetched from the
        // switch.
        return applet.getCodeBase().getProtocol().startsWith("file");
    }

    /** True when the switch is addressed over HTTP. */
    public boolean isOnline()
    {
        // A prefix match, so "https" also counts as online.
        return getCodeBase().getProtocol().startsWith("http");
    }

    /** Properties are saved together, in a single write of the store. */
    public boolean isBatchMode()
    {
        // Always true, so FilterSettings.save always writes every key in one setProperties call.
        return true;
    }

    public void setDesktop(DesktopPanel desktop)
    {
        setDataSource(desktop);
    }

    public DesktopPanel getDesktop()
    {
        return getDataSource();
    }

    public void setAdapterRegistry(AdapterRegistry registry)
    {
        setCallbacks(registry);
    }

    public AdapterRegistry getAdapterRegistry()
    {
        return getCallbacks();
    }

    public FilterSettings getFilterSettings()
    {
        return getSettings();
    }

    /** Gets the array of clustered switches.
     * @return Array of clustered switches, or null if the cluster data
     * could not be read.
     */    
    public Device[] getClusters() 
    {

        AdapterRegistry session = getCallbacks();
        // With no registry the result is an empty array. A failed read gives null instead, so
        // callers must handle both.
        if(session == null) return new Device[0];
        Device[] switches = null;

        try 
        {
            ClusterData data 
		= (ClusterData)session.getData("clusterdata");
            Collection col = data.getDevices();
            int i = 0;
            // The array is sized from the collection, and switches keep the collection's iteration
            // order.
            switches = new Device[col.size()];

            for(Object device : col) 
            {
                switches[i++] = (Device)device;
            }
        } 
        catch(CliException e) 
        { 
            log.error("Error while getting [clusterdata] - " + e); 
            switches = null;
        }
        
        return switches;
    }

    /** This method sets the filter settings property object.
     * @param settings The FilterSettings to set.
     */
    public void setSettings(FilterSettings settings) 
    {
        this.settings = settings;
    }

    /** Get the FilterSettings for this session.  If it is currently null, 
     * create one and load it via PropertyManager.
     * @return Currently stored FilterSettings object.
     */
    public FilterSettings getSettings() 
    {
        // Created lazily and only once. After a failure the field stays null, so the next call
        // tries again.
        if(settings != null) return settings;
        try 
        {
            // throws, leaving the settings unset, when cluster data is not available
            ((ClusterData)getCallbacks().getData("clusterdata")).getSwitch();
            PropertyManager processor = PropertyManager.getInstance();
            // This local shadows the field. setSettings stores it in the field, and the field is
            // what gets returned.
            FilterSettings settings = new FilterSettings(this);
            settings.load(processor);
            setSettings(settings);
        } 
        catch(Exception e) { }

        return settings;
    }

    /** This method sets the view to be updated.
     * @param view The listener - view to be updated.
     */
    public void setView(ViewUpdateListener view) 
    {
        this.view = view;
    }

    /** Gets the view to be updated.
     * @return The Updatable view.
     */
    public ViewUpdateListener getView() 
    {
        return view;
    }
    
}
