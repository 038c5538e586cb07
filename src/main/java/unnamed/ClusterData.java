package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ClusterData holds what ClusterAdapter read from the command switch: the
 * cluster name, the command switch and the members (the devices of the
 * front panel view), the candidates, the neighbours, the relays and the
 * links between them. It is the data of the "clusterdata" adapter.
 *
 * @see ClusterAdapter
 */
public class ClusterData extends DateHolder {

    // filled in by ClusterAdapter
    String clusterName = "";
    String hostAddress = "";
    boolean isCommander = false;
    String orderString = "";
    int[] memberOrder = null;
    int relayCount = 0;

    // every device, in the order found
    List switches = new ArrayList();
    // command switch and members (switch types 1, 2 and 8)
    List members = new ArrayList();
    // candidates (switch type 3)
    List candidates = new ArrayList();
    // relays (switch type 9)
    List relays = new ArrayList();
    // everything else: not qualified, other clusters, phones, access points, CPEs
    List neighbors = new ArrayList();
    List links = new ArrayList();

    public ClusterData() {
    }

    // devices (the lists handed out are copies: the adapter adds devices
    // while it walks the switches, views walk them while LEDs are read)

    public void addSwitch(Device device) throws SwitchException {
        if (device == null) {
            throw new SwitchException("ClusterData: a null device cannot be added.");
        }
        if (switches.contains(device)) {
            throw new SwitchException("ClusterData: the device [" + device.getName() +
                                      "] is already part of the cluster data.");
        }
        switches.add(device);
        classify(device);
    }

    public void removeSwitch(Device device) {
        switches.remove(device);
        members.remove(device);
        candidates.remove(device);
        relays.remove(device);
        neighbors.remove(device);
    }

    private void classify(Device device) {
        int type = device.getSwitchType();

        if (type == 1 || type == 2 || type == 8) {
            members.add(device);
        }
        else if (type == 3) {
            candidates.add(device);
        }
        else if (type == 9 || device instanceof RelaySwitch) {
            relays.add(device);
        }
        else {
            neighbors.add(device);
        }
    }

    public Device findSwitchByKey(String key) {
        if (key == null) {
            return null;
        }
        for (Iterator i = switches.iterator(); i.hasNext(); ) {
            Device device = (Device) i.next();
            if (key.equals(device.getKey())) {
                return device;
            }
        }
        return null;
    }

    // members are numbered by the command switch (the number is kept in slotCount)
    public Device findSwitchByEsn(int esn) {
        for (Iterator i = members.iterator(); i.hasNext(); ) {
            Device device = (Device) i.next();
            if (device.getSlotCount() == esn) {
                return device;
            }
        }
        return null;
    }

    public Device getDevice(String key) {
        return findSwitchByKey(key);
    }

    public List getSwitches() {
        return new ArrayList(switches);
    }

    public List getAllDevices() {
        return new ArrayList(switches);
    }

    public List getItems() {
        return new ArrayList(switches);
    }

    public List getMembers() {
        return new ArrayList(members);
    }

    public List getDevices() {
        return new ArrayList(members);
    }

    public List getCandidates() {
        return new ArrayList(candidates);
    }

    public List getNeighbors() {
        return new ArrayList(neighbors);
    }

    public List getRelays() {
        return new ArrayList(relays);
    }

    public boolean hasMembers() {
        return members.size() > 1;
    }

    // the command switch: the member in the command role, or the
    // switch CMS runs on when there is no cluster
    public Device getCommander() {
        for (Iterator i = members.iterator(); i.hasNext(); ) {
            Device device = (Device) i.next();
            if (device.isCommandSwitch()) {
                return device;
            }
        }
        if (members.size() > 0) {
            return (Device) members.get(0);
        }
        if (switches.size() > 0) {
            return (Device) switches.get(0);
        }
        return null;
    }

    public Device getCommandSwitch() {
        return getCommander();
    }

    public Device getSwitch() {
        return getCommander();
    }

    public Device getCommonSwitch() {
        return getCommander();
    }

    public Device getCurrentSwitch() {
        return getCommander();
    }

    public Device getMasterSwitch() {
        return getCommander();
    }

    public Device getDevice() {
        return getCommander();
    }

    public Device getConnectedPorts() {
        return getCommander();
    }

    // links

    // a link names its devices by key: rightName is the key of the left
    // device, rightDeviceName the key of the right device
    public void addLink(LinkRecord link) throws SwitchException {
        if (link.leftDevice == null) {
            link.leftDevice = findSwitchByKey(link.rightName);
        }
        if (link.rightDevice == null) {
            link.rightDevice = findSwitchByKey(link.rightDeviceName);
        }
        if (link.leftDevice == null || link.rightDevice == null) {
            throw new SwitchException("ClusterData: the devices [" + link.rightName + "] and [" +
                                      link.rightDeviceName + "] of a link are not both known.");
        }
        if (link.leftDevice == link.rightDevice) {
            throw new SwitchException("ClusterData: the link of [" + link.leftDevice.getName() +
                                      "] leads to itself.");
        }
        links.add(link);
        link.leftDevice.addLink(link);
        link.rightDevice.addLink(link);
    }

    public void removeLink(LinkRecord link) {
        links.remove(link);
        if (link.leftDevice != null) {
            link.leftDevice.removeLink(link);
        }
        if (link.rightDevice != null && link.rightDevice != link.leftDevice) {
            link.rightDevice.removeLink(link);
        }
    }

    public List getLinks() {
        return new ArrayList(links);
    }

    // the devices linked to the device
    public List getLinks(Device device) {
        List answer = new ArrayList();
        for (Iterator i = links.iterator(); i.hasNext(); ) {
            LinkRecord link = (LinkRecord) i.next();
            Device other = link.leftDevice == device ? link.rightDevice : link.rightDevice == device ? link.leftDevice : null;
            if (other != null && !answer.contains(other)) {
                answer.add(other);
            }
        }
        return answer;
    }

    public List getLinksBetween(Device first, Device second) {
        List answer = new ArrayList();
        for (Iterator i = links.iterator(); i.hasNext(); ) {
            LinkRecord link = (LinkRecord) i.next();
            if ((link.leftDevice == first && link.rightDevice == second) ||
                (link.leftDevice == second && link.rightDevice == first)) {
                answer.add(link);
            }
        }
        return answer;
    }

    public LinkRecord findLink(Device first, Device second) {
        List between = getLinksBetween(first, second);
        if (between.size() == 0) {
            return null;
        }
        return (LinkRecord) between.get(0);
    }

    // the left device has the port leftName, the right device the port leftPort
    public LinkRecord findLink(Device left, String leftPort, Device right, String rightPort) {
        for (Iterator i = links.iterator(); i.hasNext(); ) {
            LinkRecord link = (LinkRecord) i.next();
            if (link.leftDevice == left && link.rightDevice == right &&
                link.getLeftName().equalsIgnoreCase(leftPort == null ? "" : leftPort) &&
                link.getLeftPort().equalsIgnoreCase(rightPort == null ? "" : rightPort)) {
                return link;
            }
        }
        return null;
    }

    // cluster

    // read from the command switch of a cluster (a member switch is read
    // as a stand-alone switch)
    public boolean isClustered() {
        return isCommander;
    }

    public boolean isEnabled() {
        return isClustered();
    }

    public boolean isClusterEnabled() {
        return isClustered();
    }

    public boolean hasTopology() {
        return isClustered();
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getClusterId() {
        return clusterName;
    }

    public String getName() {
        return clusterName;
    }

    public String getId() {
        if (isClustered()) {
            return clusterName;
        }
        return hostAddress;
    }

    public boolean hasRootName() {
        return isClustered();
    }

    public String getRootName() {
        return clusterName;
    }

    public String getSwitchIp() {
        return hostAddress;
    }

    public int[] getSwitchOrder() {
        return memberOrder;
    }

    // same cluster with the same members (model, state, order): the front
    // panel view need not be rebuilt
    public boolean isEquivalent(ClusterData other) {
        if (other == null) {
            return false;
        }
        if (!getId().equals(other.getId())) {
            return false;
        }
        String order = orderString == null ? "" : orderString;
        String otherOrder = other.orderString == null ? "" : other.orderString;
        if (!order.equals(otherOrder)) {
            return false;
        }
        if (members.size() != other.members.size()) {
            return false;
        }
        for (int i = 0; i < members.size(); i++) {
            Device mine = (Device) members.get(i);
            Device theirs = (Device) other.members.get(i);
            if (!mine.getKey().equals(theirs.getKey()) ||
                !mine.getTypeName().equals(theirs.getTypeName()) ||
                !mine.getName().equals(theirs.getName()) ||
                mine.isUp() != theirs.isUp()) {
                return false;
            }
        }
        return true;
    }

    // sorts the devices again into members, candidates, neighbours and
    // relays by their current role (into new lists, so that views
    // iterating the old ones are not disturbed)
    public void refresh() {
        List all = new ArrayList(switches);
        members = new ArrayList();
        candidates = new ArrayList();
        relays = new ArrayList();
        neighbors = new ArrayList();
        for (Iterator i = all.iterator(); i.hasNext(); ) {
            classify((Device) i.next());
        }
    }

    // puts the front panel LED mode of every device back to the first one
    public void reset() {
        for (Iterator i = switches.iterator(); i.hasNext(); ) {
            ((Device) i.next()).setLayoutMode(0);
        }
    }
}
