package cisco.dsbu.cms.main;

import cisco.dsbu.cms.boot.external.CMSApplet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.util.Arrays;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JSplitPane;

import unnamed.AbstractLogger;
import unnamed.ActualSpeedAdapter;
import unnamed.IpAddressCollector;
import unnamed.AdapterRegistry;
import unnamed.ClusterAdapter;
import unnamed.ClusterApplet;
import unnamed.ClusterData;
import unnamed.CliException;
import unnamed.Device;
import unnamed.DateHolder;
import unnamed.DesktopPanel;
import unnamed.DevicePanel;
import unnamed.GlassKeyHandler;
import unnamed.GlassMouseHandler;
import unnamed.GlassWindowHandler;
import unnamed.Host;
import unnamed.HelpNavigator;
import unnamed.InteractionModeControl;
import unnamed.LedAdapter;
import unnamed.MenuBarPanel;
import unnamed.MenuSupportChecker;
import unnamed.NamedValue;
import unnamed.PortWidget;
import unnamed.PrintCommandHandler;
import unnamed.PrintJob;
import unnamed.ProgressListener;
import unnamed.SwitchException;
import unnamed.StartupThread;
import unnamed.ToolBarView;
import unnamed.TopologyLinkSpeedCheck;
import unnamed.ValidationException;
import unnamed.ViewHost;
import unnamed.WizardHandler;
import unnamed.Callback;

/**
 * Main CMS applet that initializes the application.
 */
public final class CMS extends JApplet implements CMSApplet, WizardHandler, MenuSupportChecker, Callback
{

    /**
     * Fully qualified class names, passed to MenuBarPanel together with menuItems.
     */
    public final String[] menuMaps = {
    	"unnamed.MainMenu",
    	"unnamed.AdminMenuMap",
	    "cisco.dsbu.cms.l3.L3MenuMap",
	    "cisco.dsbu.cms.acl.AclMenuMap",
	    "cisco.dsbu.cms.qos.QoSMenuMap",
	    "unnamed.DeviceMenuMap",
	    "unnamed.PortMenuMap",
	    "cisco.dsbu.cms.routing.unicast.UnicastMenuMap",
	    "cisco.dsbu.cms.routing.multicast.MulticastMenuMap",
    	"unnamed.ReportMenuMap",
    	"cisco.dsbu.cms.vlanmap.VmMenuMap",
    	"cisco.dsbu.cms.syslog.SyslogMenuMap"
    };

    private final String[] menuItems = {
    	
 		// CMS menu items
    	">CMS>Page Setup...",
    	">CMS>Print Preview...",
    	">CMS>Print...",
		">CMS>-----",
    	">CMS>Interaction Mode",
		">CMS>-----",
		">CMS>Preferences...",
 		
    	// Administration menu options
		">Administration>IP Addresses...",
		">Administration>SNMP...",
        ">Administration>System Time...",
        ">Administration>HTTP Port...",
		">Administration>Users and Passwords...",
		">Administration>Console Baud Rate...",
		">Administration>-----",
		">Administration>MAC Addresses...",
		">Administration>ARP...",
		">Administration>-----",
		">Administration>Save Configuration...",
		">Administration>Restore Configuration...",
		">Administration>Software Upgrade...",
      ">Administration>LRE Software Upgrade...",
		">Administration>System Reload...",
		">Administration>Event Notification...",
		
		// Cluster menu options
		">Cluster>Create Cluster...",
		">Cluster>Delete Cluster...",
		">Cluster>-----",
		">Cluster>Add To Cluster...",
		">Cluster>Remove From Cluster...",
		">Cluster>-----",
		">Cluster>Standby Command Switches...",
		">Cluster>-----",
		">Cluster>Hop Count...",
		">Cluster>Cluster Manager...",

		// Device menu options
		">Device>Device Manager...",
		">Device>Host Name...",
		">Device>-----",
		">Device>STP...",
		">Device>STP Backbone Fast...",
		">Device>CGMP...",
        ">Device>IGMP Snooping...",
        ">Device>802.1X...",
		">Device>-----",
		">Device>ACL...",
        ">Device>Security Wizard...",
        ">Device>QoS>Auto-QoS...",
        ">Device>QoS>Enable/Disable...",
		">Device>QoS>Trust Settings...",
		">Device>QoS Queues...",
        ">Device>QoS>Queues...",
        ">Device>QoS>Maps...",
        ">Device>QoS>Classes...",
        ">Device>QoS>Aggregate Policers...",
        ">Device>QoS>Policies...",
        ">Device>QoS>Statistics...",
		">Device>Voice Wizard...",
        ">Device>AVVID Wizards>Voice...",
        ">Device>AVVID Wizards>Video...",
        ">Device>AVVID Wizards>Data...",
		">Device>-----",
		">Device>IP Routing>Protocols...",
		">Device>IP Routing>Static Routing...",
		">Device>IP Routing>Equal- and Unequal-Cost Routing...",
		">Device>-----",
		">Device>IP Multicast Wizard...",
		">Device>IP Multicast Routing...",
		">Device>-----",
        ">Device>Router Redundancy...",
		">Device>Fallback Bridging...",
      ">Device>LRE Profiles...",
      ">Device>LRE Rate Selection...",
		
		// Port menu options
		">Port>Port Settings...",
		">Port>Port Search...",
		">Port>Port Security...",
        ">Port>EtherChannels...",
        ">Port>SPAN...",
        ">Port>Protected Port...",
        ">Port>Flooding Control...",
        ">Port>Root Guard...",

		// VLAN menu options
		">VLAN>VLAN...",
        ">VLAN>Management VLAN...",
		">VLAN>VTP...",
		">VLAN>VMPS...",
	    ">VLAN>VLAN Maps...",
        ">VLAN>Voice VLAN...",

		// Reports menu options
        ">Reports>Inventory...",
        ">Reports>-----",
        ">Reports>Port Statistics...",
        ">Reports>Bandwidth Graphs...",
        ">Reports>Link Graphs...",
        ">Reports>Link Reports...",
        ">Reports>-----",
        ">Reports>QoS Reports...",
        ">Reports>QoS Graphs...",
        ">Reports>-----",
        ">Reports>Router Reports...",
		">Reports>-----",
		">Reports>Multicast Report...",
		">Reports>Fallback Bridging...",
		">Reports>Resource Monitor...",
		">Reports>System Messages...",
		
		// View menu options
		">View>Refresh",
		">View>-----",
		">View>Front Panel...",
		">View>Arrange Front Panel...",
		">View>-----",
		">View>Topology...",
		">View>Topology Options...",
		">View>Automatic Topology Layout",
		">View>Save Topology Layout",
		
		// Window menu options
		">Window",
		
		// Help menu options
		">Help>Overview...",
        ">Help>What's New?...",
		">Help>-----",
		">Help>Help For Active Window...",
		">Help>Contents...",
		">Help>Legend...",
		">Help>-----",
		">Help>About..."
	};

	/**
	 * Each entry reuses a menuItems label, and the "-----" entries are separators.
	 */
	private final String[] toolbarItems = {
	
    	// CMS menu items
		">CMS>Print...",
		">CMS>Preferences...",
		">CMS>-----",

 	    // Administration menu options
		">Administration>Save Configuration...",
		">Administration>Software Upgrade...",
		">Administration>-----",

		// Port menu options
		">Port>Port Settings...",

		// VLAN menu options
		">VLAN>VLAN...",
		
		// Reports menu options
		">Reports>Inventory...",
		">Reports>-----",
			
		// View menu options
		">View>Refresh",
	    ">View>Front Panel...",
	    ">View>Topology...",
	    ">View>Topology Options...",
	    ">View>Save Topology Layout",
	    ">View>-----",
		
		// Help menu options
		">Help>Legend...",
		">Help>Help For Active Window...",
	    ">Help>-----",
	    
	    // CMS menu items
		">CMS>Interaction Mode"
	};

	/**
	 * Items listed here are always reported supported, whatever the switches accept. They are
	 * looked up in helpItemList, which init builds.
	 */
	private final String[] helpMenuItems = {
    	// CMS menu items
		">CMS>Page Setup...",
    	">CMS>Print Preview...",
    	">CMS>Print...",
		// Window menu options
		">Window",
		// Help menu options
		">Help>Overview...",
        ">Help>What's New?...",
		">Help>Help For Active Window...",
		">Help>Contents...",
		">Help>Legend...",
		">Help>About..."
	};

	/**
	 * Static and package-visible, so PollingTask logs through the same logger.
	 */
	protected static AbstractLogger log =
		AbstractLogger.getLogger(2);
	/**
	 * Static, so one handler instance is shared by every CMS instance's glass pane.
	 */
	public static MouseAdapter mouseHandler = new GlassMouseHandler();
	public static KeyAdapter keyHandler = new GlassKeyHandler();

    /**
     * Defaults to this applet. When CMS runs inside another applet, setRootApplet must be called
     * before init, because init attaches this applet to the root and builds the context from it.
     */
    private CMSApplet rootApplet = this;

    private ClusterApplet context;
    private Toolkit toolkit;
	private Component glassPane;
	private WindowAdapter windowHandler;
	private boolean cursorLocked;
	private List helpItemList;
    private MenuBarPanel menuBar;
    private ToolBarView toolBar;
  
    /**
     * Contructor
     */
    public CMS()
    {
      	JSplitPane splitPane = new JSplitPane();
	
        this.toolkit = Toolkit.getDefaultToolkit();

		//Add listeners to glass pane and all host objects for a close operation.
		//All closeable frames/dialogs that can be subordinate to the parent should listen for 
		//a close event and implement the close function of Host.java
		glassPane = this.getGlassPane();
		glassPane.addMouseListener(mouseHandler);
		glassPane.addKeyListener(keyHandler);
		windowHandler = new GlassWindowHandler(this);
	}

    
	/**
	 * Initialize the application.  This will be called by the run time 
	 * environment.
	 */	
	public void init()
	{

    // When embedded in another applet, add this applet to its content pane
    if (rootApplet != this)
       rootApplet.getContentPane().add(this);

    // The context must exist before configureHost and every later step, since they all read server
    // info, the desktop or the frame from it.
    this.context = new ClusterApplet(rootApplet);

    configureHost();

    log.log("CMS applet is initializing...");
  
	// Initialize view utilities
    ViewHost.setTheme(context);
    
    // Create the menu bar
    helpItemList = Arrays.asList(helpMenuItems);

  	menuBar = new MenuBarPanel(context, menuItems, menuMaps);
	setJMenuBar(menuBar.getMenuBar());
  
  	// Create the tool bar
	toolBar = new ToolBarView(context, toolbarItems);
    getContentPane().add(toolBar.getToolBar(), BorderLayout.NORTH);
	// The tool bar must exist before the menu bar can take it as its model.
	menuBar.setModel(toolBar);
  
    // Create the desktop
    DesktopPanel panel = new DesktopPanel(context);
	// The desktop and the progress frame are set on the context here because
	// registerClusterAdapters later passes them to every adapter as handlers.
	context.setDesktop(panel);
	getContentPane().add(panel, BorderLayout.CENTER);

    // Create the progress bar.
    context.frame = new ProgressListener();
    // The bar is indeterminate whenever the context is not online.
    context.frame.setIndeterminate(!context.isOnline());
     
  	getContentPane().add(context.frame, BorderLayout.SOUTH);

        // These labels repeat entries of menuItems character for character. Renaming one there
        // means renaming it here too.
        new PrintCommandHandler(this.context,
			">CMS>Page Setup...", ">CMS>Print Preview...", ">CMS>Print...");
     
    PrintJob printer = new PrintJob(this.context);
    context.setPrinter(printer);
 
    HelpNavigator h = new HelpNavigator
    	(this.context, "cms.toc", "cms.inx");

    // The help labels must also match menuItems exactly. Contents maps to an empty topic.
    h.setActiveItem(">Help>Help For Active Window...");
    h.addItem(">Help>Overview...", 	"ui");
    h.addItem(">Help>What's New?...", "uichange");
    h.addItem(">Help>Contents...", 	"");
    h.addItem(">Help>Legend...", 	"leghelp");

	// Allow the DesktopManager to control window menu options
	menuBar.setItemHandler(">Window", panel.getDesktopManager());
	// This label must match the menuItems and toolbarItems entries.
	menuBar.setItemHandler(">CMS>Interaction Mode", new InteractionModeControl(this.context));
	
	// Refresh the menu and tool bar states
	menuBar.updateItems(this, null);
	toolBar.updateItems(this, null);

	// Install monitoring services and display the initial windows.
    if (!context.isStandalone())
    {
          
        StartupThread init = new StartupThread(this);
        init.start();
    }
    else {
        /*
        * In standalone mode, start polling and menu bar filtering
        * once the applet is shown.
        */
        rootApplet.addComponentListener(new CmsShownAdapter(this));
    }
	}

    /**
     * The registry must be installed before the task is scheduled, because PollingTask and
     * registerClusterAdapters read it from the context. Each call creates a new registry.
     */
    private void startPolling()
    {

	// The adapter registry will handle creation of data
	context.setAdapterRegistry(new AdapterRegistry());
      
        context.getAdapterRegistry().getTaskManager().schedule(new PollingTask(
                this));
    }


	/**
	 * Destroy this application.  This will be called by the run time
	 * environment.
	 */
	public void destroy()
	{
	}

    protected void configureHost()
    {
        // Use the applet host name
        ViewHost.setTitle(context.getServerInfo().getHost());
    }

    /**
     * Register Adapters with the registry.
     */
    protected  void registerClusterAdapters()
    {
        
	    // Only a CliException from the cluster data registration is caught here. The speed, LED
	    // and address adapters below are still registered when it fails.
	    try
        {
        // Register the Cluster adapter
        
        int port = context.getServerInfo().getPort();

		// A port of -1 means no explicit port, so the HTTP default of 80 is used.
		if (port == -1)
			port = 80;

        String file = context.getServerInfo().getFile();

        if (file.length() > 0)
            log.log("CMS: HTTP codebase file - " + file);
        else
            file = "";

        log.log("CMS: Host - " +
            context.getServerInfo().getHost() + " port - " + port + " file - " + file);

		ClusterAdapter adapter = new ClusterAdapter(context);
		adapter.setHandlers(context.getDesktop(), context.frame);
        // A failed connect is only logged, and the adapter is still registered so it can be polled
        // later.
        try{	      
            adapter.connect();
        }
        catch(SwitchException se)
        {
            log.error("Exception when registering clusteradapter - " + se);
        }
		// Intervals here are in seconds, as PollingTask converts minutes with 60 *. So 1800 is 30
		// minutes and 180 below is 3 minutes.
		context.getAdapterRegistry().registerAdapter(adapter, "clusterdata",
			1800);
        }
        catch(CliException ce)
        {
            log.error("Error while registering [clusterdata] - " + ce);
        }

   		//register a new adapter for calculating the actual link speed
	    ActualSpeedAdapter aSpeedAdapter = new ActualSpeedAdapter(context);
        aSpeedAdapter.setHandlers(context.getDesktop(), context.frame);
        aSpeedAdapter.setSpeedCheck(new TopologyLinkSpeedCheck(this));

        try{

	        // Reuses the clusterdata interval, so this must come after clusterdata is registered.
	        context.getAdapterRegistry().registerAdapter(aSpeedAdapter, "ActualSpeedAdapter",
            context.getAdapterRegistry().getPushInterval("clusterdata"));
        }
        catch(CliException ce)
        {
            log.error("Exception when registering ActualSpeedAdapter - " + ce);
        }

		// Register for push notices on the cluster data
		try
		{
			// The listener is added before push starts, so the first cluster data delivery already
			// reaches accept.
			context.getAdapterRegistry().addListener("clusterdata", this);
			context.getAdapterRegistry().startPush("clusterdata");
		}
		catch (CliException e)
		{
			log.log("CMS: Unable to register listener for [clusterdata]: "+e);
		}
		    

        // Register the LED adapter
		LedAdapter ladapter = new LedAdapter(context);	
		ladapter.setHandlers(context.getDesktop(), context.frame);
        try{
            context.getAdapterRegistry().registerAdapter(ladapter, "clusterLED",
            180);    
       	}
        catch(CliException ce)
        {
            log.error("Exception when registering clusterLED - " + ce);
        }

        // Register the address collector
        IpAddressCollector ac = new IpAddressCollector(context);
        ac.setCallbacks(context.getDesktop(), context.frame);
        try{
            context.getAdapterRegistry().registerAdapter(ac, "ipaddresses",
                1800);
        }
        catch(CliException ce)
        {
            log.error("Exception when registering ipaddresses - " + ce);
        }
    }
	
	
	//For locked cursor changes
    public void setCursor(Cursor cursor)
    {
        // While cursorLocked is true, cursor changes are dropped and the current cursor stays.
        if (!cursorLocked) super.setCursor(cursor);
    }

	/** 
	 * Shows or hides the glass pane.
	 */
	protected void setGlassPaneVisible(boolean b)
	{
		this.glassPane.setVisible(b);
	}
	
 	/**
 	 * Determine whether this cluster context supports the specified named value,
 	 * i.e. such as the name of an application window exercising a particular switch
 	 * CLI feature.
 	 * This routine checks whether any switch implements the item.
 	 * @param name the name of the item to check
 	 * @return true if the requested operation may proceed
 	 * @exception ValidationException if the devices in the network cannot be determined
 	 */
	private boolean isKnownDevice(String name) throws ValidationException
	{
		//Check if its the help menu option
		if (helpItemList.contains(name))
			return true;
	
		//Check if this menu item is available on any of the switches in
		//the cluster
		boolean flg_found = false;
	    // A null array throws. An empty array returns false, so every item that is not a help item
	    // is then reported unsupported.
	    Device[] switches = context.getClusters();

		if (switches == null)
			throw new ValidationException("Unable to determine devices in network");

		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i].accepts(name))
			{
				flg_found = true;
				break;	
			}
		}

		return flg_found;
	}
	
	/**
	* Checks whether the named item is supported, by its name.
	*/
	public boolean isSupported (NamedValue item) throws ValidationException
	{
		String name = item.getName();
		
		return isKnownDevice(name);
	}
	
	/**
	 * Implementation of Callback.accept
	 *
	 * Used to redraw the menu item if required.  Used for cluster data.
	 */
	public void accept(DateHolder holder)
	{
		// Only ClusterData pushes trigger a refresh. Other holders are ignored.
		if (holder instanceof ClusterData)
		{
		    menuBar.updateItems(this, null);
		    toolBar.updateItems(this, null);
		}
	}

	public void stop()
 	{
 		// Children are closed recursively, starting from each top-level component of the applet.
 		Component[] components = getComponents();
 		
 		// Close all sub windows no need to keep then around
 		for (int i=0; i<components.length; i++)
 			closeChildWindows(components[i]);

        // turn off switch data polling when we close CMS application
        try {
            // A failure to stop the cluster data push is ignored so that stop still resets the
            // popups.
            context.getAdapterRegistry().stopPush("clusterdata");
        }
        catch (CliException e) {}

	    // Reset the device panel and port widget popups
	    DevicePanel.resetPopup();
	    PortWidget.resetPopup();
 	}
 	
 	/**
 	 * Closes all child windows belonging to the CMS that are opened
 	 */
	public void closeChildWindows(Component c)
 	{
 		// Only Containers have children. The walk still descends into a Host after closing it.
 		if (c instanceof Container )
 		{
 			Container cnt;
	 		cnt = (Container)c;
		 	Component[] cArray = cnt.getComponents();
 			
		 	
 		    int i;
			for(i=0;i< cArray.length;i++)
			{
 				if(cArray[i] instanceof Host)
 				{
 					//we found a child window
 					//Fire the close for it
 					System.out.println("Closing window : " + ((Host) cArray[i]).getTitle());
					// A failing close must not stop the remaining windows from closing.
					try
					{
		 				((Host) cArray[i]).close();
					}
					catch(Exception e)
					{
						//ignore any exception in closing operation
					}
 				}
 				closeChildWindows(cArray[i]);
 								
 			}
	 	} 		 
 	}

    /**
     * Must be called before init, which reads rootApplet.
     */
    public void setRootApplet(CMSApplet rootApplet)
    {
        this.rootApplet = rootApplet;
    }

    /**
     * Static accessors let PollingTask and CmsShownAdapter reach private state.
     */
    public static ClusterApplet getContext(CMS cms)
    {
        return cms.context;
    }

    public static void startPollingFor(CMS cms)
    {
        cms.startPolling();
    }

    public static MenuBarPanel getMenuBar(CMS cms)
    {
        return cms.menuBar;
    }

    public static ToolBarView getToolBar(CMS cms)
    {
        return cms.toolBar;
    }
}
