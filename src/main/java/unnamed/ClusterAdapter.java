/*
 * Queries a cluster's command switch over a command session and turns the comma-separated tables
 * it returns into a ClusterData graph of devices and links. connect() must succeed first: it reads
 * the version row, creates the command-switch Device, swaps the session for that device's own
 * session and sets initialized, which fetch() checks. fetch() reads the cluster summary, then
 * either builds a lone commander device or runs members, neighbors, candidates and VDSL devices,
 * gathering LinkRecords in a list. That list is added only after every device exists, followed by
 * port links (commander only) and relays. A SwitchException from any step discards the result,
 * marks connectivity down and raises one warning per run of failures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * ClusterAdapter builds a ClusterData instance with information gathered from
 * a switch cluster.
 *
 * @see ClusterData
 */
public final class ClusterAdapter implements Adapter {
    /**
     * Set only by the HelpSession constructor; it supplies the code base, the access level and is
     * passed to every Device the adapter creates.
     */
    HelpSession device;
    /**
     * Shared by every instance; all progress and failure messages of this class go through it.
     */
    protected static AbstractLogger log = AbstractLogger.getLogger(2);
    /**
     * Receives the warning when fetch fails; that call has no null check, so setHandlers must run
     * before a fetch that can fail.
     */
    protected DesktopPanel dialogHandler = null;
    /**
     * Optional; every use is guarded by a null check, so progress reporting is skipped when it was
     * never set.
     */
    protected ProgressListener progressListener = null;

    // connection info
    String host;
    /**
     * Port and file are, together with host, used to open the command session and to build
     * switchInfo.
     */
    int port;
    String file;
    
    // command switch
    Device commonSwitch = null;
    /**
     * Opened in connect and then replaced by the command switch's own session; all later table
     * queries go through whichever session is current.
     */
    ClusterCommandCLI session = null;

    /**
     * Used for the exact model name of 1900 series switches and to decide whether the command
     * switch is a management cluster member.
     */
    SwitchDevice switchInfo;
    /**
     * Set true only at the end of a successful connect; fetch returns null while it is false.
     */
    private boolean initialized = false;
    /**
     * Result of the last fetch, or null when that fetch failed; fetch builds into a local of the
     * same name and assigns it here at the end.
     */
    protected ClusterData clusterData;
    /**
     * True after a fetch that ended in a SwitchException, false after one that finished; drives
     * the status text and the warning dialog.
     */
    boolean connectivityDown = false;
    /**
     * Starts true and is cleared once the warning is shown, then set again by a successful fetch,
     * so consecutive failures raise a single warning.
     */
    boolean errorPending = true;
    /**
     * Message of the SwitchException from the last failed fetch, shown inside the warning dialog.
     */
    String errorMessage = null;

    /**
     * Only stores the connection data and builds switchInfo; no session is opened until connect is
     * called.
     */
    public ClusterAdapter(String host, int port, String file) {
        this.host = host;
        this.port = port;
        this.file = file;
        switchInfo = new SwitchDevice(host, port, file);
    }

    /**
     * Host, port and file all come from the session's code base URL, so this adapter talks to the
     * server the session was loaded from.
     */
    public ClusterAdapter(HelpSession device) {
        this(device.getCodeBase().getHost(), device.getCodeBase().getPort(),
             device.getCodeBase().getFile());

        this.device = device;

    }
    /**
     * Both handlers may be null, but dialogHandler is dereferenced when a fetch fails.
     */
    public void setHandlers(DesktopPanel dialogHandler, ProgressListener progressListener) {
        this.dialogHandler = dialogHandler;
        this.progressListener = progressListener;
    }

    /**
     * Version row columns used here are: 0 type, 1 name, 2 serial, 3 description, 4 MAC, 5 product
     * id, 6 and 7 Y/N flags, 8 key and 10 software version; a null type match from createSwitch
     * ends in a SwitchException and leaves initialized false.
     */
    public void connect() throws SwitchException {
        session = new ClusterCommandCLI(host, port, file);
        String stringTable = null;

        // The null argument requests the row without a member address, whereas processMembers
        // passes each member's IP to get that member's row.
        stringTable = session.getVersionInfo(null);

        TableRow row = new TableRow(stringTable);
        // The Device is created with no cluster; fetch later creates a separate commander bound to
        // the new ClusterData.
        commonSwitch = Device.createSwitch(null, device, row.getField(0));
        if (commonSwitch != null) {
            commonSwitch.typeName = row.getField(0);
        }

        // a 1900 series switch reports its exact model separately
        if ((commonSwitch != null) && (commonSwitch.typeName.indexOf("1900") != -1)) {

           // The version row only names the series, so the exact 1900 model is asked from
           // switchInfo with a null target.
           commonSwitch.typeName = switchInfo.getModelName(null);
        }

        if (commonSwitch != null) {
            // From here on every query of this adapter uses the command switch's own session
            // instead of the one opened above.
            session = commonSwitch.getSnmp();
            commonSwitch.name = row.getField(1);
            commonSwitch.serialNumber = row.getField(2);
            commonSwitch.description = row.getField(3);
            commonSwitch.macAddress = row.getField(4);
            commonSwitch.productId = row.getField(5);

            String sTemp = row.getField(10);

            // An empty or "Unknown" version falls back to the product id; fillCommandSwitch only
            // treats the empty string this way.
            if (sTemp.equals("") || sTemp.equals("Unknown")) {
                commonSwitch.version = commonSwitch.productId;
            }
            else {
                commonSwitch.version = sTemp;
            }

            // Only an exact "Y" sets the flag; any other value leaves the device default
            // untouched.
            if (row.getField(6).equals("Y")) {
                commonSwitch.initialized = true;
            }
            if (row.getField(7).equals("Y")) {
                commonSwitch.trunking = true;
            }
            commonSwitch.key = row.getField(8);

            log.log("ClusterAdapter: The command switch being used to gather network data is a [" +
                    commonSwitch.getTypeName() + "] at IP address [" + host + "].");
            // Reached only when a device was created, which is what lets fetch run.
            initialized = true;
        }
        else {
            log.error("ClusterAdapter: Unable to create a CommonSwitch instance for [" +
                       row.getField(0) +
                       "] at IP address [" + host +
                       "]. Network data cannot be gathered.");
            // The same text is logged and thrown so the caller sees which type could not be turned
            // into a device.
            throw new SwitchException(
                "ClusterAdapter: Unable to create a CommonSwitch instance for [" +
                row.getField(0) + "] at IP address [" +
                host + "]. Network data cannot be gathered.");
        }
    }

    /**
     * Returns null without touching the handlers when connect has not succeeded; otherwise returns
     * the new ClusterData, or null after a SwitchException.
     */
    public DateHolder fetch() {
        if (!initialized) {
            log.error("ClusterAdapter: build() was called before the adapter was initialized.");
            return null;
        }

        // A fresh ClusterData per call; the previous result in the field is replaced only at the
        // end, even on failure.
        ClusterData clusterData = new ClusterData();
        clusterData.hostAddress = host;

        // LinkRecords are held here until every device has been added, then passed to the
        // ClusterData in one pass after the branch.
        List links = new ArrayList();
        try {

            // Resets the listener before any query so a previous run's progress does not show.
            if (progressListener != null) {
                progressListener.setProgress(0, null);
                progressListener.setTask( (Object) null);
                progressListener.setStatusText("Determining network information...", null);
            }

            // get cluster summary result
            readClusterSummary(clusterData);

            // Without a cluster only the command switch is described, with a range of 2 for its
            // two steps.
            if (!clusterData.isClustered()) {

                if (progressListener != null) {
                    progressListener.setMinimum(0, null);
                    progressListener.setMaximum(2, null);
                }

                // A new commander bound to clusterData is built instead of reusing commonSwitch,
                // whose cluster is null; only its type name is carried over.
                Device commander = Device.createSwitch(clusterData,
                    device, commonSwitch.typeName);

                // The cluster reference is set before filling, and finishInit runs after all
                // fields are filled and before the device is added.
                commander.cluster = clusterData;
                fillCommandSwitch(commander);

                if (progressListener != null) {
                    progressListener.step(null);
                }
                commander.finishInit();

                try {
                 // A rejected commander is only logged; the fetch still returns the ClusterData.
                 clusterData.addSwitch(commander);
                } catch (SwitchException ex3) {
                    log.log(
                        "ClusterAdapter: Exception while adding command switch [" +
                        commander.
                        name + "] to cluster data - " + ex3);
                }
        }
        else { // Cluster was formed

        // Statistics are gathered only in level-restricted sessions, and an ApiException is logged
        // without aborting the fetch.
        try{
            if (device.isLevelRestricted()) {
              // Runs before the member table is read.
              session.gatherStats();
            }
        }
        catch(ApiException E){
            log.error("ClusterAdapter: Failed to gather new module status - " + E.getMessage());
        }

        // get members result
        processMembers(clusterData, links);

        // processMembers set the range to 4 plus the member count and stepped once per member; the
        // steps here and after the next three tables follow.
        if (progressListener != null) {
            progressListener.step(null);
        }

        // get neighbor result
        processNeighbors(clusterData, links);

        if (progressListener != null) {
            progressListener.step(null);
        }

        // get candidate result
        processCandidates(clusterData, links);

        if (progressListener != null) {
            progressListener.step(null);
        }

        // add the VDSL customer premises devices
        addVdslDevices(clusterData, links);

        if (progressListener != null) {
            progressListener.step(null);
        }

        } // end if not in cluster

        // Each link is added on its own; a rejected link is logged and the rest are still added.
        for (Iterator i = links.iterator(); i.hasNext(); ) {
            LinkRecord link = (LinkRecord) i.next();
            try {
              clusterData.addLink(link);

            } catch (SwitchException ex2) {
                log.log("ClusterAdapter: Exception while adding link [" +
                        link.toString() + "] to cluster data - " + ex2);
            }
        }

       if (progressListener != null) {
          progressListener.step(null);
       }

        // for a commander, process the port neighbors into links
        if (clusterData.isCommander) {
            // Port-level links are read only when the summary reported this switch as commander
            // (role CC or AC).
            processPortLinks(clusterData);

            if (progressListener != null) {
                progressListener.step(null);
            }
        }
        // Runs last because it inspects the connected ports of every device, which exist only once
        // all links are in place.
        discoverRelays(clusterData);
	    // A completed fetch clears the failure state and re-arms errorPending so the next failure
	    // raises a warning again.
	    connectivityDown = false;
	    errorPending = true;
	    errorMessage = null;
    }
    catch (SwitchException ex) {
        // Any SwitchException from the steps above discards the partly built data, so callers
        // never receive a half-filled graph.
        log.log("ClusterAdapter: An exception occurred while building an instance of ClusterData - " +
                ex.toString());
        clusterData = null;
	    connectivityDown = true;
	    errorMessage = ex.getMessage();
	}


	// Stores the outcome, null after a failure, in the field.
	this.clusterData=clusterData;

	// Progress is reset and completed on both outcomes; the status text shows the connectivity
	// message only after a failure.
	if (progressListener != null) {
            progressListener.setProgress(0, null);
            progressListener.complete(null);
	    if (connectivityDown){
              progressListener.setStatusText("Connectivity to the device is down.",
                              null);
            }else { progressListener.setStatusText("", null);
                  }
	}

        // errorPending limits the dialog to one warning per run of failures; a successful fetch
        // sets it back to true.
        if (connectivityDown && errorPending) {
            dialogHandler.logWarning("Network Layout Error",
             "<html><CENTER>Unable to update the network layout."
            + "<P>" + errorMessage + "</CENTER></html>");
            errorPending = false;
        }
        return clusterData;
    }

    /**
     * Reads the version row again through the current session and copies the same columns as
     * connect, plus column 9 as the image state, then sets fields specific to the command switch.
     */
    protected void fillCommandSwitch(Device commander) {
        String stringTable = null;
        stringTable = session.getVersionInfo(null);
        // Column layout matches connect: 1 name, 2 serial, 3 description, 4 MAC, 5 product id, 6
        // and 7 flags, 8 key, 9 state, 10 version.
        TableRow row = new TableRow(stringTable);

        commander.name = row.getField(1);
        commander.serialNumber = row.getField(2);
        commander.description = row.getField(3);
        commander.macAddress = row.getField(4);
        commander.productId = row.getField(5);

        // use the product id when no software version is reported
        String sTemp = row.getField(10);

        // Unlike connect, a version of "Unknown" is kept as reported; only an empty one is
        // replaced by the product id.
        if (sTemp.equals("")) {
            commander.version = commander.productId;
        }
        else {
            commander.version = sTemp;
        }

        if (row.getField(6).equals("Y")) {
            commander.initialized = true;
        }
        if (row.getField(7).equals("Y")) {
            commander.trunking = true;
        }
        commander.key = row.getField(8);

        commander.state = ImageType.fromString(row.getField(9));

        // Switch type 2 is used for a management cluster member and 8 for any other command
        // switch.
        if (switchInfo.isManagementClusterMember()) {
            commander.switchType = 2;
        }
        else {
            commander.switchType = 8;
        }

        // The commander is always marked Up with no IP address set.
        commander.status = "Up";
        commander.ipAddress = null;

        // A SlotException here is only logged, leaving whatever modules were added before it.
        try {
            // get slot information
            if (commander.modules.size() < 3) {
                // Slots 1 and 2 are read only when fewer than three modules exist, so a commander
                // already holding three or more keeps its modules.
                commander.addModule(1, commander.getCli().getSlotType(null, 1));
                commander.addModule(2, commander.getCli().getSlotType(null, 2));

                // numSlots is set to one less than the module count after the two additions.
                commander.numSlots = commander.modules.size() - 1;
            }
        } catch (SlotException e) {
            log.log("ClusterAdapter: Exception while determining slots [" +
                    commander.name + "] - " + e);
        }

        // For legacy devices portCount receives the value from getMemorySizeMb; on ApiException it
        // keeps its earlier value and the error is logged.
        if (commander.legacy) {
          try {
                  commander.portCount = commander.getCli().getMemorySizeMb(null);
              }

              catch (ApiException ex) {
                  log.error("Memory size for switch [" + commander.name +
                            "] could not be determined - " + ex.toString());
              }  // try
        }
    }

    /**
     * Column 0 of the summary row is the cluster name and column 1 the role; an ApiException is
     * rewrapped as SwitchException so fetch aborts.
     */
    public void readClusterSummary(ClusterData clusterObj) throws SwitchException {
        // get members result
        String stringTable = null;
        try {
            stringTable = session.getClusterSummary(null);
        }
        catch (ApiException ae) {
            throw new SwitchException(ae.getMessage());

        }

        TableRow row = new TableRow(stringTable);
        clusterObj.clusterName = row.getField(0);
        // Only roles "CC" and "AC" make this switch the commander, which later enables
        // processPortLinks.
        if (row.getField(1).equals("CC") || row.getField(1).equals("AC")) {
            clusterObj.isCommander = true;
        }
        else {
            clusterObj.isCommander = false;
        }
    }

    /**
     * Turns the extra menu rows of each VDSL switch into CPE devices hanging off that switch, each
     * with one LRE link.
     */
    void addVdslDevices(ClusterData clusterObj, List links) throws
        SwitchException {

        // for each device from members or command tables
        for (Iterator i = clusterObj.getSwitches().iterator(); i.hasNext(); ) {
            // Walks the devices already added from the member, neighbor and candidate tables.
            Device foo = (Device) i.next();
            // to check if it is vdsl
            if (foo.accepts("is_vdsl_switch")) {
                // get vdsl info and create member
                String[] extraMenuItems = null;
                // Each row gives the CPE: column 0 IP address, 1 name, 2 status, 3 type; a null
                // array adds nothing.
                extraMenuItems = foo.getExtraMenuItems();
                if (extraMenuItems != null) {

                    for (int k = 0; k < extraMenuItems.length; k++) {
                        TableRow rv = new TableRow(extraMenuItems[k]);
                        String ipAddress = rv.getField(0);

                        // The CPE sits one hop below its switch: numUnits is the switch's hop
                        // count plus 1.
                        Device kObj = new CpeDevice(clusterObj, device);
                        kObj.name = rv.getField(1);
                        kObj.typeName = rv.getField(3);
                        kObj.status = rv.getField(2);
                        kObj.numUnits = foo.getNumUnits() + 1;
                        kObj.key = foo.getKey() + ipAddress + "CPE_NODE";
                        // ipMask carries the parent's IP and sysName the parent's key, which is
                        // how the CPE refers to its upstream device.
                        kObj.ipMask = foo.getIpAddress();
                        kObj.sysName = foo.getKey();
                        try {
                            // A rejected CPE is logged but its link is still created below.
                            clusterObj.addSwitch(kObj);
                        } catch (SwitchException ex3) {
                            log.log(
                                "ClusterAdapter: Exception while adding member switch [" +
                                kObj.getKey() + "] to cluster data - " + ex3);
                        }

                        // The CPE is the left device and the VDSL switch the right; as elsewhere
                        // in this class, rightName holds the left device's key and rightDeviceName
                        // the right device's key.
                        LinkRecord link = new LinkRecord();
                        link.rightDevice = foo;
                        link.leftDevice = kObj;
                        // The CPE's IP address is stored as the port name.
                        link.leftPort = ipAddress;
                        link.leftName = null;
                        link.rightDeviceName = foo.getKey();
                        link.rightName = kObj.getKey();
                        link.rightMedia = "LRE";
                        link.leftMedia = "LRE";
                        links.add(link);
                    }
                }
            }
        }
    }

    /**
     * Builds one Device and one hidden LinkRecord per row of the member table, then reads the
     * member order; each nextField call consumes one column, so the calls must keep the table's
     * column order.
     */
    void processMembers(ClusterData clusterObj, List links) throws
        SwitchException {
        LinkRecord link = null;

        // Only the first element is checked; a null, empty or timed-out first row aborts the whole
        // fetch.
        String member[] =session.getMembersHtml();

        // test no member result
        if ((member[0] == null) || member[0].equals("") ||
            (member[0].indexOf("Operation timed out") != -1)) {

            String msg = "Failed to gather the list of cluster members";
            if (member[0] != null) {
                msg += " - " + member[0];
            }

            throw new SwitchException(msg);
        }

        // for each member
       int len = member.length;
       // The range covers one step per member plus the later steps in fetch.
       if (progressListener != null) {
            progressListener.setMinimum(0, null);
          progressListener.setMaximum(4 + len, null);
      }

        // call ss-order
        clusterObj.orderString = session.getOrderHtml();

     // Each row yields, in order: ESN, IP, status, name, type, flags, link status, key, interface,
     // media, hop count, ipMask, sysName, port, media, slot count, module 1, module 2, role and
     // the value stored in numModules.
     for (int i = 0; i < len; i++) {
            int proflevel;
            // Delimiters are returned as tokens so nextField can tell an empty column from a
            // filled one.
            StringTokenizer t = new StringTokenizer(member[i], ",", true);
            link = new LinkRecord();
            // Member links are hidden.
            link.setHidden(true);

            int esnNumber;
            try {
                // A non-numeric ESN is logged and becomes 0.
                esnNumber = (new Integer(nextField(t))).intValue();
            } catch (NumberFormatException nfException) {
                log.log(
                    "ClusterAdapter: Unable to parse value for VBN - " +
                    nfException.getMessage());
                esnNumber = 0;
            }

            String ipAddr = nextField(t);
            String memberStatus = nextField(t);
            String devName = nextField(t);
            String membertype = nextField(t);

            // 1900 and 2820 series switches need extra handling
            if ( (membertype.indexOf("1900") != -1) ||
                (membertype.indexOf("2820") != -1)) {
                // proflevel 1 marks 1900 and 2820 series, which pick web pages differently below.
                proflevel = 1;
            }
            else {
                proflevel = 0;
            }

            // The exact 1900 model is read through switchInfo by addressing the member as "es"
            // plus its ESN, e.g. "es3".
            if ( (membertype.indexOf("1900") != -1)) {
                // the exact 1900 model can only be read from a running switch
                if (memberStatus.equalsIgnoreCase("up")) {
                    // Only an Up member is queried; otherwise the series string from the table
                    // stays as the type.
                    membertype = switchInfo.
                        getModelName("es" + esnNumber);
                }
                else {
                    log.error(
                        "ClusterAdapter: Unable to determine exact model type of a 1900 series switch (ESN " +
                        esnNumber +
                        ") because it is down");

                }
            }

            // create member switch
            Device k = Device.createSwitch(clusterObj, device, membertype);
            // slotCount is the field findSwitchByEsn and the "es" addressing rely on.
            k.slotCount = esnNumber; // used as ESN

            k.ipAddress = ipAddr;

            k.status = memberStatus;
            k.name = devName;
            k.typeName = membertype;

             // The version row is requested by the member's IP address, with the same column
             // layout as the command switch's row.
             String stringTable2=session.getVersionInfo(k.ipAddress);
            TableRow row2 = new TableRow(stringTable2);
            k.serialNumber = row2.getField(2);
            k.description = row2.getField(3);
            k.state = ImageType.fromString(row2.getField(9));
            k.macAddress = row2.getField(4);
            k.productId = row2.getField(5);

            // strip the trailing "written from" note from the product id
            int indPos =  k.productId.indexOf("written from");
            // e.g. "ABC written from X" becomes "ABC"; product ids without the note are left
            // unchanged.
            if (indPos != -1)  {
             k.productId = k.productId.substring(0,indPos).trim();
           }

            String sTemp = row2.getField(10);
            // An empty version falls back to the cleaned product id.
            if (sTemp.equals(""))                {
                k.version = k.productId;
            }
            else {
                k.version = sTemp;
            }

            // Columns from here on continue the row after the type column.
            k.flags = nextField(t);
            link.leftStatus = nextField(t);
            k.key = nextField(t);
            link.leftName = InterfaceParser.normalizeInterfaceName(nextField(t), true);
            link.leftMedia = nextField(t);

            // The hop count becomes numUnits; a value that is not a number, including the "NA"
            // nextField returns for an empty column, is logged and leaves numUnits unchanged.
            String tempField = nextField(t);
            if (tempField.compareTo("") != 0) {
               try{
                 k.numUnits = new Integer(tempField);
                  }catch(NumberFormatException e){
                   log.log("ClusterAdapter: Unable to parse value for hopcount - " + tempField + ", " + e.getMessage());
                }
            }
            else {
                k.numUnits = 0;
            }


            // ipMask and sysName identify the upstream device; sysName is also used as
            // rightDeviceName of the link.
            k.ipMask = nextField(t);
            k.sysName = nextField(t);

            link.leftPort = InterfaceParser.normalizeInterfaceName(nextField(t), true);
            link.rightMedia = nextField(t);

            String tempField2 = nextField(t);

            // An invalid slot count is logged and treated as 0.
            try{
                 k.numSlots = new Integer(tempField2);
               }catch(NumberFormatException e){
                log.log("ClusterAdapter: The number of slots [" + tempField2 + "] was invalid for switch [" + k.name + "] - " + e);
               k.numSlots = 0;
             }

            // create module 1
            try {
                // With slots present, "NA" becomes "Empty"; with no slots the raw column, even
                // "NA", is passed on.
                String fieldToNormalize  = nextField(t);
                if (k.numSlots > 0  && fieldToNormalize.equals("NA")) {
                    k.addModule(1,  "Empty");
                }
                else  k.addModule(1,  fieldToNormalize);
                } catch (SlotException e3) {
                    // A SlotException for one module is logged and does not stop the other module
                    // or the member.
                    log.log("ClusterAdapter: Exception while determining slot 1 for [" + k.name + "] - " + e3);
            }

            // create module 2
            try {
                String fieldToNormalize2  = nextField(t);
                if (k.numSlots > 0  && fieldToNormalize2.equals("NA")) {
                    k.addModule(2,  "Empty");
                    }
                else  k.addModule(2,  fieldToNormalize2);
                    } catch (SlotException e7) {
                        log.log("ClusterAdapter: Exception while determining slot 2 for [" + k.name + "] - " + e7);
            }

            // environment status, only readable from a running switch
            if (k.accepts("Tel")) {

                // Environment status is read only from Up members that accept "Tel", addressing
                // them by ESN.
                if (k.isUp()) {
                    k.rpsStatus = k.getCli().
                        getEnvironmentStatus("es" + k.slotCount);
                }
                else {
                    log.error("ClusterAdapter: Unable to determine environment information for a switch (ESN " +
                              esnNumber +
                              ") because it is down");
                }
            }

            //Put role and state together
            k.role = nextField(t);
            // The role string is translated into the numeric switch type used by the rest of the
            // model.
            k.switchType = Device.translateMemberType(k.role);

            String tempField3 = nextField(t);

            try{
                 // An invalid value is logged as an HSRP priority and stored as 0.
                 k.numModules = new Integer(tempField3);

             }catch(NumberFormatException e){
                 log.log("ClusterAdapter: The HSRP priority [" + tempField3 + "] was invalid for switch [" + k.name + "] - " + e);
                 k.numModules = 0;

               }

             // Edition and legacy memory size are read only from Up members; for legacy devices
             // portCount receives getMemorySizeMb.
             if (k.isUp()) {
                k.trunking = k.getCli().isEnterpriseEdition("es" + esnNumber);
                if (k.legacy) {
                   try {
                       k.portCount = k.getCli().
                           getMemorySizeMb("es" + esnNumber);
                       }

                   catch (ApiException ex) {
                       log.error("Memory size for switch [" + k.name +
                                 "] could not be determined - " + ex.toString());
                   }  //try
                }
             }

                 // In level-restricted sessions, a member that is neither proflevel 1 nor a vegas
                 // switch gets a page chosen by its version string; everyone else gets
                 // homepage.htm.
                 if (device.isLevelRestricted()) {
                if ( (proflevel == 0) && !k.accepts("is_vegas_switch")) {

                   // pick the web page based on the software version
                   int pos1 = k.version.indexOf("XP");
                   // A version containing XP, XU or XW, or exactly "WC(1)", selects basiccfg.html,
                   // e.g. "12.0(5)XU" gives ".../basiccfg.html".
                   int pos2 = k.version.indexOf("XU");
                   int pos3 = k.version.indexOf("XW");

                   String tail = "/homepage.htm";
                   if ( (pos1 != -1) || (pos2 != -1) || (pos3 != -1) ||
                       k.version.equals("WC(1)")) {
                       tail = "/basiccfg.html";
                   }
                   // The URL is label, port suffix, then the member's IP as a path segment before
                   // the page.
                   k.webUrl = "http://" + k.getLabel() + k.getPortSuffix() + "/" +
                       k.getIpAddress() + tail;
                }
                else {
                    k.webUrl = "http://" + k.getLabel() + k.getPortSuffix() + "/" +
                        k.getIpAddress() + "/homepage.htm";
                }
                      } else {
                // Outside level-restricted sessions the URL always ends up with "/level/" plus the
                // session level before homepage.htm.
                if (proflevel != 0) {
                  k.webUrl = "";
                }

                 if (k.accepts("is_vegas_switch")) {
                k.webUrl = "http://" + k.getLabel() + k.getPortSuffix() + "/" +
                    k.getIpAddress() + "/level/" + device.getLevel() + "/homepage.htm";
                }
                else {
                   k.webUrl = "http://" + k.getLabel() + k.getPortSuffix() + "/" +
                    k.getIpAddress() + "/level/" + device.getLevel() + "/homepage.htm";
                   }
            }

            // a command switch without an upstream device links to itself
            if (k.sysName.compareTo("") == 0) {
                // Only a CC role is rewritten; with ipMask "0" its link type ends in "_es0".
                if ( (k.role.compareTo("CC") == 0)) {
                    k.sysName = k.key;
                    k.ipMask = "0";
                }
            }

            link.linkName = host + "_" + devName;
            link.rightName = k.key;
            link.linkType = k.relayAddress + "_es" + k.ipMask;
            link.rightDeviceName = k.sysName;

            // Members without a model name take their location as model name.
            if (k.isMember() && !k.hasModelName()) {
                k.modelName = k.location;
            }

            // Status is reapplied from the table before finishInit, and finishInit runs before the
            // member is added.
            k.status = memberStatus;
            k.finishInit();

            try {
               // A rejected member is dropped silently, but its link is still added to the list.
               clusterObj.addSwitch(k);
            }catch(SwitchException ex3) {

            }

            links.add(link);

            if (progressListener != null) {
                      progressListener.step(null);
            }

        } // for members

        // process ordering info
             StringTokenizer t2 = new StringTokenizer(clusterObj.orderString, ",");
             // Counts the comma-separated entries of the order string; a count different from the
             // number of members clears it, e.g. "3,1" for three members becomes "".
             int ilen=0;
            do {
                if (!t2.hasMoreTokens()) break;
                  t2.nextToken();
                    ilen++;

              } while(true);

           if (ilen != clusterObj.members.size()) {
                     clusterObj.orderString = "";
                   }

        // The order is parsed into memberOrder sized to the member count; a non-numeric entry
        // stops parsing, leaving the remaining entries 0.
        if (!clusterObj.orderString.equals("")) {
            t2 = new StringTokenizer(clusterObj.orderString, ",");
            clusterObj.memberOrder = new int[clusterObj.members.
                                      size()];

            int i = 0;
            do {
                if (!t2.hasMoreTokens()) break;
                try {
                    Integer num = new Integer(t2.nextToken());

                    clusterObj.memberOrder[i] = num.intValue();
                    i++;
                }
                catch (NumberFormatException e) {
                    break;
                }
            } while (true);

            // Every ordered ESN must match a known member, otherwise both memberOrder and
            // orderString become null, so callers can see null as well as the empty string.
            int count = 0;
            for (i = 0; i < len; i++) {
                if (clusterObj.findSwitchByEsn(clusterObj.memberOrder[i])
                    != null) {
                    count++;
                }
            }
            if (count != len) {
                clusterObj.memberOrder = null;
                clusterObj.orderString = null;
            }
        }
    }

    /**
     * Turns each non-blank row of the CDP neighbor table into a Device and a link; a null or
     * timed-out first row aborts the fetch, while an empty one yields no rows.
     */
    void processNeighbors(ClusterData clusterObj, List links) throws
        SwitchException {
        // get neighbor result
        String[] neighbor = session.getCdpNeighborsHtml();
        if ( (neighbor[0] != null) &&
            !(neighbor[0].indexOf("Operation timed out") !=
              -1)) {
            // Columns: 0 role, 1 name, 2 type, 3 flags, 4 link status, 5 key, 6 interface, 7
            // media, 8 ipMask, 9 sysName, 10 port, 11 media, 12 disq code, 13 label or host IP.
            LineReader lr = new LineReader(neighbor);
            log.log("ClusterAdapter: process cdp-neighbors");

            while (lr.hasNext()) {
                TableRow rx = lr.next();
                String line = rx.getLine();
                if (line.trim().equals("")) {
                    continue;
                }
                // Neighbors are always marked Up.
                Device kObj = Device.createSwitch(clusterObj, device,
                    rx.getField(2));

                kObj.typeName = rx.getField(2);

                kObj.status = "Up";
                kObj.role = rx.getField(0);
                kObj.switchType = Device.translateMemberType(kObj.role);

                kObj.name = rx.getField(1);
                kObj.flags = rx.getField(3);
                // Flags without "H" are only logged; the row is processed like any other.
                if (kObj.flags.indexOf("H") == -1) {
                    log.log("ClusterAdapater: Discovered an IP phone");
                }

                LinkRecord link = new LinkRecord();
                link.leftStatus = rx.getField(4);
                kObj.key = rx.getField(5);
                link.leftName = InterfaceParser.normalizeInterfaceName(rx.getField(6), true);
                link.leftMedia = rx.getField(7);
                kObj.ipMask = rx.getField(8);
                kObj.sysName = rx.getField(9);
                Device foo = null;
                // A neighbor whose upstream device is already known sits one hop below it;
                // otherwise it is placed at hop 1.
                if ( (foo = clusterObj.findSwitchByKey(kObj.sysName)) != null) {
                    kObj.numUnits = foo.numUnits + 1;
                }
                else {
                    kObj.numUnits = 1;
                }
                link.leftPort = rx.getField(10);

                // A port ending in "/" carries no port number and is stored as null; other ports
                // are normalized.
                if (link.leftPort.endsWith("/")) {
                    link.leftPort = null;
                }
                else {
                    link.leftPort = InterfaceParser.normalizeInterfaceName(link.leftPort, true);
                }
                link.rightMedia = rx.getField(11);

                kObj.disqCode = rx.getField(12);
                // An empty disq code counts as "0".
                if (kObj.disqCode.compareTo("") == 0) {
                    kObj.disqCode = "0";
                }
                // For roles CA and NQ column 13 is a host IP and goes to relayAddress; for other
                // roles it is the label.
                if (!kObj.role.equals("CA") && !kObj.role.equals("NQ")) {
                    kObj.label = rx.getField(13);
                }
                else {
                    log.log("ClusterAdapter: Candidate or Neighbor [" +
                            kObj.getName() + "] has a host IP - " +
                            rx.getField(13));
                    kObj.relayAddress = rx.getField(13);
                }
                // The link name uses the device's location as it stands before finishInit.
                link.linkName = kObj.location;
                link.rightName = kObj.key;
                link.linkType = kObj.label + "_es" + kObj.ipMask;
                link.rightDeviceName = kObj.sysName;

                int proflevel;
                if ( (kObj.typeName.indexOf("1900") != -1) ||
                    (kObj.typeName.indexOf("2820") != -1)) {
                    proflevel = 1;
                }
                else {
                    proflevel = 0;
                }

                // A non-zero disq code links XC and XM roles by label and others by relay address;
                // a zero code links to homepage.htm and is then rewritten to "-1".
                if ( (kObj.disqCode.compareTo("0") != 0)) {
                    if ( (kObj.role.equals("XC")) ||
                        (kObj.role.equals("XM"))) {
                        kObj.webUrl = "http://" + kObj.getLabel() + "/";
                    }
                    else {
                        kObj.webUrl = "http://" + kObj.getRelayAddress() + "/";
                    }
                }
                else {
                    if ( (proflevel == 0) && !kObj.accepts("is_vegas_switch")) {
                        kObj.webUrl = "http://" + kObj.getRelayAddress() +
                            "/homepage.htm";
                    }
                    else { // it is 1900
                        kObj.webUrl = "http://" + kObj.getRelayAddress() +
                            "/homepage.htm";
                    }
                    // After this no neighbor keeps "0", which processCandidates sets again for
                    // neighbors found as candidates.
                    kObj.disqCode = "-1";
                }

                // A numeric link status is recorded as a used slot; a non-numeric one is only
                // logged.
                if (link.hasStatus()) {
                    try {
                        kObj.addUsedSlot(new Integer(
                            link.leftStatus).intValue());

                    }
                    catch (NumberFormatException e) {
                        log.log(
                            "ClusterAdapter: Exception while adding portgroup for FEC [" +
                            link.leftStatus +
                            "] to cluster data - " + e);
                    }
                }
                kObj.finishInit();
                try {
                    clusterObj.addSwitch(kObj);
                } catch (SwitchException ex3) {
                    log.log(
                        "ClusterAdapter: Exception while adding candidate switch [" +
                        kObj.name +
                        "] to cluster data - " + ex3);

                }
                links.add(link);
            }
        }
        else {
            String msg = "Failed to gather the list of neighbor devices";
            if (neighbor[0] != null) {
                msg += " - " + neighbor[0];
            }

            throw new SwitchException(msg);
        }
    }

    /**
     * Reads the candidate table: rows whose column 8 is "E" become new candidate devices, other
     * rows whose key is already known turn that device into a candidate; a null or timed-out first
     * row aborts the fetch.
     */
    void processCandidates(ClusterData clusterObj, List links) throws
        SwitchException {
        Device foo = null;
        String canda[] = session.getCandidatesHtml();

        if ( (canda[0] != null) &&
            !(canda[0].indexOf("Operation timed out") !=
              -1)) {
            LineReader lr = new LineReader(canda);
            log.log("ClusterAdapter: process candidates");
            while (lr.hasNext()) {
                TableRow rx = lr.next();
                String line = rx.getLine();
                if (line.trim().equals("")) {
                    continue;
                }
                log.log("ClusterAdapter: candidate - " + rx.toString());

                // Columns: 0 name, 1 type, 2 flags, 3 link status, 4 key, 5 interface, 6 media, 8
                // ipMask, 9 sysName, 10 port, 11 media, 12 boot version, 13 relay address, 14
                // contact.
                if (rx.getField(8).compareTo("E") == 0) {
                    Device kObj = Device.createSwitch(clusterObj, device, rx.getField(1));
                    kObj.typeName = rx.getField(1);
                    kObj.status = "Up";
                    LinkRecord link2 = new LinkRecord();

                    // New candidates always get role CA and are marked Up.
                    kObj.role = "CA";
                    kObj.switchType = Device.translateMemberType(kObj.
                        role);

                    kObj.name = rx.getField(0);
                    kObj.flags = rx.getField(2);
                    link2.leftStatus = rx.getField(3);
                    kObj.key = rx.getField(4);
                    link2.leftName = InterfaceParser.normalizeInterfaceName(rx.getField(5), true);
                    link2.leftMedia = rx.getField(6);
                    // In this branch column 8 is "E", so ipMask always holds "E".
                    kObj.ipMask = rx.getField(8);
                    kObj.sysName = rx.getField(9);
                    link2.leftPort = InterfaceParser.normalizeInterfaceName(rx.getField(10), true);

                    link2.rightMedia = rx.getField(11);
                    kObj.bootVersion = rx.getField(12);
                    kObj.relayAddress = rx.getField(13);

                    kObj.contactName = rx.getField(14);

                    int proflevel;
                    if ( (kObj.typeName.indexOf("1900") != -1) ||
                        (kObj.typeName.indexOf("2820") != -1)) {
                        proflevel = 1;
                    }
                    else {
                        proflevel = 0;
                    }

                    // Both branches give the relay address followed by homepage.htm.
                    if ( (proflevel != 0) || kObj.accepts("is_vegas_switch") ) {
                         kObj.webUrl = "http://" + kObj.getRelayAddress() + "/homepage.htm";
                    }
                    else {
                           kObj.webUrl = "http://" + kObj.getRelayAddress() + "/homepage.htm";
                      }

                    if (kObj.getRelayAddress().length() == 0) {
                        kObj.location = "0.0.0.0" + "_" + kObj.name;
                    }
                    else {
                        kObj.location = kObj.getRelayAddress() + "_" +
                            kObj.name;
                    }
                    // With a known upstream device the link points to it, uses its location as
                    // link type and sits one hop below; an unknown upstream device gives numUnits
                    // -1 and an empty link type.
                    if ( (foo = clusterObj.findSwitchByKey(kObj.sysName)) != null) {
                        link2.linkType = foo.location;
                        link2.rightDevice = foo;
                        kObj.numUnits = foo.numUnits + 1;
                    }
                    else {
                        link2.linkType = "";
                        kObj.numUnits = -1;
                    }
                    link2.linkName = kObj.location;
                    link2.rightName = kObj.key;
                    link2.rightDeviceName = kObj.sysName;

                    // As for neighbors, a numeric link status becomes a used slot and a
                    // non-numeric one is logged.
                    if (link2.hasStatus()) {
                        try {
                            kObj.addUsedSlot(new Integer(link2.leftStatus).intValue());

                        } catch (NumberFormatException e) {
                            log.log(
                                "ClusterAdapter: Exception while adding portgroup for FEC [" +
                                link2.
                                leftStatus + "] to cluster data - " + e);
                        }
                    }
                    kObj.finishInit();
                    try {
                        clusterObj.addSwitch(kObj);
                    } catch (SwitchException ex3) {
                        log.log(
                            "ClusterAdapter: Exception while adding candidate switch [" +
                            kObj.name +
                            "] to cluster data - " + ex3);
                    }
                    links.add(link2);
                }
                else {
                    // A row not marked "E" only matters when its key is known; the device is
                    // removed, given role CA, disq code "0" and switch type 3, and added again.
                    foo = clusterObj.findSwitchByKey(rx.getField(4));
                    if (foo != null) {
                        log.log("ClusterAdapter: Candidate [" +
                                foo.getName() +
                                "] was already discovered as a neighbor.");
                        clusterObj.removeSwitch(foo);
                        foo.disqCode = "0";
                        foo.role = "CA";
                        foo.switchType = 3;
                        // This addSwitch is not caught, so a rejection here aborts the whole
                        // fetch.
                        clusterObj.addSwitch(foo);
                    }
                }
            }
        }
        else {
            String msg = "Failed to gather the list of cluster candidates";
            if (canda[0] != null) {
                msg += " - " + canda[0];
            }

            throw new SwitchException(msg);
        }
    }

    /**
     * Reads the port neighbor table and fills port details into links between devices found by
     * ESN, creating links that do not exist; a null or timed-out first row aborts the fetch.
     */
    void processPortLinks(ClusterData clusterObj) throws
        SwitchException {

        String myPort[] = null;

        myPort = session.getPortNeighborsHtml();

        if ( (myPort[0] == null) ||
            (myPort[0].indexOf("Operation timed out") !=
             -1)) {
            String msg = "Failed to gather the complete list of device links";
            if (myPort[0] != null) {
                msg += " - " + myPort[0];
            }

            throw new SwitchException(msg);
        }

        // Columns: 0 left ESN, 1 left interface, 2 left media, 3 left status, 4 right ESN, 5 right
        // interface, 6 right media, 7 right port, 8 link state, 9 link type text.
        LineReader lr = new LineReader(myPort);

        while (lr.hasNext()) {
            TableRow rx = lr.next();
            String line = rx.getLine();
            if (line.trim().equals("")) {
                continue;
            }

            // A non-numeric ESN stays 0 and is then looked up as ESN 0.
            int leftDevID = 0;
            int rightDevID = 0;

            try {
                leftDevID = Integer.parseInt(rx.getField(0));
            } catch (NumberFormatException ex) {
            }

            try {
                rightDevID = Integer.parseInt(rx.getField(4));
            } catch (NumberFormatException ex) {
            }

            Device leftDev = clusterObj.findSwitchByEsn(leftDevID);
            Device rightDev = clusterObj.findSwitchByEsn(rightDevID);

            // Rows naming a device that is not in the cluster are skipped.
            if ( (leftDev != null) &&
                (rightDev != null)) {
                LinkRecord link = null;
                String leftName = InterfaceParser.normalizeInterfaceName(rx.getField(1), true);
                String rightName = InterfaceParser.normalizeInterfaceName(rx.getField(5), true);

                // The link is searched in both orientations before a new one is created.
                if (link == null) {
                    link = clusterObj.findLink(leftDev, leftName,
                                       rightDev, rightName);
                }

                if (link == null) {
                    link = clusterObj.findLink(rightDev, rightName,
                                       leftDev, leftName);

                }

                if (link == null) {
                    // As elsewhere in this class, leftName holds the left device's interface,
                    // leftPort the right device's interface, rightName the left device's key and
                    // rightDeviceName the right device's key.
                    link = new LinkRecord();
                    link.leftDevice = leftDev;
                    link.rightDevice = rightDev;
                    link.leftName = leftName;
                    link.leftPort = rightName;
                    link.rightName = leftDev.getKey();
                    link.rightDeviceName = rightDev.getKey();
                    clusterObj.addLink(link);
                }

                // if the left and right devices are the opposite way around, then reverse the order
                if (link.leftDevice.getKey() ==  leftDev.getKey()) {
                    // When the found link has leftDev on its left, the row's left columns fill the
                    // left fields; otherwise left and right columns are swapped.
                    link.leftMedia = rx.getField(2);
                    link.rightMedia = rx.getField(6);
                    link.leftStatus = rx.getField(3);
                    link.rightPort = rx.getField(7);
                }
                else {
                    link.leftMedia = rx.getField(6);
                    link.rightMedia = rx.getField(2);
                    link.leftStatus = rx.getField(7);
                    link.rightPort = rx.getField(3);
                }
                // A type text containing "trunk" in any case marks the link active, and one
                // containing "route" marks it selected; both can apply.
                link.linkState = rx.getField(8);
                if (!(rx.getField(9).toLowerCase().indexOf("trunk")==-1) ) {
                    link.setActive(true);
                }
                if (!(rx.getField(9).toLowerCase().indexOf("route")==-1) ) {
                    link.setSelected(true);
                }
                // Unlike neighbors and candidates, a non-numeric status here is logged and
                // rethrown, aborting the whole fetch.
                try {
                    leftDev.addUsedSlot(new Integer(
                        link.leftStatus).intValue());
                }
                catch (NumberFormatException e) {
                    log.log(
                        "ClusterAdapter: Exception while adding portgroup for FEC [" +
                        link.leftStatus + "] to cluster data - " + e);
                    throw new SwitchException(e.getMessage());
                }
                try {
                    rightDev.addUsedSlot(new Integer(
                        link.rightPort).intValue());
                }
                catch (NumberFormatException e) {
                    log.log(
                        "ClusterAdapter: Exception while adding portgroup for FEC [" +
                        link.rightPort + "] to cluster data - " + e);
                    throw new SwitchException(e.getMessage());
                }
            }
        } // loop portlist
    } // process links return

    /**
     * Adds a relay device on each connected port of each device, except ports whose name begins
     * with "Lo".
     */
    void discoverRelays(ClusterData clusterObj) throws SwitchException {
        // The switch list is copied because addRelay can add relay devices while it is being
        // walked.
        List vectorOfDevices =
            new ArrayList(clusterObj.getSwitches());

        // loopback interfaces are not inspected for relay data
        for (Iterator it = vectorOfDevices.iterator(); it.hasNext(); ) {
            Device device = (Device)it.next();
            for (Iterator it2 = device.getConnectedPorts().iterator(); it2.hasNext(); ) {
                NetworkPort port = (NetworkPort)it2.next();
                if (!port.getName().startsWith("Lo")) {
                addRelay(clusterObj, device, port);
                } //if


            }
        }
    }

    /**
     * Places a relay between a device and one of its ports: an existing relay on the port's links
     * is reused, otherwise a new one is created, then every link on the port is rewired to end at
     * the relay and a relay-to-device link is added.
     */
    void addRelay(ClusterData clusterObj, Device device,
                             NetworkPort port) {
        LinkRecord link = null;
        RelaySwitch relay = null;

        // if we found an existing relay, then use it
        ArrayList myL = new ArrayList(
            port.getItems());
        // The first link with a RelaySwitch at either end supplies the relay.
        for (Iterator it = myL.iterator(); it.hasNext(); ) {
            LinkRecord foo = (LinkRecord) it.next();
            if ( foo.getRightDevice() instanceof RelaySwitch) {
                relay = (RelaySwitch) foo.getRightDevice();
            }
            else if ( foo.getLeftDevice() instanceof RelaySwitch) {
                relay = (RelaySwitch) foo.getLeftDevice();
            }

            if (relay != null) {
                break;
            }
        }

        // if there's no relay, then create a new one
        if (relay == null) {
            // Relays are numbered by the cluster's counter, e.g. a count of 2 becomes 3, giving
            // name "Unknown 3" and key "3".
            relay = new RelaySwitch(clusterObj, this.device);
            clusterObj.relayCount++;
            relay.name = "Unknown " +
                String.valueOf(clusterObj.relayCount);
            relay.key = String.valueOf(clusterObj.relayCount);

              try {
                    // A rejected relay is ignored without logging.
                    clusterObj.addSwitch(relay);
              } catch (SwitchException ex4) {
              }
        }

        // The new link has the relay on the left and the device on the right, with the port's name
        // as leftPort.
        link = new LinkRecord();
        link.leftDevice = relay;
        link.rightDevice = device;
        link.leftName = null;
        link.leftPort = port.getName();
        link.rightName = relay.getKey();
        link.rightDeviceName = device.getKey();

        // we need to modify the existing links because the relay has been created
        for (Iterator it = myL.iterator(); it.hasNext(); ) {
            // Each link is removed before being changed and then added again with its new
            // endpoint.
            LinkRecord foo = (LinkRecord) it.next();
            clusterObj.removeLink(foo);

            // The device end is replaced by the relay and the port name on that end is cleared,
            // because the relay has no named port.
            if (foo.rightDevice == device) {
                foo.rightDevice = relay;
                foo.rightDeviceName = relay.getKey();
                foo.leftPort = "";
            }
            else if (foo.leftDevice == device) {
                foo.leftDevice = relay;
                foo.rightName = relay.getKey();
                foo.leftName = "";
            }
            else {
                // Links that do not touch the device are only logged and added back unchanged.
                log.error("ClusterAdapter: Error creating a relay - a link [" + foo.toString() +
                          "] to [" + device.getName() + "] could not be modified to account for the relay.");
            }
            try {
                clusterObj.addLink(foo);
            } catch (SwitchException ex25) {
            }
        }

        try {
            // Failing to add the relay-to-device link is logged; the rewired links stay in place.
            clusterObj.addLink(link);
        }catch(SwitchException ex4){
           log.error("ClusterAdapter: Error in adding link between relay " + relay.getName() + " and " + device.getName());
    }

    }

    // returns the next comma separated field, or "NA" for an empty one
    String nextField(StringTokenizer t) {
        // Each call consumes one field and the comma after it; a comma met first marks an empty
        // field, e.g. "5,,up" gives "5", "NA", "up", and calls past the end also return "NA".
        if (t.hasMoreTokens()) {
            String field = t.nextToken();
            if (field.compareTo(",") == 0) {
                field = "NA";
            }
            else if (t.hasMoreTokens()) {
                t.nextToken();
            }
            return field;
        }
        else {
            return "NA";
        }
    }
}
