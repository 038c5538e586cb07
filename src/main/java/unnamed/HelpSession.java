/*
 * Holds the state of one applet session: the code and document bases, the applet context, the
 * user's level, and references set by other code. Those references cover the data source,
 * navigator, plugins, menu bar, image loader, printer and callback registry. The constructor takes
 * the level from applet parameters when the code base is a local file, and otherwise from a
 * "/level/<n>/" segment of the code base URL. The session also keeps a front-to-back list of view
 * frames, and the front one supplies getContents.
 */
package unnamed;

import cisco.dsbu.cms.boot.external.CMSApplet;

import java.applet.AppletContext;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenu;

public class HelpSession
{

    /**
     * Set only by a "debug" applet parameter of "true" when launched from a file.
     */
    public boolean debug = false;

    private URL codeBase;

    private URL documentBase;

    private AppletContext appletContext;

    private DesktopPanel dataSource;

    AdapterRegistry viewer;

    JMenu windowMenu = new JMenu("Window");

    public ProgressListener frame;

    private DialogWindow currentWindow;

    /** Ids of the open windows (DialogWindow.getId()). */
    final java.util.Set frames = new java.util.HashSet();

    /**
     * View frames, most recently brought to front first; changed only under this object's lock.
     */
    private List windows;

    private PrintJob printer;

    /**
     * Taken from the applet parameter or the URL, 15 when neither gives one.
     */
    private int level;

    /**
     * Range that isLevelVisible and isLevelRestricted test the level against.
     */
    private ModeSet levelRange;

    public String title;

    private Navigator navigator;

    private Plugin[] sessions;

    private MenuBarPanel document;

    private ImageLoader handler;

    protected AdapterRegistry callbacks;

    protected boolean active;

    /**
     * Static, so resetLog replaces the logger for every session.
     */
    protected static AbstractLogger log = AbstractLogger.getLogger(1);


    public HelpSession(CMSApplet cmsapplet)
    {
        init(cmsapplet);
        windows = new LinkedList();
        levelRange = ModeSet.fromCode(4);
    }


    private void init(CMSApplet cmsapplet)
    {
        codeBase = cmsapplet.getCodeBase();
        documentBase = cmsapplet.getDocumentBase();
        appletContext = cmsapplet.getAppletContext();

        // For a file: code base, the server URL is rebuilt from applet parameters; otherwise the
        // level is parsed from the code base path.
        if (codeBase.getProtocol().startsWith("file"))
            initFromFile(cmsapplet);
        else
            parseLevelFromUrl();

        try
        {
            if (isLevelRestricted() && codeBase.toString().indexOf("/level/") != -1)
                codeBase = new URL("http://", codeBase.getHost(), String.valueOf(codeBase.getPort()));
        }
        catch (Exception exception)
        {
            ;
        }
    }


    // when started from a local file, the device address comes from the applet parameters
    private void initFromFile(CMSApplet cmsapplet)
    {
        // A missing device parameter is only logged; string concatenation then puts the text
        // "null" in place of the host.
        String deviceParam = cmsapplet.getParameter("device");

        if (deviceParam == null)
            log.error("There is no device parameter in " + codeBase + "\nAdd <PARAM NAME = \"device\" value = \"ip_address\"> " + "to the file.");

        String portParam = cmsapplet.getParameter("port");
        String portPart;

        // A port parameter adds ":port/", e.g. ":8080/", so the file follows after a slash;
        // without a port the file is appended straight after the host.
        if (portParam == null)
            portPart = "";
        else
            portPart = ":" + portParam + "/";

        String fileParam = cmsapplet.getParameter("file");

        if (fileParam == null)
            fileParam = "";

        String debugParam = cmsapplet.getParameter("debug");

        // Debug mode also sets the global SystemState flag and then fetches the logger again.
        if (debugParam != null && debugParam.equalsIgnoreCase("true"))
        {
            debug = true;
            SystemState.debugEnabled = true;
            resetLog();
            log.log("Running in debug mode.");
        }

        String levelParam = cmsapplet.getParameter("level");

        // A non-numeric level makes Integer.parseInt throw NumberFormatException out of the
        // constructor.
        if (levelParam == null)
            level = 15;
        else
            level = Integer.parseInt(levelParam);

        try
        {
            codeBase = new URL("http://" + deviceParam + portPart + fileParam);
            log.log("CMS: Launching from file using URL - " + codeBase);
        }
        catch (Exception exception)
        {
            // A malformed URL is only printed, and codeBase keeps the applet's file URL.
            exception.printStackTrace();
        }
    }


    public void resetLog()
    {
        log = AbstractLogger.getLogger(1);
    }


    public void setDataSource(DesktopPanel dataSource)
    {
        this.dataSource = dataSource;
    }


    public DesktopPanel getDataSource()
    {
        return dataSource;
    }


    void setNavigator(Navigator navigator)
    {
        this.navigator = navigator;
    }


    public Navigator getNavigator()
    {
        return navigator;
    }


    void setSessions(Plugin[] sessions)
    {
        this.sessions = sessions;
    }


    Plugin[] getSessions()
    {
        return sessions;
    }


    // reads the level from a ".../level/<n>/..." code base, 15 when absent
    private void parseLevelFromUrl()
    {
        String url = codeBase.toString();
        int index = url.indexOf("/level/");

        if (index >= 0)
        {
            int start = index + 7;
            level = Integer.parseInt(url.substring(start, url.indexOf("/", start)));
        }
        else
            level = 15;
    }


    public void setDocument(MenuBarPanel document)
    {
        this.document = document;
    }


    public URL getCodeBase()
    {
        return codeBase;
    }


    public AppletContext getAppletContext()
    {
        return appletContext;
    }


    public MenuBarPanel getDocument()
    {
        return document;
    }


    public int getLevel()
    {
        return level;
    }


    public boolean isLevelVisible()
    {
        return levelRange.contains(level);
    }


    public boolean isLevelRestricted()
    {
        return levelRange.isRestricted(level);
    }


    protected void setHandler(ImageLoader handler)
    {
        this.handler = handler;
    }


    public ImageLoader getHandler()
    {
        return handler;
    }


    /** The image loader (the name used by the views). */
    public ImageLoader getImageLoader()
    {
        return handler;
    }


    /** The image loader (the name used by the port painters). */
    public ImageLoader getLabeledClusters()
    {
        return handler;
    }


    /** The image loader (the name used by the port painters). */
    public ImageLoader getImages()
    {
        return handler;
    }


    /** The image loader (the name used by some pages). */
    public ImageLoader getResources()
    {
        return handler;
    }


    /** The menu system of the menu bar (handles the menu paths of all windows). */
    public MenuSystem getMenuSystem()
    {
        return document;
    }


    void setCurrentWindow(DialogWindow currentWindow)
    {
        this.currentWindow = currentWindow;
    }


    DialogWindow getCurrentWindow()
    {
        return currentWindow;
    }


    /**
     * Removing first keeps a frame from being listed twice; a frame not yet listed is simply
     * inserted at the front.
     */
    synchronized void moveWindowToFront(ViewFrame window)    // also called by the front panel opened from the polling thread
    {
        windows.remove(window);
        windows.add(0, window);
    }


    synchronized void removeWindow(ViewFrame window)
    {
        windows.remove(window);
    }


    public synchronized ViewFrame getFirstWindow()
    {
        if (windows.size() > 0)
            return (ViewFrame)windows.get(0);
        else
            return null;
    }


    /**
     * Returns null when no frame is open; otherwise it returns the contents of the front frame.
     */
    public List getContents()
    {
        ViewFrame window = getFirstWindow();

        if (window == null)
            return null;
        else
            return window.getContents();
    }


    public void setPrinter(PrintJob printer)
    {
        this.printer = printer;
    }


    public PrintJob getPrinter()
    {
        return printer;
    }


    public AdapterRegistry getCallbacks()
    {
        return callbacks;
    }


    public void setCallbacks(AdapterRegistry callbacks)
    {
        this.callbacks = callbacks;
    }


    public void setActive(boolean active)
    {
        this.active = active;
    }


    public boolean isActive()
    {
        return active;
    }
}
