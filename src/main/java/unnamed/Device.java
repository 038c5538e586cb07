/*
 * Models one managed network device for a cluster-management UI, including its attributes, its
 * slot modules and ports, its links, and a sorted set of menu and feature labels that decides
 * which actions are offered. The constructors seed that label set. finishInit then runs refresh,
 * refreshStatus, buildMenu and updateFeatures, which adjust the labels and then call
 * refreshStatusMessage to set the faulted flag and status text. accepts answers whether a given
 * label is enabled right now, and several alias methods forward to it. getLedStatus sizes
 * PortStatus arrays with initLedArrays and fills them from CLI queries, giving up whenever the
 * session becomes active. createSwitch picks a concrete subclass from a type string, and findPort
 * turns an interface name into a port so that addLink and removeLink can attach records to it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ImageIcon;

public abstract class Device
implements StringFilter, ColorSetter {
 /**
  * Indexed by the numeric disqCode in getDisqualifyReason, so only codes 0 to 6 have an entry;
  * every other value falls back to the same text as index 5.
  */
 private String[] clusterMessages =
   {"Device can be added to the cluster",
    "Device is not capable of clustering",
    "Mismatch between versions of cluster management software on this device and this cluster",
    "One end or the other of a link between two devices is blocked by Spanning Tree",
    "Device belongs to another cluster",
    "Unknown disqualification code",
    "Candidate switch in different management VLAN than the cluster"};

 /**
  * Starts true and is cleared only by updateFeatures; nothing here sets it back. While false,
  * accepts rejects every label and refreshStatusMessage reports read-only mode.
  */
 private boolean writable = true;

 /**
  * Static, so every Device instance and the static factory write through the same logger.
  */
 protected static AbstractLogger log = AbstractLogger.getLogger(2);

 ClusterData cluster;

 /**
  * Set to null here; access goes through the abstract getCli and getSnmp, whose implementations
  * decide what is returned.
  */
 protected CiscoSwitchCommands cli = null;
 protected ClusterCommandCLI snmp = null;
 protected PortPlaceholder configStore = null;
 protected ModulePanel2 painter = null;

 /**
  * The default matches the code translateMemberType returns for an unrecognised member type. 1 and
  * 2 are the cluster-capable codes, 6 is the special type, and 3 and 4 are the types
  * canLaunchDeviceManager2 treats as candidate or disqualified.
  */
 int switchType = 10;
 String typeName = "";
 String version = "";
 String productId = "";
 ImageType state = ImageType.DEFAULT;
 String description = "";
 String macAddress = "";
 String serialNumber = "";
 String status = "";
 boolean initialized = false;
 String name = "";
 String ipAddress = "";
 int slotCount;
 int numSlots;
 String location = "";
 String modelName = "";
 String rpsStatus = "";
 String firmware = "";
 String bootVersion = "";
 String key = "";
 String label = "";
 /**
  * -1 means no port was given, and getPortSuffix then returns an empty suffix.
  */
 int port = -1;
 String hostKey = "";
 String relayAddress = "";
 String role = "";
 int numModules;
 boolean trunking = false;
 int portCount;
 String flags = "";
 int numUnits;
 String contactName = "";
 String ipMask = "";
 String sysName = "";
 String webUrl = "";
 String sysObjectId = "";
 protected boolean faulted = false;
 protected String statusMessage = null;
 int statusCode;
 boolean legacy = false;
 String disqCode = "";

 /**
  * getModule and findPort look modules up by list position, so the module for slot n must sit at
  * index n.
  */
 List modules = new ArrayList(0);
 protected List links = new ArrayList(0);
 /**
  * A TreeSet of Integer, so slot numbers stay sorted and a repeated slot is stored once.
  */
 Set usedSlots = new TreeSet();
 /**
  * Holds both menu paths (">Menu>Item") and plain feature keys. accepts checks membership, and the
  * TreeSet drops duplicate adds.
  */
 Set menuItems = new TreeSet();
 HelpSession context;
 /**
  * Only stored and returned here; nothing in this class reads it.
  */
 private int layoutMode;

 // Constructors
 public Device(ClusterData cluster, String label, int port, String hostKey) {
  // The cluster-only entries below are added only when a cluster object exists and is enabled. A
  // null cluster is tolerated here, but updateFeatures and accepts later dereference it.
  this.cluster = cluster;
  this.label = label;
  this.port = port;
  this.hostKey = hostKey;
  menuItems.add(">Help>About...");
  if (cluster != null && cluster.isEnabled()) {
   menuItems.add(">Cluster>Add To Cluster...");
   menuItems.add(">Cluster>Remove From Cluster...");
   menuItems.add(">Cluster>Standby Command Switches...");
  }

  menuItems.add(">View>Front Panel...");
  menuItems.add(">View>Refresh");
  if (cluster != null && cluster.isEnabled()) {
   menuItems.add(">View>Topology...");
   menuItems.add(">View>Automatic Topology Layout");
   menuItems.add(">View>Save Topology Layout");
   menuItems.add(">View>Topology Options...");
   menuItems.add(">Reports>Link Reports...");
   menuItems.add(">View>Arrange Front Panel...");
  }

  menuItems.add(">Administration>MAC Addresses...");
  // Keys without the '>' path form are not menu paths; they are looked up the same way through
  // accepts, hasFeature and supports.
  menuItems.add("Static_Mac_Address");
  menuItems.add("Secure_Mac_Address");
  menuItems.add("MAC_Vlan_Filtering");
  menuItems.add("MAC_Inport_Port");
  menuItems.add("Mac_One_Time_Config");
  menuItems.add("MAC_Clear_Non_Dynamic");
  menuItems.add(">Administration>ARP...");
  menuItems.add(">Reports>Bandwidth Graphs...");
  menuItems.add(">Administration>Console Baud Rate...");
  menuItems.add(">Help>Contents...");
  menuItems.add(">Debug>Debug Output...");
  menuItems.add(">Device>Properties...");
  menuItems.add(">Port>Flooding Control...");
  menuItems.add("unknown_macs");
  menuItems.add(">Help>Overview...");
  menuItems.add(">Help>What's New?...");
  menuItems.add(">Reports>Inventory...");
  menuItems.add(">Debug>IP Config (Old Version)...");
  menuItems.add(">Administration>IP Addresses...");
  menuItems.add(">Help>Legend...");
  menuItems.add(">Reports>Link Graphs...");
  menuItems.add(">CMS>Page Setup...");
  menuItems.add(">Port>Port Settings...");
  menuItems.add(">Popup>Port Settings...");
  menuItems.add(">Port>Port Search...");
  menuItems.add(">Port>Port Security...");
  menuItems.add(">CMS>Print Preview...");
  menuItems.add(">CMS>Print...");
  menuItems.add(">Administration>Restore Configuration...");
  menuItems.add(">Port>Root Guard...");
  menuItems.add(">Administration>Save Configuration...");
  menuItems.add(">Administration>SNMP...");
  menuItems.add(">Port>SPAN...");
  menuItems.add(">Device>STP...");
  menuItems.add(">Device>Device Manager...");
  menuItems.add(">Device>Host Name...");
  menuItems.add(">Administration>System Reload...");
  menuItems.add(">Administration>System Time...");
  menuItems.add(">Administration>Software Upgrade...");
  menuItems.add(">CMS>Preferences...");
  menuItems.add(">VLAN>VLAN...");
  menuItems.add(">Popup>VLAN...");
  menuItems.add(">VLAN>VTP...");
  menuItems.add(">Reports>Port Statistics...");
  menuItems.add(">Administration>Event Notification...");
  menuItems.add(">Reports>System Messages...");
  menuItems.add(">CMS>Interaction Mode");
  menuItems.add("FPV Device");
  menuItems.add("ntp_round_trip_delay");
  menuItems.add("user_pass_propagation");
 }

 /**
  * Label, port and host key come from the code base URL's host, port and file. URL.getPort gives
  * -1 when the URL names no port, which is the same no-port value getPortSuffix checks for.
  */
 public Device(ClusterData cluster, HelpSession context) {
  this(cluster, context.getCodeBase().getHost(), 
       context.getCodeBase().getPort(), 
       context.getCodeBase().getFile());
  this.cluster = cluster;
  // Assigned only after delegation, because the other constructor takes no session; context stays
  // null while that constructor runs.
  this.context = context;
 }

 /**
  * Needs both context and cluster to be non-null. It may clear writable and adds or removes
  * labels, so it must run before the labels are queried; the status message is recomputed at the
  * end.
  */
 void updateFeatures() {
  // The version test uses reference equality, so it holds while version still refers to an
  // interned empty literal such as the one it starts with.
  if (!context.isLevelRestricted() &&  
      isUp() && isClusterCapable() &&
      getVersion() == "") {
   writable = false;
  }

  // The "FPV Device" feature is withdrawn whenever the device is down or read-only.
  if (!isUp() || !writable) {
   menuItems.remove("FPV Device");
  }

  // Type 2 is excluded here and gets the Cluster Manager entry below instead, and only while the
  // cluster is disabled.
  if (isUp() && !cluster.isEnabled() &&
      getSwitchType() != 2) {
   menuItems.add(">Cluster>Create Cluster...");
  }

  if (getSwitchType() == 2 &&
      !cluster.isEnabled()) {
   menuItems.add(">Cluster>Cluster Manager...");
  }

  if (getSwitchType() == 1) {
   menuItems.add(">Cluster>Hop Count...");
  }

  // Example: a type 2 device in a disabled cluster gets Create Cluster skipped, but does get
  // Cluster Manager and HTTP Port.
  if ((getSwitchType() == 1) || 
      (getSwitchType() == 8) ||
      (getSwitchType() == 2 && !cluster.isEnabled())) {
   menuItems.add(">Administration>HTTP Port...");
  }

  // Runs last so the message reflects a writable flag that may have just been cleared above.
  refreshStatusMessage();
 }

 /**
  * Equality needs the same concrete class and equal keys, so two subclasses sharing a key are
  * unequal. hashCode uses the same key, so the two stay consistent.
  */
 public boolean equals(Object obj) {
  if (obj == null) {
   return false;
  }

  if (obj.getClass() != getClass()) {
   return false;
  }

  return getKey().equals(((Device)obj).getKey());
 }

 public int hashCode() {
  return getKey().hashCode();
 }

 // Accessor methods
 public int getSwitchType() {
  return switchType;
 }

 public String getTypeName() {
  return typeName;
 }

 public String getVersion() {
  return version;
 }

 public ImageType getState() {
  return state;
 }

 public String getMacAddress() {
  return macAddress;
 }

 public String getSerialNumber() {
  return serialNumber;
 }

 public String getStatus() {
  return status;
 }

 public String getName() {
  return name;
 }

 public void setName(String name) {
  this.name = name;
 }

 public String getIpAddress() {
  return ipAddress;
 }

 public int getSlotCount() {
  return slotCount;
 }

 public String getLocation() {
  return location;
 }

 public String getFirmware() {
  return firmware;
 }

 public String getKey() {
  return key;
 }

 public String getLabel() {
  return label;
 }

 /**
  * Example: port 8080 gives ":8080"; the -1 sentinel gives "".
  */
 public String getPortSuffix() {
  if (port == -1) {
   return "";
  }

  return (new StringBuffer(":")).append(String.valueOf(port)).toString();
 }

 public String getRelayAddress() {
  return relayAddress;
 }

 public String getRole() {
  return role;
 }

 public int getNumModules() {
  return numModules;
 }

 public boolean isTrunking() {
  return trunking;
 }

 public int getPortCount() {
  return portCount;
 }

 public int getNumUnits() {
  return numUnits;
 }

 /**
  * An empty or protocol-less webUrl makes the URL constructor throw MalformedURLException, so
  * callers get null for it.
  */
 public URL getWebUrl() {
  URL url = null;

  try { url = new URL(webUrl); }
  catch (MalformedURLException exc) {
   // a malformed URL yields null
  }

  return url;
 }

 public boolean isWritable() {
  return writable;
 }

 public boolean isUp() {
  // The status text is compared ignoring case, so "UP" and "up" also count as up.
  if (getStatus().equalsIgnoreCase("Up")) {
   return true;
  }
  else {
   return false;
  }
 }

 // Setting a flag indicating that a switch is in trouble
 public void setFaulted(boolean state) {
  this.faulted = state;
 }

 public boolean isFaulted() {
  return faulted;
 }

 // Method to set the value of the protected
 // variable statusMessage
 public void refreshStatusMessage() {
  // The checks run in priority order: read-only first, then down, then the RPS checks. Devices
  // whose type is not 1, 2 or 8 that pass the first two checks keep their previous faulted flag
  // and message unchanged.
  if (!writable) {
   setFaulted(true);
   addStatus("Not Supported in Read-Only Mode");
   return;
  }

  if (!isUp()) {
   setFaulted(true);
   addStatus("Switch is Down");
   return;
  }

  if (getSwitchType() == 1 ||
      getSwitchType() == 2 || 
      getSwitchType() == 8) {
   // The fault is cleared first so that each RPS condition below can raise it again from a clean
   // start.
   setFaulted(false);
   addStatus(null);

   // A "faulty" RPS status text sets the flag, but the message only gets the default status, with
   // no reason added.
   if (rpsStatus.toLowerCase().indexOf("faulty") != -1) {
    setFaulted(true);
    addStatus(null);
   }

   // The RPS colour code is read through the CLI each time. Code 1 and code 2 each overwrite the
   // message set just above, because addStatus rebuilds the message rather than appending to it.
   byte rpsState = PortStatus.parseColorCode(getCli().getPlaceholderText(getIpAddress()));

   if (rpsState == 1) {
    setFaulted(true);
    addStatus("Running on RPS");
   }
   else if (rpsState == 2) {
    setFaulted(true);
    addStatus("RPS is Faulty");
   }
  }
 }

 public String getStatusMessage() {
  return statusMessage;
 }

 /**
  * Each call discards the previous message and starts from getDefaultStatus. Example: with a null
  * default, "Switch is Down" gives "Switch is Down"; with a default of "X" it gives "X, Switch is
  * Down"; a null reason leaves just the default.
  */
 public void addStatus(String reason) {
  statusMessage = getDefaultStatus();

  if (statusMessage == null) {
   statusMessage = reason;
  }
  else if (reason != null) {
   statusMessage =
    (new StringBuffer()).append(statusMessage).append(", ").append(reason).toString();
  }
 }

 public boolean isCommandSwitch() {
  // Role CC or AC counts as a command switch; the test ignores case and throws if role is null.
  if (role.equalsIgnoreCase("CC") || role.equalsIgnoreCase("AC")) {
   return true;
  }
  else {
   return false;
  }
 }

 // is this device a Standby Command switch?
 public boolean isStandbyCommand() {
  // Only role SC, ignoring case, counts as a standby command switch.
  if (role.equalsIgnoreCase("SC")) {
   return true;
  }
  else {
   return false;
  }
 }

 public boolean isClusterCapable() {
  // Only types 1 and 2 pass. addLink and removeLink use this test to decide whether to touch
  // ports.
  if (switchType != 1 &&
      switchType != 2) {
   return false;
  }

  return true;
 }

 public boolean isSpecialType() {
  if (switchType == 6) {
   return true;
  }
  else {
   return false;
  }
 }

 public List getModules() {
  // Returns a read-only view, so callers cannot change the module list through it.
  return Collections.unmodifiableList(modules);
 }

 public SlotModule getModule(int slotNum) {
  // Throws IndexOutOfBoundsException when slotNum is past the end of the list; findPort catches
  // that and treats it as a missing slot.
  return (SlotModule) modules.get(slotNum);
 }

 public List getLinks() {
  return Collections.unmodifiableList(links);
 }

 /**
  * Walks modules in list order and then ports, keeping only ports that report hasMultipleActive.
  */
 public List getConnectedPorts() {
  List connectedPorts = new ArrayList();
  Iterator mIt = getModules().iterator();

  while (mIt.hasNext()) {
   SlotModule module = (SlotModule) mIt.next();
   Iterator pIt = module.getPorts().iterator();

   while (pIt.hasNext()) {
    NetworkPort port = (NetworkPort) pIt.next();

    if (port.hasMultipleActive()) {
     connectedPorts.add(port);
    }
   }
  }

  return connectedPorts;
 }

 public abstract CiscoSwitchCommands getCli();

 public abstract ClusterCommandCLI getSnmp();

 /**
  * Array sizes follow from the modeled modules: one entry per port, two razor entries per
  * copper-GBIC port, and one module entry per module in a nonzero slot. Example: 24 ports in slot
  * 0 plus a slot 1 module with two gigabit ports, one holding a copper GBIC, gives 26 status
  * entries, 2 razor entries and 1 module entry.
  */
 protected void initLedArrays(PortStatus data) {
  int ports = 0;
  int gigPorts = 0;
  int slots = 0;
  Iterator it = getModules().iterator();

  while (it.hasNext()) {
   SlotModule module = (SlotModule) it.next();
   Iterator pIt = module.getPorts().iterator();

   while (pIt.hasNext()) {
    NetworkPort port = (NetworkPort) pIt.next();

    // count ports with copper Gbics
    if (port instanceof GigabitEthernetPort2) {
     Transceiver gbic = ((GigabitEthernetPort2)port).getTransceiver();

     if (gbic instanceof CopperGbic) {
      gigPorts++;
     }
    }

    ports++;
   }

   // advance the slot count
   if (module.getSlot() != 0) {
    slots++;
   }
  }

  // create the arrays
  data.statuses = new byte[ports];
  data.speeds = new byte[ports];
  data.duplexes = new byte[ports];
  data.razors = new byte[gigPorts*2];
  data.rpsValues = new byte[1];
  data.modules = new byte[slots];
 }

 /**
  * Rewrites the states array in place, turning "BLACK" into "BROWN" for ports whose CLI enabled
  * state is not "checked". It leaves the array untouched when the property is off, when the
  * session is active, when the list lengths differ, or when the CLI throws.
  */
 protected void applyShutdownColors(String[] states, HelpSession context) {
  try {
   // if the admin shutdown ports is not enabled
   // let's not waste the time to get the old
   // port states from CLI unnecessarily
   // So, we check it first
   ClusterData clInfo = (ClusterData)context.getCallbacks().getData("clusterdata");
   clInfo.refresh();

   PropertyManager pManager = PropertyManager.getInstance();

   // The property is read with "false" as the default, so the recolouring happens only when it is
   // explicitly enabled.
   if (!Boolean.valueOf(pManager.getOrSetValue("AdminShutdownPorts", "false")).booleanValue()) {
    return;
   }

   // if the behavior is active,
   // let's not waste time either
   if (context.isActive()) {
    return;
   }

   String[] enabsLst = getCli().getPortEnabledStates(getIpAddress());

   if (enabsLst.length != states.length) {
    return;
   }

   // if the port is shutdown at the admin level,
   // BLACK is replaced by BROWN, the admin disabled port color
   for (int i = 0; i < states.length; i++) {
    if (states[i].equals("BLACK") && !enabsLst[i].equals("checked")) {
     states[i] = "BROWN";
    }
   }
  }
  catch (CliException exc) {
  }

 }

 /**
  * Returns null whenever context.isActive() turns true between CLI steps, so callers must treat
  * null as an abandoned read. On failure, linkUp is set true and the description carries the
  * reason. A device that is down returns all-zero arrays with linkUp false.
  */
 public PortStatus getLedStatus(HelpSession context) {
  // build up the data in this instance
  PortStatus data = new PortStatus();
  data.linkUp = false;
  
  // initialize the arrays
  initLedArrays(data);
  
  // if the switch is down there's no reason
  // to suffer CLI errors
  if (!isUp()) {
   log.log("CommonSwitch: No LED data because switch is down");
   return data;
  }

  // get each color table segment
  if (context.isActive()) {
   // Checked before each CLI round trip so that an active session stops further queries as soon as
   // possible.
   return null;
  }

  String[] statusData = getCli().getPortLedStatus(getIpAddress(),
			     "status", getTypeName());
  
  if (context.isActive()) {
   return null;
  }

  String[] speedData = getCli().getPortLedStatus(getIpAddress(),
			    "speed", getTypeName());
  
  if (context.isActive()) {
   return null;
  }

  String[] duplexData = getCli().getPortLedStatus(getIpAddress(),
			      "duplex", getTypeName());
  
  // if anything is amiss, report the failure
  if (statusData == null || speedData == null || duplexData == null ||
      statusData[0] == null || speedData[0] == null || duplexData[0] == null) {
   data.linkUp = true;
   data.description = 
     (new StringBuffer("Failed to obtain LEDs for device [")).append(getName()).append("] ").append
     ("because CLI failed.").toString();
   return data;
  }

  if (context.isActive()) {
   return null;
  }

  // If the admin shutdown ports is enabled
  // and the port is shutdown at admin level
  // change its color to BROWN
  applyShutdownColors(statusData, context);

  // count the ports to verify we modeled the switch
  // right
  if (data.statuses.length != statusData.length) {
   data.linkUp = true;
   data.description =
     (new StringBuffer("Device [")).append(getName()).append("] has a ").append
     ("port count mismatch. Network: ").append(data.statuses.length).append(" ").append
     ("LED: ").append(statusData.length).append(".").toString();
   return data;
  }

  // For each port in statusData, set the parsed number
  for (int i = 0; i < statusData.length; i++) {
   data.statuses[i] = PortStatus.parseColorCode(statusData[i]);
   data.speeds[i] = PortStatus.parseColorCode(speedData[i]);
   data.duplexes[i] = PortStatus.parseColorCode(duplexData[i]);
  }

  // fill in the razors
  int razCt = 0;

  Iterator modIt = getModules().iterator();

  while (modIt.hasNext()) {
   SlotModule module = (SlotModule) modIt.next();
   Iterator portIt = module.getPorts().iterator();

   while (portIt.hasNext()) {
    if (context.isActive()) {
     return null;
    }

    NetworkPort port = (NetworkPort) portIt.next();

    if (port instanceof GigabitEthernetPort2) {
     Transceiver gbic = ((GigabitEthernetPort2)port).getTransceiver();

     if (gbic instanceof CopperGbic) {
      String[] rData = getCli().getPlaceholderValues(getIpAddress(), port.getIndex(), port.getNumber());
      data.razors[razCt++] = PortStatus.parseColorCode(rData[0]);
      data.razors[razCt++] = PortStatus.parseColorCode(rData[1]);
     }
    }

    // Index slot-1 stays in range only if nonzero slots are numbered 1 upward with no gaps. The
    // entry is written from inside the port loop, so a module with no ports leaves its entry at 0.
    if (module.getSlot() != 0) {
     data.modules[module.getSlot() - 1] =
       PortStatus.parseColorCode(getCli().getSlotStateColor(getIpAddress(), module.getSlot()));
    }
   }
  }

  if (context.isActive()) {
   return null;
  }

  // set the RPS value
  data.rpsValues[0] =
    PortStatus.parseColorCode(getCli().getPlaceholderText(getIpAddress()));

  if (context.isActive()) {
   return null;
  }
  // update the status message
  this.refreshStatusMessage();

  return data;
 }

 /**
  * Several codes share a value: CC and AC give 1; CM, SC, PC and HC give 2. An unknown code is
  * logged and gives 10, and a null code throws NullPointerException.
  */
 public static int translateMemberType(String memberType) {
  if (memberType.equals("CC")) {
   return 1;
  }
  else if (memberType.equals("CM")) {
   return 2;
  }
  else if (memberType.equals("CA")) {
   return 3;
  }
  else if (memberType.equals("AC")) {
   return 1;
  }
  else if (memberType.equals("SC")) {
   return 2;
  }
  else if (memberType.equals("PC")) {
   return 2;
  }
  else if (memberType.equals("HC")) {
   return 2;
  }
  else if (memberType.equals("XC")) {
   return 6;
  }
  else if (memberType.equals("XM")) {
   return 7;
  }
  else if (memberType.equals("NQ")) {
   return 4;
  }
  else {
   log.error(new StringBuffer("CommonSwitch: Unable to translate member type [").append(memberType).append("] into a ").append("switch designation.").toString());
   return 10;
  }
 }

 /**
  * Names come out in module order, then port order, the same order the LED arrays use.
  */
 public List getPortNames() {
  List ps = new ArrayList();
  Iterator mIt = getModules().iterator();

  while (mIt.hasNext()) {
   SlotModule module = (SlotModule) mIt.next();
   Iterator pIt = module.getPorts().iterator();

   while (pIt.hasNext()) {
    NetworkPort port = (NetworkPort) pIt.next();
    ps.add(port.getName());
   }
  }

  return ps;
 }

 public boolean isManagedMember() {
  // Managed member here means type 2 while the cluster is disabled; it throws if cluster is null.
  return (getSwitchType() == 2 &&
	  !cluster.isEnabled());
 }

 public boolean canLaunchDeviceManager2() {
  log.log(new StringBuffer("CommonSwitch: canLaunchDeviceManager() - ").append(getName()).append(switchType).append(" [").append(getLabel()).append("] ").append(" [").append(getRelayAddress()).append("]").toString());

  if (isCommandSwitch()) {
   log.log("CommonSwitch: canLaunchDeviceManager() - false as command switch");
   return false;
  }

  if (this instanceof IpPhoneDevice) {
   return false;
  }

  // if cluster member and has a weburl
  if (isUp() && (switchType == 2 && !webUrl.equals(""))) {
   log.log("CommonSwitch: canLaunchDeviceManager() - true as member");
   return true;
  }

  // if candidate/disq, RR
  if (flags.indexOf("R") != -1 ||
      flags.indexOf("H") != -1 ||
      flags.indexOf("r") != -1) {
   return false;    
  }

  // if candidate or disqualified with a relay address and a web url
  if (((switchType == 4 || switchType == 3) &&
       !relayAddress.equals("") && !relayAddress.equals("0.0.0.0")) &&
       !webUrl.equals("")) {
   log.log("CommonSwitch: canLaunchDeviceManager() - true as cand/disq");
   return true;
  }
  // if not Legacy Catalyst, Relay and has a web url
  else if (isUp() && (switchType != 9 && 
                      !relayAddress.equals("") && !relayAddress.equals("0.0.0.0") &&
                      !webUrl.equals(""))) {
   log.log("CommonSwitch: canLaunchDeviceManager() - true as non-relay");
   return true;
  }
  else {
   return false;
  }
 }

 public String getDisqualifyReason() {
  // Example: disqCode "4" gives "Device belongs to another cluster". "9" or "-1" goes out of
  // bounds and "" fails to parse, and all three give the unknown-code text.
  int i = -1;
  String answer = "";
  try {
   i = Integer.parseInt(disqCode);
   answer = clusterMessages[i];
  } catch (NumberFormatException e) {
   answer = "Unknown disqualification code";
  } catch (ArrayIndexOutOfBoundsException e) {
   answer = "Unknown disqualification code";
  }

  return answer;
 }

 public String toString() {
  return getName();
 }

 public boolean accepts(String label) {
  // The special labels are compared with ==, so they match only the identical String instance,
  // such as the same literal. Any other string takes the final branch and must be in menuItems
  // while the device is up.
  if (!writable) {
   return false;
  }

  // Delete Cluster needs no menu entry; it depends only on being a command switch.
  if (label == ">Cluster>Delete Cluster...") {
   return isCommandSwitch();
  }
  else if (label == ">Cluster>Add To Cluster...") {
   return cluster.isEnabled();
  }
  else if (label == ">Cluster>Remove From Cluster...") {
   return (cluster.isEnabled() && !isCommandSwitch());
  }
  else if (label == ">Device>Device Manager...") {
   boolean result = menuItems.contains(label);

   if (result) {
    result = canLaunchDeviceManager2();
   }

   return result;
  }
  else if (label == ">Device>Properties...") {
   return isUp();
  }
  else if (label == "trunking") {
   boolean result = menuItems.contains(label);

   if (!result) {
    result = isTrunking();
   }

   return result;
  }
  else if (label == ">Port>Protected Port...") {
   boolean result = menuItems.contains(label);

   if (!result) {
    result = supportsProtectedPort();
   }

   return result;
  }
  else {

   if (menuItems.contains(label)) {
    return isUp();
   }
   else {
    return false;
   }
  }
 }

 // Method to add a slot number to the TreeSet
 // of used slots
 void addUsedSlot(int slotNum) {
  // The slot is boxed before going into the sorted set.
  usedSlots.add(new Integer(slotNum));
 }

 // Only fixed or absent modules are accepted
 // on switches without slots
 public void addModule(int slotNum, String type) throws SlotException {
  // This base version stores nothing: "NA" and "Fixed" are accepted silently, and any other type
  // throws SlotException.
  if (type.equals("NA") || type.equals("Fixed")) {
  }
  else {
   throw new SlotException("CommonSwitch: Switches of type [" + getTypeName() + "] do " + "not have" + "slots and cannot add modules of type [" + type + "].");
  }
 }

 // Method to add a link to the modeled device
 public void addLink(LinkRecord record) {
  // The record always goes into links, even when no matching port is found; only cluster-capable
  // types also attach it to a port.
  NetworkPort myPort = null;

  links.add(record);

  if (!isClusterCapable()) {
   return;
  }

  String portName = getLinkPortName(record);
  myPort = findPort(portName);

  if (myPort != null) {
   myPort.items.add(record);
  }
  else {
   log.error(new StringBuffer("CommonSwitch: Unable to add a link to port [").append(portName).append("] on switch [")
	     .append(getName()).append("] because the CommonPort instance could not be found.")
	     .toString());
  }
 }

 /**
  * Mirrors addLink: the record leaves links first, then the port's items only for cluster-capable
  * types, and a port that cannot be found is logged.
  */
 public void removeLink(LinkRecord record) {
  NetworkPort myPort = null;
  links.remove(record);

  if (!isClusterCapable()) {
   return;
  }

  String portName = getLinkPortName(record);
  myPort = findPort(portName);

  if (myPort != null) {
   myPort.items.remove(record);
  }
  else {
   log.error(new StringBuffer("CommonSwitch: Unable to remove a link from port [").append(portName).append("] on switch [").append(getName()).append("] because the CommonPort instance could not be found.").toString());
  }
 }

 /**
  * Example: "Fa0/5" becomes "FastEthernet", the last slash is at index 3, and the character before
  * it makes slot 0. Appending "0/5" gives "FastEthernet0/5", which is then matched by name,
  * ignoring case, among the ports of module 0.
  */
 public NetworkPort findPort(String portName) {
  StringBuffer portType = new StringBuffer("");
  int firstSlash = 0, slot = 0;
  String token;
  SlotModule module;
  NetworkPort port;

  if (portName == null) {
   return null;
  }

  portName = portName.trim();

  if (portName.startsWith("Et")) {
   portType.append("Ethernet");
  }
  else if (portName.startsWith("Fa")) {
   portType.append("FastEthernet");
  }
  else if (portName.startsWith("Gi")) {
   portType.append("GigabitEthernet");
  }
  else if (portName.startsWith("FDDI")) {
   portType.append("FDDI");
  }
  else if (portName.startsWith("ATM")) {
   portType.append("ATM");
  }
  else if (portName.startsWith("Lo")) {
   portType.append("LongReachEthernet");
  }

  // Get the port index
  corecall:{
   // Only the single character before the last slash is read as the slot number.
   firstSlash = portName.lastIndexOf('/');
   if (firstSlash == -1 && portType.length() > 0) {
    firstSlash = portType.length() + 1;
   }
   else if (firstSlash == -1) {
    firstSlash = 1;
   }

   if (firstSlash != 1) {
    try {
     slot = Integer.parseInt(portName.substring(firstSlash -1, firstSlash));
    }
    catch (NumberFormatException exc) {
     log.error(new StringBuffer("CommonSwitch: Could not find CommonPort because [").append(portName).append("] is an invalid port name - ").append("invalid slot number.").toString());
     return null;
    }
   }

   // parse the port type
   portType.append(portName.substring(firstSlash -1));

   try {
    // A slot past the end of the module list throws; that is caught here and handled like a
    // missing slot.
    module = getModule(slot);
   }
   catch (Exception exc) {
    log.error(new StringBuffer("CommonSwitch: getSlot failed for [").append(getName()).append("].").toString());
    module = null;
   }

   if (module == null) {
    log.error(new StringBuffer("CommonSwitch: Could not find CommonPort because [").append(portName).append("] [").append(portType).append("] is an invalid port name - slot does not exist.").toString());
    return null;
   }

   Iterator it = module.getPorts().iterator();
   portType2:{
    token = portType.toString();
    while (it.hasNext()) {
     port = (NetworkPort) it.next();

     if (port.getName().equalsIgnoreCase(token)) {
      // Breaking out of the labelled block skips the not-found log and null return, landing on the
      // final return with the matched port.
      break corecall;
     }
    }
   }

   log.error(new StringBuffer("CommonSwitch: Could not find CommonPort because [").append(portName).append("] [").append(portType).append("] does not exist.").toString());
   return null;
  }
  return port;
 }

 /**
  * Matches by reference: it returns leftName when this device is leftDevice, leftPort when it is
  * rightDevice, and null when it is neither.
  */
 public String getLinkPortName(LinkRecord record) {
  if (record == null) {
   return null;
  }

  if (record.leftDevice == this) {
   return record.leftName;
  }
  else if (record.rightDevice == this) {
   return record.leftPort;
  }
  else {
   return null;
  }
 }

 public static Device createSwitch(ClusterData cluster,
				   HelpSession context, 
				   String type) {
  // The tests are tried in order and the first substring match wins, so a longer part string must
  // come before any shorter one it contains; the "-24-FX" entry is therefore tested before the
  // plain "-24" entry. The 1900-series and 2820 entries need an exact match. A null type throws
  // NullPointerException. The device is returned without finishInit having run.
  log.log(new StringBuffer("CommonSwitch: getSwitchInstance for ").append(type).toString());
  // 29xx and 3x part numbers(s)

  Device info = null;

  if (type.indexOf("WS-C2924M-XL") != -1) {
   info = new Catalyst2924MXLSwitch(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C2916M-XL") != -1) ||
      (type.indexOf("WS-C2916M-XL-8K") != -1)) {
   info = new Catalyst2916mXlDevice(cluster, context);
  }
  else if ((type.indexOf("WS-C2912MF-XL") != -1)) {
   info = new Catalyst2912MfXlDevice(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C2908-XL") != -1)) {
   info = new Catalyst2908XLSwitch(cluster, context);}
  else if ((type.indexOf("WS-C2912-XL") != -1)) {
   info = new Catalyst2912XLSwitch(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C2924-XL") != -1)) {
   info = new Catalyst2924Xl(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C2924C-XL") != -1)) {
   info = new Catalyst2924cXl(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C3512-XL") != -1)) {
   info = new Catalyst3512XlDevice(cluster, context);
  }
  else if ((type.indexOf("WS-C3524-XL") != -1)) {
   info = new Catalyst3524XLSwitch(cluster, context);}
  else if (((type.indexOf("WS-C3524-PWR-XL") != -1) ||
      (type.indexOf("C3524T-XL") != -1))) {
   info = new Catalyst3524PwrXlSwitch(cluster, context);}
  else if ((type.indexOf("WS-C3508G-XL") != -1)) {
   info = new Catalyst3508XlSwitch(cluster, context);}
  else if ((type.indexOf("WS-C3548-XL") != -1)) {
   info = new Catalyst3548XlSwitch(cluster, context);}
  else if ((type.equals("cisco 2820"))) {
   info = new Catalyst2828Switch(cluster, context);}
  else if ((type.equals("WS-C1924F"))) {
   info = new Catalyst1924Device2(cluster, context);
  }
  else if ((type.equals("WS-C1924C"))) {
   info = new Catalyst1924C(cluster, context);}
  else if ((type.equals("WS-C1924"))) {
   info = new Catalyst1924Device(cluster, context);
  }
  else if ((type.equals("WS-C1912"))) {
   info = new Catalyst1912(cluster, context);}
  else if ((type.equals("WS-C1912C"))) {
   info = new Catalyst1912CSwitch(cluster, context);}
  else if ((type.indexOf("WS-C3550-12T") != -1) ||
      (type.indexOf("SeaHorse") != -1) ||
      (type.indexOf("Perdido")!= -1) ||
      (type.indexOf("Flamingo")!= -1)  ) {
   info = new Catalyst3550Variant(cluster, context);  
  }
  else if ((type.indexOf("WS-C3550-12G") != -1)) {
   info = new Catalyst3550_12G(cluster, context);}
  else if ((type.indexOf("WS-C3550-24-FX") != -1)) {
   info = new Catalyst3550FxSwitch(cluster, context);}
  else if ((type.indexOf("WS-C3550-24") != -1)) {
   info = new Catalyst3550Switch(cluster, context);}
  else if ((type.indexOf("WS-C3550-48") != -1)) {
   info = new Catalyst3550_48(cluster, context);}
  else if ((type.indexOf("WS-C2950-12") != -1)) {
   info = new Catalyst2950_12Switch(cluster, context);}
  else if ((type.indexOf("WS-C2950-24") != -1)) {
   info = new Catalyst2950Switch(cluster, context);}
  else if ((type.indexOf("WS-C2950C-24") != -1)) {
   info = new Catalyst2950c24(cluster, context);}
  else if ((type.indexOf("WS-C2950T-24") != -1)) {
   info = new Catalyst2950T24Device(cluster, context);
  }
  else if ((type.indexOf("WS-C2950G-12-EI") != -1)) {
   info = new Catalyst2950G12Switch(cluster, context);}
  else if (((type.indexOf("WS-C2950G-24-EI") != -1) ||
      (type.indexOf("WS-C2950G-24-EI-DC") != -1))) {
   info = new Catalyst2950GSwitch(cluster, context);}
  else if ((type.indexOf("WS-C2950SX-24") != -1)) {
   info = new Catalyst2950Sx24Device(cluster, context);
  }
  else if ((type.indexOf("WS-C2950G-48-EI") != -1)) {
   info = new Catalyst2950G48Switch(cluster, context);}
  else if ((type.indexOf("WS-C2950ST-24-LRE") != -1)) {
   info = new Catalyst2950Switch2(cluster, context);}
  else if ((type.indexOf("WS-C2950ST-8-LRE") != -1)) {
   info = new Catalyst2950St8LreSwitch(cluster, context);}
  else if ((type.indexOf("WS-C2912-LRE") != -1)) {
   info = new Catalyst2912LreXlDevice(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("WS-C2924-LRE") != -1)) {
   info = new Catalyst2924Lre(cluster, context);
   info.legacy = true;
  }
  else if ((type.indexOf("IP Phone") != -1)) {
   info = new IpPhoneDevice(cluster, context);
  }
  else if (((type.indexOf("AP340") != -1) ||
      (type.indexOf("AIR-AP") != -1) ||
      (type.indexOf("AIR-BR") != -1))) {
   info = new AccessPointDevice(cluster, context);
  }
  else if ((type.indexOf("CISCO585-LRE") != -1) ||
      (type.indexOf("CISCO575-LRE") != -1)) {
   info = new CpeDevice(cluster, context); 
   // Only this branch copies the raw type string into typeName.
   info.typeName = type;
  }
  else {
   log.log(new StringBuffer("CommonSwitch: Switch type [").append(type).append("] is being treated as an ").append("unknown switch.").toString());
   // Any string that matches none of the tests gets the generic device class and is logged.
   info = new UnknownDevice(cluster, context);
  }

  log.log(new StringBuffer("CommonSwitch: getSwitchInstance returned ").append(info.getClass().toString()).toString());

  return info;
 }

 public HelpSession getContext() {
  return context;
 }

 /**
  * Compares shape rather than identity: module count, port count per module, and the gigabit port
  * kind and transceiver text position by position. A non-gigabit port on this side is not checked
  * against the other side's port type. Two null transceivers match; exactly one null does not.
  */
 public boolean hasSameModules(Device other) {
  if (other == null) {
   return false;
  }

  Iterator mIt = getModules().iterator();
  Iterator oIt = other.getModules().iterator();

  while (mIt.hasNext()) {
   if (oIt.hasNext()) {
    SlotModule mod = (SlotModule) mIt.next();
    SlotModule oMod = (SlotModule) oIt.next();

    Iterator pIt = mod.getPorts().iterator();
    Iterator opIt = oMod.getPorts().iterator();

    if (pIt.hasNext() && !opIt.hasNext() || !pIt.hasNext() && opIt.hasNext()) {
     log.log("CommonSwitch: equalsForGBIC called with switches that have a different types of slots");
     return false;
    }
    else {
     while (pIt.hasNext()) {
      if (opIt.hasNext()) {
       NetworkPort port = (NetworkPort) pIt.next();
       NetworkPort oPort = (NetworkPort) opIt.next();

       if (port instanceof GigabitEthernetPort2) {
        if (!(oPort instanceof GigabitEthernetPort2)) {
         log.log("CommonSwitch: equalsForGBIC called with switches that have an unmatched pair of GBIC interfaces.");
         return false;
        }
        else {
         Transceiver mGbic = ((GigabitEthernetPort2)port).getTransceiver();
         Transceiver oGbic = ((GigabitEthernetPort2)oPort).getTransceiver();

         if ((mGbic == null || oGbic == null)) {
          if (!((mGbic == null && oGbic == null))) {
           return false;
          }
         }
         else if (!(mGbic.toString().equals(oGbic.toString()))) {
          return false;
         }
        }
       }
      }
      else {
       log.log("CommonSwitch: equalsForGBIC called with switches that have a different number of interfaces.");
       return false;
      }
     }

     // Ports left over on the other side after this module's ports run out also count as a
     // mismatch.
     if (opIt.hasNext()) {
      log.log("CommonSwitch: equalsForGBIC called with switches that have it's module replaced with another module.");
      return false;
     }
    }
   }
   else {
    log.log("CommonSwitch: equalsForGBIC called with switches that have a different number of modules.");
    return false;
   }
  }

  if (oIt.hasNext()) {
   log.log("CommonSwitch: equalsForGBIC called with switches that have a different number of modules.");
   return false;
  }

  return true;
 }

 public List getMemberPorts() {
  CiscoSwitchCommands cli2 = getCli();
  List memberPorts = new Vector();
  // The CLI reply is split on whitespace, and each token is resolved through findPort, so each
  // token must name a modeled port.
  String tmpStr = cli2.getUnusedInfo(getIpAddress());
  StringTokenizer tokens = new StringTokenizer(tmpStr);

  while (tokens.hasMoreTokens()) {
   NetworkPort port = findPort(tokens.nextToken());
   memberPorts.add(port.getName());
  }

  return memberPorts;
 }

 public List getVlanList() {
  Vector vlans = new Vector();
  // Copies the CLI array into a new Vector in the same order.
  String[] pairs = getCli().getVlanIds(getIpAddress());
  for (int i = 0; i < pairs.length; i++) {
   vlans.add(pairs[i]);
  }

  return vlans;
 }

 public List getAddressEntries() {
  Vector items = new Vector();
  CiscoSwitchCommands cli2 = getCli();
  InterfaceParser parser = null;

  // A CLI ApiException yields an empty list rather than an error.
  try {
   parser = cli2.getInterfaceInfo(getIpAddress());
  }
  catch (ApiException exc) {
   return items;
  }

  Iterator it = parser.getEntries().iterator();
  while (it.hasNext()) {
   InterfaceRecord record = (InterfaceRecord) it.next();
   items.add(record.name);
  }
 
  return items;
 }

 /**
  * Returning non-null from an override puts a prefix before every reason that addStatus records.
  */
 public String getDefaultStatus() {
  return null;
 }

 public ImageIcon getIcon() {
  ImageIcon icon = null;

  // The command-switch icon depends only on the faulted flag and has no red variant; standby and
  // member icons show red when the device is down.
  if (isCommandSwitch()) {
   if (isFaulted()) {
    icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_L2CommanderYellow.gif");
   }
   else {
    icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_L2CommanderGreen.gif");
   }
  }
  else if (isStandbyCommand()) {
   if (isUp()) {
    if (isFaulted()) {
     icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_Standby_CommandSwitch_yellow.gif");
    }
    else {
     icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_Standby_CommandSwitch_green.gif");
    }
   }
   else {
    icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_Standby_CommandSwitch_red.gif");
   }
  }
  else {
   if (isUp()) {
    if (isFaulted()) {
     icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_L2MemberYellow.gif");
    }
    else {
     icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_L2MemberGreen.gif");
    }
   }
   else {
    icon = (ImageIcon) context.getHandler().getIcon("/images/16x16_L2MemberRed.gif");
   }
  }

  return icon;
 }

 public ImageIcon getAltIcon() {
  return null;
 }

 // abstract methods
 public abstract Image getImage();

 public abstract ModulePanel2 getPainter();

 public int getLayoutMode() {
  return layoutMode;
 }

 public void setLayoutMode(int mode) {
  layoutMode = mode;
 }

 public void setColor(Color color) {
  // The colour lives on the painter, so getPainter must return an object here.
  getPainter().setBorderColor(color);
 }

 public Color getColor() {
  return getPainter().getBorderColor();
 }

 /**
  * All or nothing: every port is returned when the painter has a border colour, and none when it
  * has not.
  */
 public Vector getColoredPorts() {
  Iterator mIt = getModules().iterator();
  Vector answer = new Vector();
  
  while (mIt.hasNext()) {
   Iterator pIt = ((SlotModule)mIt.next()).getPorts().iterator();
   
   while (pIt.hasNext()) {
    NetworkPort port = (NetworkPort)pIt.next();
    
    if (getPainter().borderColor != null) {
     answer.add(port);
    }
   }
  }

  return answer;
 }

 private boolean supportsProtectedPort() {
  // The first two characters are read as the major version. Example: "12.1(11)EA1" gives 12 with
  // no XP or SA, so true; "12.0(5)XP" gives false; "11.2" gives false; a version that does not
  // start with two digits gives false.
  String ver = getVersion();

  if (ver == null || ver.length() < 2) {
   return false;
  }
  
  String majorVersion = ver.substring(0,2);
  int verNum = 0;

  try {
   verNum = Integer.parseInt(majorVersion);
   if (verNum > 12) {
    return true;
   }
   else if (verNum < 12) {
    return false;
   }
  }
  catch (NumberFormatException exc) {
   return false;
  }

  if ((ver.indexOf("XP") == -1 && ver.indexOf("SA") == -1)) {
   return true;
  }

  return false;
 }

 public IntRange getImageSize() {
  // Tokens are split on '.', '(' and ')'. Example: "12.1(4)EA1" contains "12.1(4)" and gives
  // (1500, 18190); "12.1(11)EA1" gives (576, 18190); "12.0(5)" and a bare "12.1" fall through to
  // the default (1500, 18190).
  StringTokenizer tkn = new StringTokenizer(version, ".()");

  if (tkn.hasMoreTokens()) {
   try {
    int major = Integer.parseInt(tkn.nextToken());

    if (major == 12) {
     // go to the next token
     if (tkn.hasMoreTokens()) {
      int minor = Integer.parseInt(tkn.nextToken());

      if (minor == 1) {
       if (tkn.hasMoreTokens()) {
        return version.indexOf("12.1(4)") < 0 ?
               new IntRange(576, 18190) :
               new IntRange(1500, 18190);
       }
       else {
        // device does not meet criteria
        // fall out and return default
       }
      }
      else if (minor > 1) {
       return new IntRange(576, 18190);
      }
     }
    }
    else if (major > 12) {
     return new IntRange(576, 18190);
    }
   }
   catch (NumberFormatException exc) {
    // ignore, fall out and return the default
   }
  }

  return new IntRange(1500, 18190);
 }

 public String[] getExtraMenuItems() {
  return null;
 }

 // Completes a device built by the cluster adapter from the switch's
 // answers: works out the menu items (features) the device offers.
 public void finishInit() {
  // The call chain ends in updateFeatures, so context and cluster must both be set before this
  // runs.
  refresh();
 }

 // Re-reads the features of the device (subclasses add theirs after
 // calling super.refresh()).
 public void refresh() {
  refreshStatus();
 }

 public void refreshStatus() {
  buildMenu();
 }

 void buildMenu() {
  updateFeatures();
 }

 public HelpSession getApp() {
  return getContext();
 }

 public CiscoSwitchCommands getCommands() {
  return getCli();
 }

 public ClusterCommandCLI getClusterCommands() {
  return getSnmp();
 }

 public String getHostName() {
  return getName();
 }

 public List getSlotModules() {
  return getModules();
 }

 public boolean hasFeature(String feature) {
  return accepts(feature);
 }

 public boolean hasProperty(String property) {
  return accepts(property);
 }

 public boolean supports(String item) {
  return accepts(item);
 }

 public boolean hasModelName() {
  return modelName != null && !modelName.equals("");
 }

 public boolean isMember() {
  return switchType == 2;
 }

 public boolean isActive() {
  return isUp();
 }

 // selected in the front panel view
 public boolean isSelected() {
  // Looks the device up in a selection held statically by ModulePanel2, so the result is shared by
  // every panel.
  return ModulePanel2.getSelection().contains(this);
 }

 // a device of its own, not one of another cluster (XC/XM)
 public boolean isStandalone() {
  // Types 6 and 7 are the codes translateMemberType gives for XC and XM.
  return switchType != 6 && switchType != 7;
 }

 // a switch, not a phone, access point or LRE CPE
 public boolean isSwitch() {
  // Decided by concrete class alone, not by switchType.
  return !(this instanceof IpPhoneDevice) &&
         !(this instanceof AccessPointDevice) &&
         !(this instanceof CpeDevice);
 }

}/*endclass*/
