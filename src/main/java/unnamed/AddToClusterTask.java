/*
 * Lets the user add switches to an existing cluster through a two-sided list panel. Each refresh
 * reads the "clusterdata" adapter from the session callbacks and wraps its candidate devices as
 * ClusterCandidate items, pre-distributing those found in the session's entry index. On apply,
 * each item from getLeftItems is sent with the optional password, one add at a time. Failures are
 * collected and shown together, and the cluster data task (plus "clusterLED" when the front panel
 * view is checked) is registered again afterwards. validateTask caps the cluster at 16 devices.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to insert a list of devices into an existing cluster.
 *
 * <P/>The candidate list contains switches that can be added to the
 * cluster.  Modifying the contents of this list causes add commands
 * to be issued.  Device-level failures are handled locally.
 *
 * @see unnamed.ClusterCandidate
 */

public class AddToClusterTask extends BasePanel implements SelectionListener {

    protected ListSelectionPanel candidateList;
    protected PasswordCellEditor passwordField;
    protected List existingMembers = null;
    /**
     * False until the first refresh, so only later refreshes invalidate the cached cluster data
     * before reading it.
     */
    protected boolean hasRun = false;
    /**
     * Static, so refreshLog swaps the logger for every instance of this task at once.
     */
    private static AbstractLogger log = AbstractLogger.getLogger(1);

    public void refreshLog() {
        log = AbstractLogger.getLogger(2);
    }

    public AddToClusterTask(HelpSession ss) {
        super(ss);

        // The panel becomes ready only when the index yields at least one entry; otherwise
        // existingMembers stays null and nothing is pre-distributed.
        EntryIndex index = new EntryIndex(ss.getContents());
        List members = index.getAllMatching(null);

        if(members.size() > 0) {
            existingMembers = members;
            setReady(true);
        }
    }

    public void build() {
        setTitle("Add To Cluster");
        setHelpId("adddev");

        // Candidate list

        candidateList = new ListSelectionPanel("Current Candidates",
                              "Add To Cluster", null, null);
        candidateList.setControlsEnabled(true);
        addField(candidateList);

        // Password text field

        BoxPanel bp = new BoxPanel(2);
        passwordField = new PasswordCellEditor("Password", 32, "");
        passwordField.setRequired(false);
        bp.addField(passwordField);
        addField(bp);

        candidateList.addListener(this);
        candidateList.addListener(this);
        candidateList.addListener(this);
    }

    public void updateMirrorFromDevice(Component2 c)
                    throws TaskException {
        if(c != candidateList)
            return;

        List cands = new ArrayList();
        Device comdev;
        Iterator devs = null;
        List first = new ArrayList();

        try {
            ClusterData cdata;
            // On the first call the adapter is read as is; on every later call "clusterdata" is
            // invalidated before the get.
            if(hasRun) {
                (super.session.getCallbacks()).invalidateAdapter("clusterdata");
            } else {
                hasRun = true;
            }
            cdata = (ClusterData)
                (super.session.getCallbacks()).get("clusterdata");
            devs = (cdata.getCandidates()).iterator();
        } catch(Exception e) {
            log.error("AddToClusterTask: updateMirrorFromDevice failed"
                        + " - " + e.getMessage());
            return;
        }

        while(devs.hasNext()) {
            comdev = (Device)devs.next();
            ClusterCandidate cand = new ClusterCandidate(comdev);

            cands.add(cand);
            if(existingMembers != null) {
                // Membership is decided by the list's contains on the Device itself, not by
                // ClusterCandidate.equals.
                if(existingMembers.contains(comdev)) {
                    first.add(cand);
                }
            }
        }

        // distribute receives only candidates already in existingMembers, as wrapper objects from
        // the cands list.
        candidateList.setItems(cands);
        candidateList.distribute(first);
    }

    public boolean updateDeviceFromMirror(Component2 c)
                    throws TaskException {
        if(c != candidateList)
            return true;

        List cand = candidateList.getLeftItems();
        List retry = new ArrayList();
        Iterator candIter = cand.iterator();
        ClusterData cdata;

        try {
            cdata = (ClusterData)
                (super.session.getCallbacks()).get("clusterdata");
        } catch(Exception e) {
            log.error("AddToClusterTask: updateDeviceFromMirror failed"
                        + " - " + e.getMessage());
            return false;
        }

        while(candIter.hasNext()) {
            ClusterCandidate candidate = (ClusterCandidate)candIter.next();
            try {
                // The device key is passed as the MAC argument, and the password text is sent even
                // when it is empty.
                cdata.getCommander().getClusterCommands().
                    addMemberByMac(candidate.getDevice().getKey(),
                             passwordField.getText());
                candidateList.addItem(candidate);
            } catch(ApiException ae) {
                // A failing device does not stop the loop; its error is kept as "name: message"
                // and the remaining candidates are still tried.
                retry.add(candidate.getDevice().getName()
                    + ": " + ae.getMessage());
            }
        }

        // All failures go into one dialog, separated by <P>. The password is cleared only when
        // every add succeeded and it was not empty, so a failed attempt keeps it for another try.
        if(retry.size() > 0) {
            Iterator msgIter = retry.iterator();
            String alertStr = "";
            log.log("AddToClusterTask: updateDeviceFromMirror failed.");
            while(msgIter.hasNext()) {
                alertStr += (String)(msgIter.next()) + "<P>";
                log.log(alertStr);
            }
            showError(alertStr);
        } else if(!passwordField.getText().equals("")) {
            passwordField.setFieldText("");
        }

        // Registered even after failures, so devices that were added are still picked up.
        super.session.getCallbacks().registerTask("clusterdata");
        if((super.session.getDocument()).isItemChecked(
                    ">View>Front Panel..."))
            (super.session.getCallbacks()).registerTask(
                "clusterLED");

        if(retry.size() > 0)
            return false;

        return true;
    }

    public void validateTask(Component2 c) {
        if(c != candidateList)
            return;

        ClusterData cdata;

        try {
            cdata = (ClusterData)
                (super.session.getCallbacks()).get("clusterdata");
        } catch(Exception e) {
            log.error("AddToClusterTask: updateMirrorFromDevice failed"
                        + " - " + e.getMessage());
            return;
        }

        // Counts selected items plus current members, e.g. 3 selected and 14 members gives 17,
        // which sets the error; exactly 16 clears it.
        int totSize = candidateList.getLeftItems().size()
                        + cdata.getMembers().size();
        if(totSize > 16)
            candidateList.setStatus(true, "Cluster size "
                + "is limited to 16 devices");
        else
            candidateList.setStatus(false, null);
    }
}
