/*
 * Displays one end of a network link: host name, port group, speed, duplex, VLAN, spanning-tree
 * state and MAC addresses of a local port. buildUi creates the fields and runs initLinkList.
 * loadData needs buildUi to have run first, and it fills the address types and the port list.
 * Picking a port runs handlePortChange, which parses the port into interfaceType, slotNumber and
 * portNumber, finds its link and refreshes the port data, then the STP and MAC data for the first
 * VLAN. A paired panel set through parentPanel is told of each port change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

public class LinkPanel extends BasePanel {
    private static AbstractLogger logger = AbstractLogger.getSystemLogger();

    /**
     * Paired panel that is told of each port change. A second-end panel whose link has a group
     * takes its link list from it in initLinkList, so it must be set before buildUi.
     */
    protected LinkPanel parentPanel = null;
    /**
     * Set when a CLI reply contains "Invalid input". updateStpInfo then shows a message and clears
     * it, unless this is the first end and readWrite is set.
     */
    public boolean readOnlyError = false;
    public boolean readWrite = false;


    public void resetLogger () {
        logger = AbstractLogger.getSystemLogger();
    }

    boolean isFirstEnd;
    /**
     * Holds the local device's IP address, which is the address argument of each CLI query.
     */
    protected String switchName = null;

    protected LabelField hostNameField = null;
    protected String hostName = null;

    protected String selectedPortName = null;
    protected String selectedLabel = null;

    protected int groupNumber = 0;
    /**
     * Filled by parsePortName and used, with slotNumber and portNumber, by every per-port CLI
     * query, so port data can only load after a port has been parsed.
     */
    protected String interfaceType = null;
    protected int slotNumber;
    protected int portNumber;


    protected ChoiceField portCombo = null;
    protected ArrayList portNames = null;
    /**
     * Links in the selected link's group on the local device, one combo port each. A second-end
     * panel shares its parent's list object.
     */
    protected ArrayList linkList = null;
    protected LinkRecord selectedLink = null;

    protected Device localSwitch = null;
    protected Device peerSwitch = null;


    // port information components
    protected BoxPanel portInfoPanel = null;
    protected LabelField portGroupField = null;
    protected LabelField speedField = null;
    protected LabelField duplexField = null;

    // address information components
    protected BoxPanel addressPanel = null;
    protected ChoiceField vlanCombo = null;
    protected String selectedVlan = null;
    protected ChoiceField addressTypeCombo = null;
    protected String selectedAddressType = null;
    protected LabelField stpField = null;
    protected ListField macAddressField = null;
    protected ArrayList macAddresses = null;



    /**
     * firstEnd true makes the left device local and the right one the peer; false swaps them. The
     * lists start empty and are filled by initLinkList, updatePortList and updateMacAddresses.
     */
    public LinkPanel (HelpSession session, LinkRecord link, boolean firstEnd) {
        super (session);
        selectedLink = link;
        isFirstEnd = firstEnd;
        if (isFirstEnd) {
            localSwitch = link.getLeftDevice();
            peerSwitch = link.getRightDevice();
            selectedPortName = expandPortName (link.getLeftName());
        } else {
            localSwitch = link.getRightDevice();
            peerSwitch = link.getLeftDevice();
            selectedPortName = expandPortName (link.getLeftPort());
        }

        switchName = localSwitch.getIpAddress();
        hostName = localSwitch.getName();


        macAddresses = new ArrayList();
        linkList = new ArrayList();
        portNames = new ArrayList();
    }


    public void buildUi() {
        // host information components

        BoxPanel hostPanel = new BoxPanel(2);
        add (hostPanel);
        hostNameField = new LabelField ("Host Name:", hostName);
        hostPanel.add (hostNameField);

        // port information components
        portInfoPanel = new BoxPanel(2);
        portInfoPanel.setTitle ("Port Information");
        add (portInfoPanel);

        portCombo = new ChoiceField("Port:");
        portInfoPanel.add (portCombo);
        portCombo.addActionListener (this);
        portCombo.setEnabled (false);

        portGroupField = new LabelField("Port Group:", " ");
        portInfoPanel.add (portGroupField);
        speedField = new LabelField("Speed:", " ");
        portInfoPanel.add (speedField);
        duplexField = new LabelField("Duplex:", " ");
        portInfoPanel.add (duplexField);

        // address information components
        addressPanel = new BoxPanel(2);
        addressPanel.setTitle ("Address");
        add (addressPanel);
        vlanCombo = new ChoiceField("VLAN Id:");
        addressPanel.add (vlanCombo);
        vlanCombo.addActionListener (this);
        vlanCombo.setEnabled (true);
        stpField = new LabelField("STP:", " ");
        addressPanel.add (stpField);
        addressTypeCombo = new ChoiceField("Address Type:");
        addressPanel.add (addressTypeCombo);
        addressTypeCombo.addActionListener (this);
        addressTypeCombo.setEnabled (true);
        macAddressField = new ListField ("MAC Address:");
        addressPanel.add (macAddressField);

        addTableListener (this);
        initLinkList();
    }


    public void loadData (Component2 gui) throws CommandException {
        // The first address type is stored before updatePortList, because the MAC lookup that
        // updatePortList triggers lower-cases selectedAddressType.
        addressTypeCombo.setItems (localSwitch.getCli().getAllPorts());
        addressTypeCombo.setSelectedIndex (0);
        selectedAddressType = (String)addressTypeCombo.getSelectedItem();
        updatePortList();
    }


    public ArrayList getLinkList() {
        return linkList;
    }

    protected void initLinkList() {
        logger.log (hostName + " initLinkList,  selectedLink " + selectedLink);
        linkList.clear();

        // A link with status belongs to a numbered group, read from the local end's string. A
        // non-numeric string makes parseInt throw NumberFormatException.
        if (selectedLink.hasStatus()) {
            if (selectedLink.getLeftDevice() == localSwitch) {
                groupNumber = Integer.parseInt(selectedLink.getLeftStatus());
            } else if (selectedLink.getRightDevice() == localSwitch) {
                groupNumber = Integer.parseInt(selectedLink.getRightPort());
            } else
                logger.log (hostName + "-LinkPanelTask.initLinkList ERROR!");
                
            // The first end keeps each local link whose local-end group string, when not null or
            // empty, parses to the same number. The second end reuses the parent's list instead.
            if (isFirstEnd) {
                ListIterator i = localSwitch.getLinks().listIterator();
                while (i.hasNext()) {
                    LinkRecord link = (LinkRecord)i.next();
                    if (link.getLeftDevice() == localSwitch) {
                        String gn = (link.getLeftStatus());
                        if (gn != null && !gn.equals("")) {
                            if (Integer.parseInt(gn) == groupNumber)
                               linkList.add (link);
                        }
                    }
                    if (link.getRightDevice() == localSwitch) {
                        String gn = (link.getRightPort());
                        if (gn != null && !gn.equals("")) {
                            if (Integer.parseInt(gn) == groupNumber)
                               linkList.add (link);
                        }
                    }
                }
            } else
                linkList = parentPanel.getLinkList();

        } else {
            // Without status, only the selected link is listed, and group 0 means no group.
            groupNumber = 0;
            linkList.add (selectedLink);
        }


        logger.log ("initLinkList+GroupNumber " +  groupNumber +  " linkList.size() " + linkList.size());
    }


    /**
     * Parses a label such as "Gi1/2". The first letter picks the type (L, F, G or A in either
     * case; any other letter leaves the previous type). The single character before the first '/'
     * is the slot and everything after it is the port, giving GigabitEthernet, 1, 2 and
     * "GigabitEthernet1/2". The label needs a '/' with a digit before it and only digits after, or
     * substring or parseInt throws.
     */
    protected void parsePortName (String label) {
        int slash = label.indexOf ('/');
        switch (label.charAt(0)) {
            case 'L':
            case 'l': interfaceType = "LongReachEthernet"; break;
            case 'F':
            case 'f': interfaceType = "FastEthernet"; break;
            case 'G':
            case 'g': interfaceType = "GigabitEthernet"; break;
            case 'A':
            case 'a': interfaceType = "ATM"; break;
        }

        slotNumber = Integer.parseInt (label.substring (slash-1, slash));
        portNumber = Integer.parseInt (label.substring (slash+1, label.length()));

        if (slash <= label.length())
            selectedPortName = interfaceType + slotNumber + "/" + portNumber;
    }


    public void setParentPanel (LinkPanel parent) {
        parentPanel = parent;
    }


    /**
     * Lists the expanded local port of each link and throws Error for a link with neither end on
     * the local device. It then preselects the selected link's port, enables the combo only for
     * two or more ports and loads the chosen port through handlePortChange.
     */
    protected void updatePortList() {
        portNames.clear();

        ListIterator i = linkList.listIterator();

        while (i.hasNext()) {
            LinkRecord link = (LinkRecord)i.next();
            if (link.getLeftDevice() == localSwitch)
                portNames.add (expandPortName (link.getLeftName()));
            else if (link.getRightDevice() == localSwitch)
                portNames.add (expandPortName (link.getLeftPort()));
            else
                throw new Error (hostName + ".getPortName ERROR!");
        }

        portCombo.setItems (portNames);
        
        if (localSwitch == selectedLink.getLeftDevice())
            portCombo.setSelectedItem (expandPortName (selectedLink.getLeftName()));
        else
            portCombo.setSelectedItem (expandPortName (selectedLink.getLeftPort()));
        portCombo.setEnabled (portNames.size() > 1);
        handlePortChange();
    }



    /**
     * Needs a prior parsePortName. If the only VLAN entry contains "Invalid input", it marks the
     * VLAN combo and sets readOnlyError. Otherwise it selects the first VLAN and calls
     * handleAction directly, so the STP and MAC data follow.
     */
    protected void updatePortInformation () {
        PortSettings settings =
            localSwitch.getCli().getSpanningTreeEntry (switchName, interfaceType, slotNumber, portNumber);
        logger.log ("called getPortInformation.");

        if (groupNumber > 0)
            portGroupField.setValue (Integer.toString (groupNumber));
        else
            portGroupField.setValue (" ");

        speedField.setValue (settings.speed);
        duplexField.setValue (settings.duplex.toLowerCase());
            if (settings.vlanIds.size() == 1 && ((String)settings.vlanIds.get (0)).indexOf ("Invalid input") != -1 ) {
            vlanCombo.setError (false, "Not Supported in Read-Only mode.");
            readOnlyError = true;
        } else {

            vlanCombo.setItems (settings.vlanIds);
            vlanCombo.setSelectedIndex (0);
            handleAction (vlanCombo);
        }
    }

    protected void updateStpInfo () {
        // A VLAN named "routed" has no spanning tree, so no query is made.
        if (selectedVlan.equals ("routed")) {
            stpField.setValue ("-NA-");
        } else {
            String result = localSwitch.getCli().getSpanningTreeState (switchName, selectedVlan, interfaceType, slotNumber, portNumber);
            stpField.setValue (result.toLowerCase());
            // These checks overwrite the lower-cased reply: "no spanning tree info available"
            // becomes a short text, and "Invalid input" in any case blanks the field and sets
            // readOnlyError.
            if (result.startsWith ( "no spanning tree info available" ) ) 
                stpField.setValue ("No info available");             
            if ( result.toLowerCase().indexOf ( "Invalid input".toLowerCase() ) != -1 ) {
                stpField.setValue ("");
                readOnlyError = true;
            }
        }
        if (readOnlyError && !(isFirstEnd && readWrite) ) {
            showMessage ("The software version of the selected switch does not" +
                " support some of the CLI commands in read-only mode for this window.\n" +
                " You must have read-write access to this switch to display complete" +
                " information in this window.");
            readOnlyError = false;
        }
    }

    /**
     * With no VLAN or VLAN "routed", macEntries stays empty and the field gets an empty list. A
     * single entry containing "Invalid input" marks the field and sets readOnlyError, which is
     * reported at the next updateStpInfo, and returns before setItems.
     */
    protected void updateMacAddresses() {
       macAddresses.clear();
       ArrayList macEntries = new ArrayList();
       if ( !(selectedVlan == null) ) {
           if (!selectedVlan.equals ("routed"))
           macEntries = localSwitch.getCli().getSpanningTreeInfo (
                switchName, selectedAddressType.toLowerCase(), interfaceType, slotNumber, portNumber, selectedVlan);
       }
       if (macEntries.size() == 1 && ((String)macEntries.get (0)).indexOf ("Invalid input") != -1) {
            macAddressField.setError (false, "Not Supported in Read-Only mode.");
            readOnlyError = true;
            return;
        }

        for (ListIterator i = macEntries.listIterator(); (i != null) && i.hasNext(); ) {
            macAddresses.add (new ListEntry ((String)i.next()));
        }

       macAddressField.setItems (macAddresses);
    }


    /**
     * An address type change refreshes only the MAC data, because the STP query does not take the
     * address type.
     */
    public void handleAction (Component2 gui) {
        if (gui == portCombo) {
           handlePortChange();
        } else if (gui == vlanCombo) {
            logger.log (hostName + " handleVLANIdComboChange");
            selectedVlan = (String)vlanCombo.getSelectedItem();
            updateStpInfo();
            updateMacAddresses();
        } else if (gui == addressTypeCombo) {
            logger.log (hostName + " handleAddressTypeComboChange");
            selectedAddressType = (String)addressTypeCombo.getSelectedItem();
            updateMacAddresses();
        }
    }


    /**
     * findLinkByPortName throws Error when no link matches. Telling the parent afterwards keeps
     * both panels on the same link; selectLinkPort does nothing for a link the receiving panel
     * already holds.
     */
    protected void handlePortChange() {
        logger.log (hostName + " handlePortComboChange");

        parsePortName ((String)portCombo.getSelectedItem());
        logger.log ("peerCS" + peerSwitch);

        selectedLink = findLinkByPortName (selectedPortName);
        
        updatePortInformation();

        if (selectedLink == null)
            throw new Error (hostName + ".selectedLink is null");
        if (parentPanel != null)
           parentPanel.selectLinkPort (selectedLink);
    }


    /**
     * Checks each link that touches the local device against its expanded getLeftName and
     * getLeftPort strings and returns the first match. No match throws Error, so this never
     * returns null.
     */
    protected LinkRecord findLinkByPortName (String name) {
        ListIterator i = linkList.listIterator();

        while (i.hasNext()) {
            LinkRecord link = (LinkRecord)i.next();
            if (link.getLeftDevice() == localSwitch) {
                if ( expandPortName (link.getLeftName()).equals( name ) )
                   return link; 
                else if ( expandPortName (link.getLeftPort()).equals( name ) )
                   return link;
            } else if (link.getRightDevice() == localSwitch) {
                if ( expandPortName (link.getLeftName()).equals( name ) )
                    return link;
                else if ( expandPortName (link.getLeftPort()).equals( name ) )
                    return link;
            }
        }
        throw new Error ("Could not find link specified");

    }


    public void selectLinkPort (LinkRecord link) {
        if (link != selectedLink) {
            if (localSwitch == link.getLeftDevice())
                portCombo.selectItem (expandPortName ( link.getLeftName()));
            else
                portCombo.selectItem (expandPortName ( link.getLeftPort()));
            handlePortChange();
        }
    }


    /**
     * Expands by the interface letter, keeping one character before the first '/' and all after
     * it: "Fa0/1" gives "FastEthernet0/1", and "Gi1/0/3" gives "GigabitEthernet1/0/3". Null, empty
     * and slash-free names come back unchanged.
     */
    protected String expandPortName (String name) {
        if (name == null || name.length() < 1)
            return name;
        
        int slash = name.indexOf ('/');
        String type = null;
        switch (name.charAt(0)) {
            case 'L':
            case 'l': type = "LongReachEthernet"; break;
            case 'F':
            case 'f': type = "FastEthernet"; break;
            case 'G':
            case 'g': type = "GigabitEthernet"; break;
            case 'A':
            case 'a': type = "ATM"; break;
        }
        if (slash == -1)
           return name;
        else
           return type + name.substring (slash-1, slash) + "/" + name.substring (slash+1, name.length());
    }
}
