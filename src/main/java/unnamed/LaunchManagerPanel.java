/*
 * Opens a web page for a chosen device in a named browser window. The constructor picks a default
 * device; buildLayout shows either a fixed message, when that device is a managed member, or a
 * DeviceSelector. apply builds the target URL from the cluster summary or from the selector's
 * device and hands it to the applet context, showing an error when no target or URL can be
 * obtained.
 */
package unnamed;

import java.net.URL;
import java.util.StringTokenizer;

/**
 * A panel to display a list of devices and a button to launch a device
 * manager into a browser window.
 */
public final class LaunchManagerPanel extends BasePanel {

  protected DeviceSelector managerPanel;
  protected BoxPanel buttonPanel;
  protected Device sel = null;
  /**
   * Static, so setVerboseLog switches the logger for every instance.
   */
  private static AbstractLogger log = AbstractLogger.getLogger(1);

  public void setVerboseLog() {
    log = AbstractLogger.getLogger(2);
  }

  public LaunchManagerPanel(HelpSession session) {
    super(session);

    EntryIndex filter = new EntryIndex(session.getContents());
    sel = filter.findFirst();
    try {
      if (sel == null) {
        ClusterData cd = (ClusterData)session.getCallbacks().lookup("clusterdata");
          // Any failure here, such as a missing callback or an empty device list, is swallowed and
          // leaves sel null.
          sel = (Device)cd.getDevices().get(0);
      }
    } catch (Exception e) {
    }
  }

  public void buildLayout() {
    if(sel != null && sel.isManagedMember()) {
      setTitle("Cluster Manager");
      setHelpTopic("lnchsmgr");
      setIconCode(49);
      addComponent(new LabelField("This will launch the Cluster Manager of this device."));
    } else {
      setTitle("Device Manager");
      setHelpTopic("lnchsmgr");
      if (sel != null) {
        managerPanel = new DeviceSelector(session, new PortItem2(sel), this, true);
      } else {
        managerPanel = new DeviceSelector(session, null, this, true);
      }
      managerPanel.setFilterName(">Device>Device Manager...");
      addSubPanel(managerPanel);
    }

    setCloseable(true);

    buttonPanel = new BoxPanel();
    addComponent(buttonPanel);
    buttonPanel.addTableListener(this);

  }

  public boolean apply(Component2 compo) throws PanelException {

    Device deviceinfo = null;
    String Err = "";
    String launchManager = null;
    String launcher = null;
    URL newURL = null;
    String deviceIp = null;
    boolean isCluster = (sel != null) && sel.isManagedMember();

    if (isCluster) {
      launchManager = "Cluster Manager";
      launcher = "Device Manager";
    } else {
      launchManager = "Device Manager";
      launcher = "Cluster Manager";
    }

    if ((sel != null) && isCluster) {
      try {
	// The summary is split on commas with the commas kept as tokens, and the last token wins:
	// "x,y" gives "y", while "x," ends on "," and gives an empty host. An empty summary yields no
	// tokens, so sysname stays null and equals throws, caught below, leaving deviceIp null.
	String mgrIP = sel.getSnmp().getClusterSummary("");
	StringTokenizer st = new StringTokenizer(mgrIP, ",", true);
	String sysname = null;
	while (st.hasMoreTokens()) {
	  sysname = st.nextToken();
	}
	if (sysname.equals(",")) {
	  deviceIp = "";
	} else {
	  deviceIp = sysname;
	}
      } catch (Exception e) {
	e.printStackTrace();
      }
    } else {
      // Relies on buildLayout having run, since its non-member branch is where managerPanel is
      // created.
      deviceinfo = managerPanel.getDevice();
    }

    log.log(launchManager + " - " + compo.toString());

    if (deviceinfo == null && deviceIp == null) {
	Err = "Unable to launch " + launchManager + " for this device.";
	log.error(launcher + ": - " + Err);
    } else {
      try {
	if ((sel != null) && sel.isManagedMember()) {
	  if (session.isLevelRestricted()) {
	    newURL = new URL("http://" + deviceIp + sel.getPortSuffix() + "/homepage.htm");
	  } else {
	    // Unless the session is level-restricted, the session level is inserted as a path segment
	    // before homepage.htm.
	    newURL = new URL("http://" + deviceIp + sel.getPortSuffix() + "/level/" + session.getLevel() + "/homepage.htm");
	  }
	} else {
	  newURL = deviceinfo.getWebUrl();
	}
	log.log(launcher + ": Launching " + launchManager + " via URL : " + newURL);
	session.getAppletContext().showDocument(newURL, launchManager);
      } catch (Exception e) {
	Err = "Invocation of " + launchManager + " failed - " + e.getMessage();
	log.error(launcher + ": - " + Err);
      }
    }
    if (Err != "") {
      showError(Err);
      return false;
    }
    return true;
  }
}
