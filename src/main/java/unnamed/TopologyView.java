/*
 * Draws a network cluster as a graph of nodes and links inside its own frame, and routes the
 * frame's menus and the nodes' context menus to tasks in the hosting session. The session
 * constructor stores the session's callbacks and task manager, opens the frame with a loading
 * label, and schedules a loader task. It also registers this view with ViewHost as the selection
 * model and selects the port painter class. Cluster data arrives through accept, or through
 * onUpdate when filters change; each gathers optional IP address and link speed data, then calls
 * renderTopology to rebuild every node and link. renderTopology hands each link to the selection
 * model's handleNode, which sets the link's painter, labels and menu. Menu actions come back into
 * the *Action methods, which turn the selected ids into nodes, links or devices.
 */
package unnamed;

public final class TopologyView implements Callback, KeyedStore, GraphVisitor, Activatable, HelpHandler, Refreshable, ItemSource, ViewUpdateListener {

    /**
     * Frame created in buildView; message boxes use it as their parent, and put closes it.
     */
    protected ViewFrame view;
    /**
     * Task manager taken from the session's callbacks; loadResources schedules the topology loader
     * on it.
     */
    protected TaskScheduler panel;
    /**
     * Filter switches read while rendering nodes and links and while fetching speed data; keys
     * such as "HName", "IPAddr", "MACAddr", "Candidate", "AP", "IPPhone", "CPE", "Neighbor",
     * "IName" and "LinkSpeed" select labels and device categories.
     */
    protected FilterSettings filterSettings;

    public final javax.swing.JLabel loadingLabel;
    protected boolean loaded = false;

    /**
     * Set of access levels; hasPermission checks the session's current level against it to gate
     * editing menu items.
     */
    public ModeSet accessChecker = ModeSet.fromCode(4);

    protected static AbstractLogger logger = AbstractLogger.getLogger(2);

    /**
     * Read and written only through the static getPrintMode and setPrintModeFlag helpers;
     * setPrintMode does not touch it.
     */
    private boolean printMode;

    /**
     * Becomes true only when put shows the exact non-cluster-mode message; read through
     * isCloseRequested.
     */
    private boolean closeRequested = false;

    /**
     * Stays null after the no-argument constructor, and most methods dereference it, so a usable
     * view comes from the session constructor.
     */
    protected HelpSession context = null;
    /**
     * Callback store that supplies "clusterdata", "ipaddresses" and "ActualSpeedAdapter" data.
     */
    protected AdapterRegistry dataStore;

    /**
     * Creates only the loading label; the frame, task manager, session and data store stay unset.
     */
    public TopologyView() {
        // The second argument, 0, is the Swing constant for centred horizontal alignment.
        loadingLabel = new javax.swing.JLabel("Loading Network Data...", 0);
    }

    /**
     * The order matters: panel and dataStore must be set before buildView, because buildView ends
     * in loadResources, which schedules work on panel.
     */
    public TopologyView(HelpSession context) {
        this();
        this.context = context;
        this.dataStore = context.getCallbacks();
        this.panel = context.getCallbacks().getTaskManager();
        // The session must also be a ClusterApplet, or this cast throws ClassCastException before
        // the frame is built.
        ClusterApplet applet = (ClusterApplet)context;
        applet.setView(this);
        buildView();
    }

    /**
     * Only logs "topology" through the session's navigator; the graph is not rebuilt here.
     */
    public void refresh() {
        context.getNavigator().log("topology");
    }

    /**
     * Registers this view as the frame's Activatable, so activate and deactivate serve print and
     * preview, and as its Refreshable. The frame is then shown with the loading label before
     * loading starts.
     */
    private void buildView() {
        view = new ViewFrame(this, context, "Topology View");
        view.setActivatable(this);
        view.setRefreshable(this);
        view.setSize(new java.awt.Dimension(500, 500));
        view.setCloseHandler(new ViewCloseHandler(this));
        view.getContentPane().add(this.loadingLabel, "Center");
        view.setVisible(true);
        loadResources();
    }

    /**
     * Schedules the loader, then sets ViewHost's static image path, selection model and extra
     * class. handleLink returns early unless that extra class is PortPainter, and renderTopology
     * routes every link through the selection model set here.
     */
    public void loadResources() {
        panel.schedule(new TopologyLoader(this));
        ViewHost.setResourcePath("/images/");
        ViewHost.setSelectionModel(this);
        ViewHost.setExtraClass(PortPainter.class);
    }
    
    /**
     * Dispatches on the menu path string. The topology entry shows the frame and binds three more
     * menu paths to this view; the other three paths run relayout, layout saving and the link
     * report.
     */
    public void remove(String command) {
        if (command == ">View>Topology...") {
            view.show();
            context.getDocument().setItemBinding(">View>Automatic Topology Layout", this);
            context.getDocument().setItemBinding(">View>Save Topology Layout", this);
            context.getDocument().setItemBinding(">Reports>Link Reports...", this);
            // Without permission, only the first overlay whose "Name" equals "Save Topology
            // Layout" is removed, and the method returns whether or not one was found.
            if (!hasPermission()) {
                TreeAction[] items = ViewHost.getViewPanel().getOverlays();
                for (int i = 0; i < items.length; i++) {
                    if (items[i].getValue("Name").equals("Save Topology Layout")) {
                        ViewHost.getViewPanel().removeOverlay(items[i]);
                        return;
                    }
                }
                return;
            }
        }
        else if (command == ">View>Automatic Topology Layout") {
            ViewHost.relayout();
        }
        else if (command == ">View>Save Topology Layout") {
            Bootstrap.saveLayout();
        }
        else if (command == ">Reports>Link Reports...") {
            NamedLink link = null;
            LinkView[] nodes = SelectionManager.getSelectedNodes();
            // A report needs exactly one selected item, and it must be a NamedLink; two selected
            // links or one selected node both lead to the prompt message.
            if ((nodes.length == 1) && (nodes[0].getNode() instanceof NamedLink)) {
                link = (NamedLink)nodes[0].getNode();
            }
            if (link != null) {
                // Passing a null action context makes linkReportAction use this link rather than
                // reading a selection.
                this.linkReportAction(null, link);
            }
            else {
                MessageBox.show(view, "", "Please select a link from Topology View to see Link Report.");
            }
        }
    }

    /**
     * Ignores the command and always returns the frame.
     */
    public DialogWindow get2(String command) {
        return view;
    }

    /**
     * Ignores the key and reports whether the frame is currently showing.
     */
    public boolean contains(String key) {
        return view.isShowing();
    }

    /**
     * Shows the reason only when it has non-blank text. The frame is closed in every case,
     * including a null or blank reason.
     */
    public void put(String key, String reason) {
        if (reason != null && ! reason.trim().equals("")) {
            MessageBox.show(view, view.getTitle(), reason);
            if (reason.equals("Topology is not supported in non-cluster mode\nand hence it will be closed.")) {
                closeRequested = true;
            }
        }
        try {
            // A veto of the close is swallowed, which leaves the frame open without any message.
            view.close();
        }
        catch (java.beans.PropertyVetoException ignore) {
        }
    }

    /**
     * Synchronized so that two deliveries cannot rebuild the shared registries at once. Node ids
     * must be unique within one render. A duplicate root, cluster or member id returns early,
     * skipping the links and the final refreshAll. A duplicate candidate, relay or neighbor id
     * only skips that device.
     */
    private synchronized void renderTopology(ClusterData clusterData, IpAddressResult ipAddresses,
                                             LinkCache speedData) {
        WidgetNode clusterNode, rootNode = null;

        // Returns before the registries are cleared, so a null delivery leaves the current graph
        // on screen.
        if (clusterData == null) {
            logger.error("TopologyView: failed to render the topology because no data was provided");
            return;
        }

        // Clears the previous render's nodes and events first, so reused device keys do not raise
        // DuplicateNameException.
        ComponentRegistry.clearNodes();
        EventRegistry.clear();

        try {
            // Synthetic top-level container; candidates, relays, neighbors and alien clusters are
            // attached directly to it.
            rootNode = new WidgetNode("__network_root_node__");
        }
        catch (DuplicateNameException e) {
            logger.error("TopologyView: TIDNotUniqueException - ID used [__network_root_node__] - "+e.getMessage());
            return;
        }
        rootNode.setDeferred(true);
        rootNode.setMaxWidth(0);
        ViewHost.setRootNode(rootNode);

        clusterNode = null;
        try {
            // The cluster node carries its ClusterData as the "clusterdata" client property, next
            // to its id and name labels.
            clusterNode = new WidgetNode(clusterData.getId());
            clusterNode.putClientProperty("clusterdata", clusterData);
        }
        catch (DuplicateNameException e) {
            logger.error("TopologyView: TIDNotUniqueException - ID used ["+clusterData.getId()+"] - "+e.getMessage());
            return;
        }

        clusterNode.setIcon(context.getHandler().loadImage("/images/32x32-ClusterGreen.gif"), java.awt.Color.red);
        // Bit positions line up with the entries later passed to setLabels: bit 0 for HName and
        // the cluster id, bit 1 for IPAddr and the cluster name.
        java.util.BitSet labels = new java.util.BitSet();
        if (filterSettings.isEnabled("HName")) {
            labels.set(0);
        }
        if (filterSettings.isEnabled("IPAddr")) {
            labels.set(1);
        }
        clusterNode.setLabels(new String[] {clusterData.getId(), clusterData.getName()});
        clusterNode.setSelectionBits(labels, false);
        clusterNode.setTextColor(java.awt.Color.green);
        clusterNode.setMaxWidth(2);
        addClusterMenu(clusterNode);

        try {
            rootNode.addChild(clusterNode);
        }
        catch (ParseException2 e) {
            logger.error("TopologyView: TCyclicContainmentException - Unable to add ["+clusterData.getId()+"] - "+e.getMessage());
            return;
        }

        // Add the cluster members...
        logger.log("TopologyView: Adding cluster members");
        // Members become children of the cluster node. Their labels are name, IP address and key,
        // matched by bits 0, 1 and 2 for HName, IPAddr and MACAddr. For example, with HName and
        // MACAddr enabled and IPAddr disabled, bits {0,2} are set and the address keeps "No IP
        // Address".
        java.util.Iterator iter = clusterData.getMembers().iterator();
        WidgetNode deviceNode = null;

        while (iter.hasNext()) {

            Device device = (Device)iter.next();

            try {
                deviceNode = new WidgetNode(device.getKey());
            }
            catch (DuplicateNameException e) {
                logger.error("TopologyView: TIDNotUniqueException for device - ID ["+
                                  device.getKey()+"] used for ["+device.getName()+"].");
                return;
            }

            deviceNode.setIcon(device.getAltIcon().getImage(), java.awt.Color.red);
            deviceNode.putClientProperty("ToolTip", device.getStatusMessage());
            deviceNode.setMaxWidth(6);
            java.util.BitSet members = new java.util.BitSet();
            String ipAddress = "No IP Address";
            if (filterSettings.isEnabled("HName")) {
                members.set(0);
            }
            if (filterSettings.isEnabled("IPAddr")) {
                members.set(1);
                // A real address is formatted only when IPAddr is enabled and address data was
                // supplied; otherwise the placeholder text stays.
                if (ipAddresses != null) {
                    ipAddress = IpAddressResult.format(ipAddresses.getAddress(device));
                }
            }
            if (filterSettings.isEnabled("MACAddr")) {
                members.set(2);
            }
            deviceNode.setLabels(new String[] {device.getName(), ipAddress, device.getKey() } );
            deviceNode.setSelectionBits(members, false);
            deviceNode.setTextColor(java.awt.Color.green);

            // The command switch gets the member menu, whose collapse action targets the whole
            // cluster node. Other members get the device menu only when up and writable; the rest
            // keep no menu from this pass.
            if (device.isCommandSwitch()) {
                addClusterMemberMenu(clusterNode, deviceNode, device);
            }
            else if (device.isUp() && device.isWritable()) {
                addDeviceMenu(deviceNode, device);
            }

            // The cluster node is fetched again from the registry and marked deferred whenever
            // ComponentTable has no entry for the cluster id; this is repeated on every member
            // pass.
            if (ComponentTable.getNode(clusterData.getId()) == null) {
                WidgetNode t = ComponentRegistry.getNode(clusterData.getId());
                t.setDeferred(true);
            }

            deviceNode.setDeferred(false);

            deviceNode.setChecked(false);

            try {
                // A member that cannot be added is logged and skipped; the loop continues with the
                // next member.
                clusterNode.addChild(deviceNode);
            }
            catch (ParseException2 e) {
                logger.error("TCyclicContainmentException - Unable to add ["+device.getName()+"] - "+e.getMessage());
            }

            if (device.accepts("is_vdsl_switch") && filterSettings.isEnabled("CPE")) {
            }
        }

        // Add the cluster candidates...
        logger.log("TopologyView: Adding cluster candidates");
        // Candidates appear only with the "Candidate" filter on. They hang from the root rather
        // than the cluster, use cyan text, and take name and key labels with bits 0 and 1 for
        // HName and MACAddr.
        if (filterSettings.isEnabled("Candidate")) {
          iter = clusterData.getCandidates().iterator();
          deviceNode = null;

          while (iter.hasNext()) {

              Device device = (Device)iter.next();

              try {
                  deviceNode = new WidgetNode(device.getKey());
              }
              catch (DuplicateNameException e) {
                  logger.error("TopologyView: TIDNotUniqueException for candidate - ID ["+
                                    device.getKey()+"] used for ["+device.getName()+"].");
                  continue;
              }

              deviceNode.setIcon(device.getAltIcon().getImage(), java.awt.Color.red);
              deviceNode.setMaxWidth(6);
              deviceNode.setDeferred(false);

              java.util.BitSet nodeModes = new java.util.BitSet();
              if (filterSettings.isEnabled("HName")) {
                  nodeModes.set(0);
              }
              if (filterSettings.isEnabled("MACAddr")) {
                  nodeModes.set(1);
              }

              deviceNode.setLabels(new String[] {device.getName(), device.getKey()});
              deviceNode.setSelectionBits(nodeModes, false);
              deviceNode.setTextColor(java.awt.Color.cyan);

              addCandidateMenu(deviceNode, device);

              try {
                  rootNode.addChild(deviceNode);
              }
              catch (ParseException2 e) {
                  logger.error("TopologyView: TCyclicContainmentException - Unable to add ["+device.getName()+"]");
              }
          }
        }

        // Add cluster relays...
        logger.log("TopologyView: Adding relays");
        // Relays are always shown, at the root with a blue icon and yellow text. Each has a single
        // name label controlled by HName.
        iter = clusterData.getRelays().iterator();
        deviceNode = null;

        while (iter.hasNext()) {
            Device device = (Device)iter.next();

            try {
                deviceNode = new WidgetNode(device.getKey());
            }
            catch (DuplicateNameException e) {
                logger.error("TopologyView: TIDNotUniqueException for relay - ID ["+
                                  device.getKey()+"] used for ["+device.getName()+"].");
                continue;
            }

            deviceNode.setIcon(device.getAltIcon().getImage(), java.awt.Color.blue);
            deviceNode.setDeferred(false);

            java.util.BitSet nodeModes = new java.util.BitSet();
            if (filterSettings.isEnabled("HName")) {
                nodeModes.set(0);
            }

            deviceNode.setLabels(new String[] {device.getName()} );
            deviceNode.setSelectionBits(nodeModes, false);
            deviceNode.setTextColor(java.awt.Color.yellow);
            deviceNode.setMaxWidth(6);

            try {
                rootNode.addChild(deviceNode);
            }
            catch (ParseException2 e) {
                logger.error("TopologyView: TCyclicContainmentException - Unable to add ["+device.getName()+"]");
            }
        }

        // Add Neighbor Switches...
        logger.log("TopologyView: Adding neighbors");
        // Each neighbor passes only if the filter for every category it belongs to is on. For
        // example, a device flagged as both access point and phone, with "AP" on and "IPPhone"
        // off, fails the second test and is skipped. Devices in none of the three categories
        // depend on "Neighbor".
        iter = clusterData.getNeighbors().iterator();
        deviceNode = null;

        while (iter.hasNext()) {
            Device device = (Device)iter.next();

            if (device.accepts("IS_ACCESS_POINT") && filterSettings.isEnabled("AP") == false) {
                logger.log("Filtered AP neighbor [" + device.getName() + "].");
                continue;
            }
            else if (device.accepts("IS_IP_PHONE") && filterSettings.isEnabled("IPPhone") == false) {
                logger.log("Filtered IP_Phone [" + device.getName() + "].");
                continue;
            }
            else if (device.accepts("cpe device") && filterSettings.isEnabled("CPE") == false) {
                logger.log("Filtered CPE [" + device.getName() + "].");
                continue;
            }
            else if (device.accepts("IS_ACCESS_POINT") == false && device.accepts("IS_IP_PHONE") == false && device.accepts("cpe device") == false && 
                     filterSettings.isEnabled("Neighbor") == false) {
                logger.log("Filtered Neighbor [" + device.getName() + "].");
                continue;
            }

            try {
                deviceNode = new WidgetNode(device.getKey());
            }
            catch (DuplicateNameException e) {
                logger.error("TopologyView: TIDNotUniqueException for neighbor - ID ["+
                                  device.getKey()+"] used for ["+device.getName()+"].");
                continue;
            }

            // Special-type devices, and devices with switch type 7, are grouped under a node whose
            // id is the device label. That node is created once per label and reused by later
            // neighbors with the same label.
            if (device.isSpecialType() || device.getSwitchType() == 7) {
                WidgetNode t = null;
                if ( (t = ComponentRegistry.getNode(device.getLabel())) == null) {
                    logger.log("Creating a new alien cluster TNodeComposite for " + device.getLabel());
                    try {
                        t = new WidgetNode(device.getLabel());
                    }
                    catch (DuplicateNameException e) {
                        logger.error("TopologyView: TIDNotUniqueException - ID used [" + device.getLabel() + "].");
                        // If the group node cannot be created, the neighbor itself is skipped too,
                        // because it has no parent to join.
                        continue;
                    }

                    t.setIcon(context.getHandler().loadImage("/images/32x32-ClusterGreen.gif"), java.awt.Color.blue);
                    t.setMaxWidth(8);
                    t.setTextColor(java.awt.Color.yellow);

                    java.util.BitSet nodeModes = new java.util.BitSet();
                    if (filterSettings.isEnabled("IPAddr")) {
                        nodeModes.set(0);
                    }

                    t.setLabels(new String[] {device.getLabel()});
                    t.setSelectionBits(nodeModes, false);
                    addClusterManagerMenu(t);

                    try {
                        rootNode.addChild(t);
                    }
                    catch (ParseException2 e) {
                        logger.error("TopologyView: TCyclicContainmentException - Unable to add alien cluster [" + device.getLabel() + "]");
                    }
                }

                logger.log("Adding alien member device " + device.getName() + " to alien cluster " + device.getLabel());
                deviceNode.setIcon(device.getAltIcon().getImage(), java.awt.Color.blue);
                deviceNode.setMaxWidth(7);
                deviceNode.setTextColor(java.awt.Color.yellow);

                // The group node is looked up in the registry and marked not deferred whenever
                // ComponentTable lacks an entry for the label.
                if (ComponentTable.getNode(device.getLabel()) == null) {
                    WidgetNode q = ComponentRegistry.getNode(device.getLabel());
                    q.setDeferred(false);
                }

                java.util.BitSet nodeModes = new java.util.BitSet();
                if (filterSettings.isEnabled("HName")) {
                    nodeModes.set(0);
                }
                if (filterSettings.isEnabled("MACAddr")) {
                    nodeModes.set(1);
                }

                deviceNode.setLabels(new String[] {device.getName(), device.getKey()});
                deviceNode.setSelectionBits(nodeModes, false);
                // The collapse action on the member's menu targets the group node t, so it folds
                // the whole group.
                addClusteredDeviceMenu(t, deviceNode, device);

                try {
                    t.addChild(deviceNode);
                }
                catch (ParseException2 e) {
                    logger.error("TopologyView: TCyclicContainmentException - Unable to add ["+device.getName()+"]");
                }
            }
            else {
                deviceNode.setIcon(device.getAltIcon().getImage(), java.awt.Color.blue);
                deviceNode.setMaxWidth(7);
                deviceNode.setTextColor(java.awt.Color.yellow);
                deviceNode.setDeferred(false);

                java.util.BitSet nodeModes = new java.util.BitSet();
                if (filterSettings.isEnabled("HName")) {
                    nodeModes.set(0);
                }
                if (filterSettings.isEnabled("MACAddr")) {
                    nodeModes.set(1);
                }

                // CPE neighbors get a null second label and no context menu; other plain neighbors
                // show their key and get the disqualification menu.
                if (device.accepts("cpe device") == false) {
                    deviceNode.setLabels(new String[] {device.getName(), device.getKey()});
                    deviceNode.setSelectionBits(nodeModes, false);
                    addDisqualifiedMenu(deviceNode, device);
                }
                else {
                    deviceNode.setLabels(new String[] {device.getName(), null});
                    deviceNode.setSelectionBits(nodeModes, false);
                }

                try {
                    rootNode.addChild(deviceNode);
                }
                catch (ParseException2 e) {
                    logger.error("TopologyView: TCyclicContainmentException - Unable to add ["+device.getName()+"]");
                }
            }
        }

        // All nodes have been created and added, so now add the links...
        logger.log("TopologyView: Adding links");
        // Links are added last because each endpoint must already exist in the registry. A record
        // whose node is missing on either side is logged and skipped.
        iter = clusterData.getLinks().iterator();
        String T = null;
        NamedLink link;
        WidgetNode fromNode, toNode, cpeNode = null;
        String F, S, X, Y;

        while (iter.hasNext()) {
            LinkRecord record = (LinkRecord)iter.next();

            try {

                T = "";

                // The right device becomes the link's first endpoint and the left device its
                // second.
                F = record.getRightDevice().getKey();
                S = record.getLeftDevice().getKey();

                fromNode = ComponentRegistry.getNode(F);
                toNode = ComponentRegistry.getNode(S);

                if ((fromNode == null) || (toNode == null)) {
                    logger.log("TopologyView: Unable to add link [" + record.toString()+
                                    "] because a TNodeComposite could not be found.");
                    continue;
                }

                // Handle edge CPE links...
                if (record.getLeftName().startsWith("Lo") && !record.isLre()) {
                    X = F + record.getLeftName() + "CPE_LINK";
                    Y = S + record.getLeftName() + "CPE_NODE";
                    logger.log("TopologyView: FromSwitch on VDSL link - " + X + " " + Y);
                    if ((cpeNode = ComponentRegistry.getNode(Y)) != null) {
                        toNode = cpeNode;
                        T = F + record.getLeftPort()+"CPE_LINK";
                    }
                    else {
                        // If no CPE node is found, T stays empty, so the default id and the
                        // original endpoints are used.
                        logger.error("TopologyView: Unable to find CPE [ "+Y+"] for a link addition");
                    }
                }
                else if (record.getLeftPort().startsWith("Lo") && !record.isLre()) {
                    X = S + record.getLeftPort() + "CPE_LINK";
                    Y = F + record.getLeftPort() + "CPE_NODE";
                    logger.log("TopologyView: FromSwitch on VDSL link - " + X + " " + Y);
                    if ((cpeNode = ComponentRegistry.getNode(Y)) != null) {
                        fromNode = cpeNode;
                        T = S + record.getLeftName() + "CPE_LINK";
                    }
                    else {
                        logger.error("TopologyView: Unable to find CPE [ "+Y+"] for a link addition");
                    }
                }

                // Generate the link GUID
                if (T.equals("")) {
                    T = record.getLeftName() + record.getLeftDevice().getKey() +
                        record.getLeftPort() + record.getRightDevice().getKey();
                }

                // handleNode later reads the record and the speed data back from the "link" and
                // "ActualSpeedData" properties.
                link = new NamedLink(T, fromNode, toNode);
                link.setProperty("link", record);
                link.setProperty("ActualSpeedData", speedData);

                // Links whose record is blocking start out selected.
                if (record.isBlocking()) {
                    link.setSelected(true);
                }

                // Hands the link to the registered selection model, which loadResources set to
                // this view, so handleNode below configures it.
                GraphVisitor model = ViewHost.getSelectionModel();
                model.handleNode(link);
            }
            catch (DuplicateNameException e) {
                logger.error(e.toString());
            }
            catch (InvalidStateException e) {
                logger.error(e.toString());
            }
        }
        // Reached only when no early return happened, so one repaint covers all the new nodes and
        // links.
        ViewHost.refreshAll();
    }

    /**
     * Each menu builder clears the node's items first, so rebuilding a node never doubles its
     * entries. Items then appear in the order they are added.
     */
    protected void addClusterMenu(WidgetNode t) {
        t.clearItems(null);
        try {
            // A failure to create the collapse/expand action is logged, and the rest of the menu
            // is still built.
            t.addItem(new CollapseExpandAction("Cluster", t, null, null));
        }
        catch (NodeException e) {
            logger.error("TopologyView: Unable to add expand and collapse command to cluster - "+e.getMessage());
        }
        ClusterPropertiesAction action = new ClusterPropertiesAction(this);
        t.addItem(new TreeAction(action, "Properties..."));
    }

    /**
     * Menu for the alien cluster group nodes; its Cluster Manager item leads to
     * clusterManagerAction.
     */
    protected void addClusterManagerMenu(WidgetNode t) {
        t.clearItems(null);
        try {
            t.addItem(new CollapseExpandAction("Cluster", t, null, null));
        }
        catch (NodeException e) {
            logger.error("TopologyView: Unable to add expand and collapse command to cluster - "+e.getMessage());
        }
        ClusterManagerMenuAction action = new ClusterManagerMenuAction(this);
        t.addItem(new TreeAction(action, "Cluster Manager..."));
    }

    /**
     * t2 is the member's node and t its cluster. Host Name is offered only with permission;
     * Bandwidth Graphs only if the device accepts that menu path; Properties is always offered.
     */
    protected void addClusterMemberMenu(WidgetNode t, WidgetNode t2, Device device) {
        t2.clearItems(null);
        try {
            t2.addItem(new CollapseExpandAction("Cluster", t, null, null));
        }
        catch (NodeException e) {
            logger.error("TopologyView: Unable to add expand and collapse command to cluster - "+e.getMessage());
        }

        if (hasPermission()) {
            HostNameAction action2 = new HostNameAction(this);
            t2.addItem(new TreeAction(action2, "Host Name..."));
        }
        if (device.accepts(">Reports>Bandwidth Graphs...")) {
            BandwidthGraphAction action3 = new BandwidthGraphAction(this);
            t2.addItem(new TreeAction(action3, "Bandwidth Graphs..."));
        }
        DevicePropertiesAction action2 = new DevicePropertiesAction(this);
        t2.addItem(new TreeAction(action2, "Properties..."));
    }

    /**
     * The permitted "Remove From Cluster" item is added first and marked primary with a separator.
     * Both permission checks give the same answer within one call.
     */
    protected void addDeviceMenu(WidgetNode t, Device device) {
        TreeAction remove = null;
        t.clearItems(null);
        if (hasPermission()) {
            RemoveFromClusterAction action2 = new RemoveFromClusterAction(this);
            remove = new TreeAction(action2, "Remove From Cluster");
            remove.setPrimary(true);
            remove.setSeparator(true);
            t.addItem(remove);
        }
        if (hasPermission()) {
            HostNameMenuAction action2 = new HostNameMenuAction(this);
            t.addItem(new TreeAction(action2, "Host Name..."));
        }
        if (device.accepts(">Device>Device Manager...")) {
            DeviceManagerAction action2 = new DeviceManagerAction(this);
            t.addItem(new TreeAction(action2, "Device Manager..."));
        }
        if (device.accepts(">Reports>Bandwidth Graphs...")) {
            BandwidthGraphMenuAction action2 = new BandwidthGraphMenuAction(this);
            t.addItem(new TreeAction(action2, "Bandwidth Graphs..."));
        }
        DevicePropertiesMenuAction action2 = new DevicePropertiesMenuAction(this);
        t.addItem(new TreeAction(action2, "Properties..."));
    }

    /**
     * The permitted "Add To Cluster" item leads, marked primary with a separator, ahead of the
     * optional Device Manager item and the Properties item.
     */
    protected void addCandidateMenu(WidgetNode t, Device device) {
        t.clearItems(null);
        if (hasPermission()) {
            AddToClusterAction action = new AddToClusterAction(this);
            TreeAction add = new TreeAction(action, "Add To Cluster");
            add.setPrimary(true);
            add.setSeparator(true);
            t.addItem(add);
        }
        if (device.accepts(">Device>Device Manager...")) {
            DeviceManagerMenuAction action = new DeviceManagerMenuAction(this);
            t.addItem(new TreeAction(action, "Device Manager..."));
        }
        CandidatePropertiesAction action = new CandidatePropertiesAction(this);
        t.addItem(new TreeAction(action, "Properties..."));
    }
    
    /**
     * Neighbor menu: the Disqualification item depends on the device's reason text, a Device
     * Manager item is always added disabled when the device accepts that path, and Properties is
     * backed by RefreshAction.
     */
    protected void addDisqualifiedMenu(WidgetNode t, Device device) {
        t.clearItems(null);
        DisqualificationAction action = new DisqualificationAction(this);
        TreeAction item = new TreeAction(action, "Disqualification...");
        if (device.getDisqualifyReason() == "") {
            item.setEnabled(false);
        }
        t.addItem(item);
        if (device.accepts(">Device>Device Manager...")) {
            DisqualifiedDeviceManagerAction action2 = new DisqualifiedDeviceManagerAction(this);
            TreeAction item2 = new TreeAction(action2, "Device Manager...");
            item2.setEnabled(false);
            t.addItem(item2);
        }
        RefreshAction action3 = new RefreshAction(this);
        t.addItem(new TreeAction(action3, "Properties..."));
    }
    
    /**
     * Same layout as the disqualified menu, plus a collapse action on the group node t, for
     * members grouped under an alien cluster.
     */
    protected void addClusteredDeviceMenu(WidgetNode t, WidgetNode t2, Device device) {
        t2.clearItems(null);
        try {
            t2.addItem(new CollapseExpandAction("Cluster", t, null, null));
        }
        catch (NodeException e) {
            logger.error("TopologyView: Unable to add expand and collapse command to cluster - "+e.getMessage());
        }
        FolderAction action = new FolderAction(this);
        TreeAction item = new TreeAction(action, "Disqualification...");
        if (device.getDisqualifyReason() == "") {
            item.setEnabled(false);
        }
        t2.addItem(item);
        if (device.accepts(">Device>Device Manager...")) {
            ItemAction action2 = new ItemAction(this);
            TreeAction item2 = new TreeAction(action2, "Device Manager...");
            item2.setEnabled(false);
            t2.addItem(item2);
        }
        NodeAction action3 = new NodeAction(this);
        t2.addItem(new TreeAction(action3, "Properties..."));
    }

    /**
     * Report and graph items need all three tests: at least one endpoint accepts a link report or
     * link graph path, at least one is cluster capable, and at least one is up. For example, an
     * up, capable left device with graphs and a down right device pass. Properties is always
     * added.
     */
    protected void addLinkMenu(NamedLink link) {
        link.clearActions(null);
        LinkRecord lr = (LinkRecord) link.getProperty((Object) "link");
        Device leftDevice = lr.getLeftDevice();
        Device rightDevice = lr.getRightDevice();
        boolean statusActionEnabled = true;
        if (!(leftDevice.accepts(">Reports>Link Reports...") || rightDevice.accepts(">Reports>Link Reports...") ||
             leftDevice.accepts(">Reports>Link Graphs...") || rightDevice.accepts(">Reports>Link Graphs...")))
             statusActionEnabled = false;
        if (!rightDevice.isClusterCapable() && !leftDevice.isClusterCapable())
            statusActionEnabled = false;
        if (!(rightDevice.isUp() || leftDevice.isUp()))
            statusActionEnabled = false;
        LinkReportMenuAction action = new LinkReportMenuAction(this);
        if (statusActionEnabled) {
            link.addAction(new TreeAction(action, "Link Report..."));
        }
        LinkGraphMenuAction action2 = new LinkGraphMenuAction(this);
        if (statusActionEnabled) {
            link.addAction(new TreeAction(action2, "Link Graph..."));
        }
        LinkPropertiesMenuAction action3 = new LinkPropertiesMenuAction(this);
        link.addAction(new TreeAction(action3, "Properties..."));
    }

    /**
     * Configures one link: a new PortPainter defaulting to 100 speed, end labels, label filter
     * bits, then style and descriptions by link category. The painter is installed and the menu
     * rebuilt last. A link without a "link" record just gets the default painter.
     */
    public void handleNode(NamedLink link) {
        PortModel model = link.getView();

        PortPainter painter = new PortPainter(model);
        LinkRecord lr = (LinkRecord) link.getProperty((Object) "link");
        LinkCache speedData = (LinkCache) link.getProperty((Object) "ActualSpeedData");
        painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);

        if (lr == null) {
            logger.error("TopologyView: Unable to configure a link because the link data could not be found.");
            model.setShapePainter(painter);
            return;
        }

        Device leftDevice = lr.getLeftDevice();
        Device rightDevice = lr.getRightDevice();

        link.setDescriptions(new String[]{});
            
        try {

            // The variables keep the record's naming: leftStatus comes from getLeftName, leftPort
            // from getLeftPort, and the right pair from the speed data's endpoints.
            String rightPort = null, rightStatus = null;
            String leftPort = lr.getLeftPort();
            String leftStatus = lr.getLeftName();

            // Endpoint detail from the speed data is used only when that data exists and reports
            // isEnabled() as false.
            if ((speedData != null) && (speedData.isEnabled() == false)) {
                LinkEndpoints endpoints = speedData.getLink(lr);
                if (endpoints != null) {
                    rightPort = endpoints.getRightPort();
                    rightStatus = endpoints.getLeftPort();
                }
            }

            // When the record has a status, the other side is appended after a comma. For example,
            // "Gi0/1" with right port "Po1" becomes "Gi0/1, Po1".
            if (lr.hasStatus()) {
                leftPort += ", " + lr.getRightPort();
                leftStatus += ", " + lr.getLeftStatus();
            }

            // On CPE or LRE links, one end's label pair is blanked. The CPE flags on the devices
            // are checked first, then an "Lo" prefix on the name, then on the port.
            if (link.getText().indexOf("CPE_LINK") != -1 || lr.isLre()) {
                if (rightDevice.accepts("cpe device")) {
                    rightPort = leftPort = null;
                }
                else if (leftDevice.accepts("cpe device")) {
                    leftStatus = rightStatus = null;
                }
                else if (leftStatus.startsWith("Lo")) {
                    leftStatus = rightStatus = null;
                }
                else if (leftPort.startsWith("Lo")) {
                    rightPort = leftPort = null;
                }                
            }

            // A relay on either side blanks one pair of labels.
            if (rightDevice instanceof RelaySwitch) {
                leftPort = rightPort = null;
            }
            else if (leftDevice instanceof RelaySwitch) {
                leftStatus = rightStatus = null;
            }

            // Decides which end gets the leftStatus pair: the first branch puts it on the first
            // endpoint and the port pair on the second, the else branch swaps them.
            if (leftDevice.getKey() == link.getFirst().getText() || rightDevice.getKey() == link.getSecond().getText()) {
                link.setLabels(link.getFirst(), new String[] {InterfaceParser.normalizeInterfaceName(leftStatus, false), rightStatus},
                               link.getSecond(), new String[] {InterfaceParser.normalizeInterfaceName(leftPort, false), rightPort});
            }
            else {
                link.setLabels(link.getFirst(), new String[] {InterfaceParser.normalizeInterfaceName(leftPort, false), rightPort},
                               link.getSecond(), new String[] {InterfaceParser.normalizeInterfaceName(leftStatus, false), rightStatus});
            }
        }
        catch (ActionException e) {
            logger.error("TopologyView: Unable to set labels on a link - "+e.getMessage());
        }
        catch (Exception e) {
            logger.error("TopologyView: Unable to set labels on a link - "+e.getClass());
        }

        // Bit 0 shows interface names and bit 1 shows link speed, per the "IName" and "LinkSpeed"
        // filters.
        java.util.BitSet modes = new java.util.BitSet();
        if (filterSettings.isEnabled("IName")) {
            modes.set(0);
        }

        if (filterSettings.isEnabled("LinkSpeed")) {
            modes.set(1);
        }

        link.setIndices(modes);

        link.setHidden(true);

        // Between two cluster-capable devices, "Et" or a leading digit on the name or the port
        // means speed 10. Otherwise the prefix picks the speed, tried in order: Fa, A and B give
        // 100, Gi gives 1000, ATM and FDDI give 100 plus a description. For example, name "Gi0/1"
        // with port "Fa0/2" gets 100, because the Fa test comes first.
        if (leftDevice.isClusterCapable() && rightDevice.isClusterCapable()) {
            int speed = 0;

            if (!lr.getLeftName().startsWith("Et") && !Character.isDigit(lr.getLeftName().charAt(0)) &&
                !lr.getLeftPort().startsWith("Et") && !Character.isDigit(lr.getLeftPort().charAt(0))) {
                if ((speed == 0 && lr.getLeftName().startsWith("Fa")) || lr.getLeftName().equals("A") ||
                    lr.getLeftName().equals("B") || lr.getLeftPort().startsWith("Fa") ||
                    lr.getLeftPort().equals("A") || lr.getLeftPort().equals("B")) {
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                }
                else if ((speed == 0 && lr.getLeftName().startsWith("Gi")) || lr.getLeftPort().startsWith("Gi")) {
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed1000);
                }
                else if ((speed == 0 && lr.getLeftName().startsWith("ATM")) || lr.getLeftPort().startsWith("ATM")) {
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                    link.setDescriptions(new String[]{"ATM_LINK"});
                    // Each description's icon is loaded once and then reused from ImageCache under
                    // the same key.
                    if (ImageCache.getImage("ATM_LINK") == null) {
                        ImageCache.putImage("ATM_LINK", context.getHandler().loadImage("/images/atm1.gif"));
                    }
                }
                else if ((speed == 0 && lr.getLeftName().startsWith("FDDI")) || lr.getLeftPort().startsWith("FDDI")) {
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                    link.setDescriptions(new String[]{"FDDI_LINK"});
                    if (ImageCache.getImage("FDDI_LINK") == null) {
                        ImageCache.putImage("FDDI_LINK", context.getHandler().loadImage("/images/fddi_new16x16.gif"));
                    }
                }
            }
            else {
                painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed10);
            }

            // Extra markers are appended by copying the array one longer, which keeps earlier
            // entries. For example, ["ATM_LINK"] becomes ["ATM_LINK","RAZOR_LINK"].
            if (lr.isCxr()) {
                logger.log("TopologyView: Razor link has been marked from " + lr.getLeftDevice().getName() +
                            " to " + lr.getRightDevice().getName());
                String[] Q = link.getDescriptions();
                String[] Z = new String[Q.length + 1];
                int i;
                for (i = 0; i < Q.length; i++) {
                    Z[i] = Q[i];
                }
                Z[i] = "RAZOR_LINK";
                link.setDescriptions(Z);
                if (ImageCache.getImage("RAZOR_LINK") == null) {
                    ImageCache.putImage("RAZOR_LINK", context.getHandler().loadImage("/images/gigastack.gif"));
                }
            }

            // Between capable devices, the block or forward state follows the record's blocking
            // flag; the port-group flag follows hasStatus.
            if (lr.isBlocking()) {
                logger.log("TopologyView: Link has been marked blocked from " + lr.getLeftDevice().getName()+
                                " to " + lr.getRightDevice().getName());
                painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateBlock);
            }
            else {
                logger.log("TopologyView: Link has been marked forwarding from " + lr.getLeftDevice().getName() +
                                " to " + lr.getRightDevice().getName());
                painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateForward);
            }

            if (lr.hasStatus()) {
                logger.log("TopologyView: Port group has been marked from " + lr.getLeftDevice().getName() +
                                " to " + lr.getRightDevice().getName());
                painter.setProperty(PropertyPainter.etherChannelFlag, PropertyPainter.trueValue);
            }
        }
        else if (lr.isLre()) {
            painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed10);
            link.setDescriptions(new String[]{"LRE_LINK"});
            if (ImageCache.getImage("LRE_LINK") == null) {
                ImageCache.putImage("LRE_LINK", context.getHandler().loadImage("/images/dsl.gif"));
            }
        }
        else {
            painter.setProperty(PropertyPainter.edgeLinkFlag, PropertyPainter.trueValue);
        }

        // Routed and trunk markers are appended after any category markers. A capable FDDI link
        // that has all three flags ends as ["FDDI_LINK","RAZOR_LINK","ROUTED_LINK","TRUNK_LINK"].
        if (lr.isSelected()) {
            logger.log("TopologyView: Routed link has been marked from " + lr.getLeftDevice().getName() +
                            " to " + lr.getRightDevice().getName());
            String[] Q = link.getDescriptions();
            String[] Z = new String[Q.length + 1];
            int i;
            for (i = 0; i < Q.length; i++) {
                Z[i] = Q[i];
            }
            Z[i] = "ROUTED_LINK";
            link.setDescriptions(Z);
            if (ImageCache.getImage("ROUTED_LINK") == null) {
                ImageCache.putImage("ROUTED_LINK", context.getHandler().loadImage("/images/routed.gif"));
            }
        }

        if (lr.isActive()) {
            logger.log("TopologyView: Trunk link has been marked from " + lr.getLeftDevice().getName() +
                            " to " + lr.getRightDevice().getName());
            String[] Q = link.getDescriptions();
            String[] Z = new String[Q.length + 1];
            int i;
            for (i = 0; i < Q.length; i++) {
                Z[i] = Q[i];
            }
            Z[i] = "TRUNK_LINK";
            link.setDescriptions(Z);
            if (ImageCache.getImage("TRUNK_LINK") == null) {
                ImageCache.putImage("TRUNK_LINK", context.getHandler().loadImage("/images/trunk.gif"));
            }
        }

        model.setShapePainter(painter);
        addLinkMenu(link);
    }

    /**
     * Styles a group of parallel links drawn as one. It runs only when ViewHost's extra class is
     * PortPainter, which loadResources sets. The painter starts blocking, and is marked multi when
     * the group has more than one member.
     */
    public void handleLink(MenuGroup link)  {

        PortModel model = link.getView();
        Class t = ViewHost.getExtraClass();
        
        if (t != PortPainter.class) {
            return;
        }

        PropertyPainter painter = new PortPainter(model);

        NamedLink[] table = link.getPropertyTable();

        if (table.length > 1) {
            painter.setProperty(PropertyPainter.multiFlag, PropertyPainter.trueValue);
        }

        painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateBlock);

        int speed = 0;
        boolean f = false, b = false, isAll = true;
        String aCPort = null;
        Device aCDevice = null;

        // A member without a record stops the loop at once, and the painter is installed with only
        // what was set so far.
        for (int z = 0; z < table.length; z++) {
            NamedLink pairedNode = table[z];
            LinkRecord lr = (LinkRecord)pairedNode.getProperty((Object) "link");

            if (lr == null) {
                logger.error("TopologyView: Unable to configure a link because the link data could not be found.");
                model.setShapePainter(painter);
                return;
            }

            Device leftDevice = lr.getLeftDevice();
            Device rightDevice = lr.getRightDevice();

            if (leftDevice.isClusterCapable() && rightDevice.isClusterCapable()) {

                // f records any blocking capable member. b records any forwarding one; members
                // that are not capable also set b.
                f |= lr.isBlocking();
                b |= !lr.isBlocking();

                // Port-group check: the first member with a status sets the port and device. Later
                // members must show the same port on that device, through their left status or
                // right port. For example, if member one has left sw1 and status "Po1", a member
                // with right sw1 and right port "Po1" still matches. Members that are not capable
                // do not clear isAll.
                if (isAll == true) {
                    if (lr.hasStatus()) {
                        if (aCPort == null) {
                            aCPort = lr.getLeftStatus();
                            aCDevice = leftDevice;
                        }

                        else {
                            boolean ok = true;
                            if (aCDevice == leftDevice) {
                                if (!aCPort.equals(lr.getLeftStatus())) {
                                    ok = false;
                                }
                            }
                            else if (aCDevice == rightDevice) {
                                if (!aCPort.equals(lr.getRightPort())) {
                                    ok = false;
                                }
                            }
                            else {
                                ok = false;
                            }
                            if (ok == false) {
                                logger.log("TopologyView: Link has multiple etherchannels - [" +
                                    aCPort + "], [" + lr.getLeftStatus()+"]");
                                isAll = false;
                            }
                        }
                    }
                    else {
                        logger.log("TopologyView: Link is not an etherchannel.");
                        isAll = false;
                    }
                }

                // Each capable member reassigns the speed, so the last matching member usually
                // decides. For example, Gi then Fa members, both prefixes on name and port, end at
                // 100. The name-only tests apply only while speed is below their threshold.
                if (((speed < 10)&&lr.getLeftName().startsWith("Et"))||Character.isDigit(lr.getLeftName().charAt(0))||
                    lr.getLeftPort().startsWith("Et")||Character.isDigit(lr.getLeftPort().charAt(0))) {
                    speed = 10;
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed10);
                }
                else if((((speed<100)&&lr.getLeftName().startsWith("Fa"))||(lr.getLeftName().equals("A")))||
                    ((lr.getLeftName().equals("B")))||((lr.getLeftPort().startsWith("Fa")))||
                    ((lr.getLeftPort().equals("A")))||((lr.getLeftPort().equals("B")))) {
                    speed = 100;
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                }
                else if (((speed < 1000)&&lr.getLeftName().startsWith("Gi"))||(lr.getLeftPort().startsWith("Gi"))) {
                    speed = 1000;
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed1000);
                }
                else if (((speed < 155)&&lr.getLeftName().startsWith("ATM"))||(lr.getLeftPort().startsWith("ATM"))) {
                    speed = 155;
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                }
                else if (((speed < 100)&&lr.getLeftName().startsWith("FDDI"))||(lr.getLeftPort().startsWith("FDDI"))) {
                    speed = 100;
                    painter.setProperty(PropertyPainter.speedProperty, PropertyPainter.speed100);
                }
            }
            else {
                painter.setProperty(PropertyPainter.edgeLinkFlag, PropertyPainter.trueValue);
                b = true;
            }
        }

        // Both kinds give the forward-block state; only forwarding gives forward; otherwise
        // blocking. An empty group sets neither flag, leaves isAll true, and so ends blocking with
        // the port-group flag set.
        if (b && f) {
            painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateForwardBlock);
            logger.log("TopologyView: Logical link has been marked forwarding and blocking.");
        }
        else if (b) {
            painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateForward);
            logger.log("TopologyView: Logical link has been marked forwarding.");
        }
        else {
            painter.setProperty(PropertyPainter.linkStateFlag, PropertyPainter.linkStateBlock);
            logger.log("TopologyView: Logical link has been marked blocking.");
        }

        // A confirmed port group overrides the multi flag set earlier, so it draws as one channel.
        if (isAll == true) {
            logger.log("TopologyView: Port group has been marked.");
            painter.setProperty(PropertyPainter.etherChannelFlag, PropertyPainter.trueValue);
            painter.setProperty(PropertyPainter.multiFlag, PropertyPainter.falseValue);
        }

        logger.log("TopologyView: Marked multilink speed - "+speed);
        model.setShapePainter(painter);
    }

    /**
     * Reads "clusterdata" from the session on every call and looks the device up by id; a
     * CliException yields null.
     */
    protected Device getDeviceByGuid(String guid) {
        ClusterData clusterData = null;
        try {
            clusterData = (ClusterData)context.getCallbacks().getData("clusterdata");
        }
        catch (CliException e) {
            logger.error("TopologyView: getDeviceFromGUID("+guid+") failed - "+e.getMessage());
            return null;
        }
        return clusterData.getDevice(guid);
    }

    /**
     * Sends this view's print component to the session printer; with no printer, it only logs.
     */
    public void activate() {
        logger.log("TopologyView.print():");
        PrintJob printer = context.getPrinter();
        if (printer == null) {
            logger.log("TopologyView.print(): no printer");
            return;
        }
        printer.setPrintable(this);
        printer.print();
    }

    /**
     * Same as activate but opens a print preview.
     */
    public void deactivate() {
        logger.log("TopologyView.printPreview():");

        PrintJob printer = context.getPrinter();
        if (printer == null) {
            logger.log("TopologyView.printPreview(): no printer");
            return;
        }

        printer.setPrintable(this);
        printer.printPreview();
    }

    public javax.swing.JComponent getPrintComponent() {
        return ViewHost.getViewPanel();
    }

    /**
     * Print bounds are the view panel's content bounds, not its full visible area.
     */
    public java.awt.geom.Rectangle2D getPrintBounds() {
        return ViewHost.getViewPanel().getContentBounds();
    }

    /**
     * Turning print mode on sets both dark mode and a dark background. Turning it off clears only
     * the background and leaves dark mode as it was.
     */
    public void setPrintMode(boolean mode) {
        logger.log("TopologyView.setPrintMode("+mode+"):");

        if (mode) {
            ViewHost.setDarkMode(true);
            ViewHost.setDarkBackground(true);
        }
        else {
            ViewHost.setDarkBackground(false);
        }
    }

    static boolean isCloseRequested(TopologyView view) {
        return view.closeRequested;
    }

    static boolean getPrintMode(TopologyView view) {
        return view.printMode;
    }

    /**
     * Returns the flag it stored, so a caller can use the call as an expression.
     */
    static boolean setPrintModeFlag(TopologyView view, boolean flag) {
        view.printMode = flag;
        return flag;
    }

    public boolean hasPermission() {
        return accessChecker.contains(context.getLevel());
    }

    /**
     * The settings argument only decides whether IP addresses are fetched. Speed data follows this
     * view's own filterSettings. Failed fetches are logged and passed on as null; a null
     * clusterdata makes renderTopology log and return.
     */
    public void onUpdate(FilterSettings settings) {
        ClusterData clusterData = null;
        IpAddressResult ipAddresses = null;
        LinkCache speedData = null;
        try {
            clusterData = (ClusterData)dataStore.getData("clusterdata");
        }
        catch (CliException e) {
            logger.error("TopologyView: Error while getting [clusterdata]," + " Unable to apply filter settings - " + e);
        }
        try {
            // true lets the fetch try the live adapter data first.
            speedData = fetchActualSpeedData(true);
        }
        catch (CliException e) {
            logger.error("TopologyView: Error while getting [actualSpeedData], Unable to apply filter settings - " + e);
        }
        if (settings.isEnabled("IPAddr")) {
            try {
                ipAddresses = (IpAddressResult)dataStore.getData("ipaddresses");
            }
            catch (CliException ce) {
                logger.error("TopologyView: Error while getting [ipaddresses] - " + ce.getMessage());
            }
        }
        renderTopology(clusterData, ipAddresses, speedData);
    }

    /**
     * Returns null unless "LinkSpeed" is on. With the flag set it reads getData first. It falls
     * back to getDataAt index 0 when that is null or reports isEnabled() true; without the flag it
     * always uses index 0. CliException goes to the caller.
     */
    private synchronized LinkCache fetchActualSpeedData(boolean filterUpdateFlag) throws CliException {
        LinkCache linkCache = null;
        if (this.filterSettings.isEnabled("LinkSpeed")) {
            if (filterUpdateFlag == true) {
                linkCache = (LinkCache)this.dataStore.getData("ActualSpeedAdapter");
            }
            if (linkCache == null || linkCache.isEnabled() == true) {
                linkCache = (LinkCache)this.dataStore.getDataAt("ActualSpeedAdapter", 0);
            }
        }
        return linkCache;
    }

    /**
     * Receives loader output. The data must be a ClusterData or the cast throws. IP addresses are
     * read with getDataAt index 0, unlike onUpdate, which uses getData.
     */
    public void accept(DateHolder data) {
        IpAddressResult ipAddresses = null;
        LinkCache actualSpeedData = null;

        try {
            actualSpeedData = fetchActualSpeedData(false);
        }
        catch (CliException e) {
            logger.error("TopologyView: Error while getting [actualSpeedData] - " + e);
        }
        if (filterSettings.isEnabled("IPAddr")) {
            try {
                ipAddresses = (IpAddressResult)dataStore.getDataAt("ipaddresses", 0);
            }
            catch (CliException ce) {
                logger.error("TopologyView: Error while getting [ipaddresses] - " + ce.getMessage());
            }
        }
        
        renderTopology((ClusterData)data, ipAddresses, actualSpeedData);
    }

    /**
     * Uses the last selected id and assumes at least one. An id with no ComponentTable node gives
     * null and is logged. A found device only activates the session's Host Name menu item; the
     * device is not passed along.
     */
    public void hostNameAction(ActionContext e) {
        WidgetNode[] nodes = getSelectedNodes(e);
        WidgetNode node = nodes[nodes.length - 1];
        if (node != null) {
            Device device = getDeviceByGuid(node.getText());
            if (device != null) {
                context.getDocument().activateItem(">Device>Host Name...");
            }
        }
        else {
            logger.error("TopologyView: Unable to launch HostName task because the topology selection could not be determined");
        }
    }

    /**
     * Unlike the host name action, this skips the device lookup and opens Device Manager for any
     * known node.
     */
    public void deviceManagerAction(ActionContext e) {
        WidgetNode[] nodes = getSelectedNodes(e);
        WidgetNode node = nodes[nodes.length - 1];
        if (node != null) {
            context.getDocument().activateItem(">Device>Device Manager...");
        }
        else {
            logger.error("TopologyView: Unable to launch DeviceManager task because the topology selection could not be determined");
        }
    }

    public void clusterManagerAction(ActionContext e) {
        WidgetNode[] nodes = getSelectedNodes(e);
        WidgetNode node = nodes[nodes.length - 1];
        try {
            java.net.URL url = new java.net.URL("http://"+node.getText()+"/homepage.htm");
            logger.log("CMS : Launching Cluster Manager via URL : "+url);
            context.getAppletContext().showDocument(url, "Cluster Manager");
        }
        catch (Exception ex) {
            String m = "CMS : Invocation of Cluster Manager failed - " +
                       ex.getMessage();
            logger.error(m);
        }
    }
    
    /**
     * Shows the stored disqualification reason of the last selected device in a message box.
     */
    public void disqualificationAction(ActionContext e) {
        WidgetNode[] nodes = getSelectedNodes(e);
        WidgetNode node = nodes[nodes.length - 1];
        if (node != null) {
            Device device = getDeviceByGuid(node.getText());
            if (device != null) {
                MessageBox.show(view, "Disqualification Reason", device.getDisqualifyReason());
            }
        }
        else {
            logger.error("TopologyView: Unable to display disqualification because the topology selection could not be determined");
        }
    }
    
    /**
     * A non-null context replaces the given link with the last selected link. The report reads the
     * link's "link" record; a null link does nothing.
     */
    public void linkReportAction(ActionContext e, NamedLink link) {
        if (e != null) {
            NamedLink links[] = getSelectedLinks(e);
            link = links[links.length - 1];
        }
        if (link != null) {
            LinkRecord lr = (LinkRecord) link.getProperty((Object) "link");
            LinkReportAction action = new LinkReportAction(context, lr);
            action.execute(">Reports>Link Reports...");
        }   
    }
    
    /**
     * Graphs the left device's left-name interface unless that device is not cluster capable, is
     * down, or its type name has either listed prefix. In those cases it graphs the right device
     * with the record's left port.
     */
    public void linkGraphAction(ActionContext ctx) {
        NamedLink links[] = getSelectedLinks(ctx);
        NamedLink link = links[links.length - 1];
        LinkRecord lr = (LinkRecord) link.getProperty((Object) "link");
        Device leftDevice = lr.getLeftDevice();
        String leftPort = lr.getLeftName();
        Device rightDevice = lr.getRightDevice();
        String rightPort = lr.getLeftPort();
        boolean useLeftDevice = true;
        
        if (!leftDevice.isClusterCapable()) {
            useLeftDevice = false;
        }
        if (!leftDevice.isUp()) {
            useLeftDevice = false;
        }
        if (leftDevice.getTypeName().startsWith("WS-C19")) {
            useLeftDevice = false;
        }
        if (leftDevice.getTypeName().startsWith("cisco 28")) {
            useLeftDevice = false;
        }
        
        if (useLeftDevice) {
            LinkGraphWindow action = new LinkGraphWindow(context, leftDevice, leftPort);
            action.execute(">Reports>Link Graphs...");
        }
        else {
            LinkGraphWindow action = new LinkGraphWindow(context, rightDevice, rightPort);
            action.execute(">Reports>Link Graphs...");
        }
    }
    
    /**
     * Same selection rule as the host name action, but it opens the session's Bandwidth Graphs
     * item.
     */
    public void bandwidthGraphAction(ActionContext e) {
        WidgetNode[] nodes = getSelectedNodes(e);
        WidgetNode node = nodes[nodes.length - 1];
        if (node != null) {
            Device device = getDeviceByGuid(node.getText());
            if (device != null) {
                context.getDocument().activateItem(">Reports>Bandwidth Graphs...");
            }
        }
        else {
            logger.error("TopologyView: Unable to launch Bandwidth Graph because the topology selection could not be determined");
        }
    }

    /**
     * Ignores the context; the properties page works from the session alone.
     */
    public void deviceProperties(ActionContext e) {
        DevicePropertiesPage dp = new DevicePropertiesPage(context);
        dp.execute(">Device>Properties...");
    }
    
    /**
     * Same behaviour as deviceProperties, for the second menu action wired to it.
     */
    public void deviceProperties2(ActionContext e) {
        DevicePropertiesPage dp = new DevicePropertiesPage(context);
        dp.execute(">Device>Properties...");
    }

    /**
     * The link properties action gets this view as well as the session.
     */
    public void linkProperties(ActionContext e) {
        LinkPropertiesAction lp = new LinkPropertiesAction(this, context);
        lp.execute(">Link>Properties...");
    }
    
    /**
     * Keeps selected ids whose device has switch type 3. The list is used only to decide whether
     * to open the Add To Cluster item; a null selection does nothing, and a failed data read logs
     * and returns.
     */
    public void addToClusterAction(ActionContext e) {
        String[] sel = e.getSelectedIds();
        if (sel != null) {
            java.util.List devices = new java.util.ArrayList();
            Device parent;
            ClusterData cData;
            try {
                cData = (ClusterData)context.getCallbacks().getData("clusterdata");
            }
            catch (Exception i) {
                logger.error("TopologyView: addToCluster failed - " + i.getMessage());
                return;
            }
            for (int p = 0; p < sel.length; p++) {
                parent = cData.getDevice(sel[p]);
                if (parent != null && parent.getSwitchType() == 3) {
                    logger.log("TopologyView: Launching AddToCluster with ["+parent.getName()+"]");
                    devices.add(parent);
                }
            }
            if (devices.size() > 0) {
                context.getDocument().activateItem(">Cluster>Add To Cluster...");
            }
            else {
                logger.error("TopologyView: Unable to launch AddToCluster task because the topology selection(s) could not be determined");
            }
        }
    }

    /**
     * Same as adding, but keeps devices of switch type 2 and opens Remove From Cluster.
     */
    public void removeFromClusterAction(ActionContext e) {
        String[] sel = e.getSelectedIds();
        if (sel != null) {
            java.util.List devices = new java.util.ArrayList();
            Device parent;
            ClusterData cData;
            try {
                cData = (ClusterData)context.getCallbacks().getData("clusterdata");
            }
            catch (Exception i) {
                logger.error("TopologyView: RemoveFromCluster failed - " + i.getMessage());
                return;
            }
            for (int p = 0; p < sel.length; p++) {
                parent = cData.getDevice(sel[p]);
                if (parent != null && parent.getSwitchType() == 2) {
                    logger.log("TopologyView: Launching RemoveFromCluster with ["+parent.getName()+"]");
                    devices.add(parent);
                }
            }
            if (devices.size() > 0) {
                context.getDocument().activateItem(">Cluster>Remove From Cluster...");
            }
            else {
                logger.error("TopologyView: Unable to launch RemoveFromCluster task because the topology selection(s) could not be determined");
            }
        }
    }

    /**
     * Builds a mixed list of Device and LinkRecord entries from the current selection. Each
     * selected label is first tried as a node id, then as a link id; selections matching neither,
     * or with no device or record, are left out.
     */
    public java.util.List getItems() {
        java.util.List devices = new java.util.ArrayList();
        LinkView[] nodes = SelectionManager.getSelectedNodes();
        for (int z = 0; z < nodes.length; z++) {
            String guid = nodes[z].getLabel();
            WidgetNode t = ComponentTable.getNode(guid);

            if (t != null) {
                Device sw = getDeviceByGuid(t.getText());
                if (sw != null) {
                    devices.add(sw);
                }
            }
            else {
                AbstractLink link = LinkTable.getItem(guid);
                if (link != null) {
                    LinkRecord record = (LinkRecord) link.getProperty("link");
                    if (record != null) {
                        devices.add(record);
                    }
                }
            }
        }
        
        return devices;
    }

    /**
     * Static bridge to the private speed-data fetch, passing the flag and any CliException
     * through.
     */
    static LinkCache getActualSpeedData(TopologyView view, boolean filterUpdateFlag) throws CliException {
        return view.fetchActualSpeedData(filterUpdateFlag);
    }

    /**
     * Static bridge to the private synchronized render.
     */
    static void renderTopologyFor(TopologyView view, ClusterData clusterData, IpAddressResult ipAddresses, LinkCache speedData) {
        view.renderTopology(clusterData, ipAddresses, speedData);
    }

    /**
     * Returns an array the same length as the selected ids, holding null for any id with no
     * ComponentTable node.
     */
    protected WidgetNode[] getSelectedNodes(ActionContext e) {
        String[] ids = e.getSelectedIds();
        WidgetNode[] nodes = new WidgetNode[ids.length];

        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = ComponentTable.getNode(ids[i]);
        }

        return nodes;
    }

    /**
     * Link counterpart of getSelectedNodes: null for any id LinkTable does not know.
     */
    protected NamedLink[] getSelectedLinks(ActionContext e) {
        String[] ids = e.getSelectedIds();
        NamedLink[] links = new NamedLink[ids.length];

        for (int i = 0; i < links.length; i++) {
            links[i] = LinkTable.getItem(ids[i]);
        }

        return links;
    }
}
