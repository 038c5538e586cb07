/*
 * Lets the user remove members from an existing cluster through a two-sided list panel. Each
 * refresh reads the members from the "clusterdata" adapter, skips the command switch and
 * pre-distributes the members found in the session's entry index. On apply, each item from
 * getLeftItems is removed one at a time through the commander's cluster commands. Failures are
 * only logged, unlike the add task, yet they still make the apply return false. Cluster data (and
 * "clusterLED" when the front panel view is checked) is registered again in every case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to delete a list of devices from an existing cluster.
 *
 * <P/>The candidate list contains switches that can be deleted
 * from the cluster.  Modifying the contents of this list causes
 * the corresponding commands to be issued.  Device-level failures
 * are handled locally.
 *
 * @see unnamed.ClusterCandidate
 */

public class RemoveFromClusterTask extends BasePanel {

    protected ListSelectionPanel candidateList;
    protected List existingMembers = null;
    private static AbstractLogger log = AbstractLogger.getLogger(2);
    /**
     * False until the first refresh, so later refreshes invalidate "clusterdata" before reading
     * it.
     */
    protected boolean hasRun = false;

    public void refreshLog() {
        log = AbstractLogger.getLogger(2);
    }

    public RemoveFromClusterTask(HelpSession ss) {
        super(ss);

        EntryIndex index = new EntryIndex(ss.getContents());
        // The panel becomes ready only when the index yields at least one entry.
        List members = index.getAllMatchingAny(null);

        if(members.size() > 0) {
            existingMembers = members;
            setReady(true);
        }
    }

    public void build() {
        setTitle("Remove From Cluster");
        setHelpId("removdev");

        // Candidate list

        candidateList = new ListSelectionPanel(
                    "Current Members", "Remove From Cluster", null, null);
        candidateList.setControlsEnabled(true);
        addField(candidateList);

        candidateList.addListener((TableListener)this);
        candidateList.addListener((ActionListener2)this);
    }

    public void updateMirrorFromDevice(Component2 c)
                    throws TaskException {
        if(c != candidateList)
            return;

        List cands = new ArrayList();
        Device comdev;
        Iterator devList;
        List first = new ArrayList();

        try {
            ClusterData cdata;
            // After the first refresh, the cached adapter is invalidated before the members are
            // read.
            if(hasRun) {
                (super.session.getCallbacks()).invalidateAdapter("clusterdata");
            } else {
                hasRun = true;
            }
            cdata = (ClusterData)
                (super.session.getCallbacks()).get("clusterdata");
            devList = (cdata.getMembers()).iterator();
        } catch(Exception e) {
            log.log("RemoveFromClusterTask: updateMirrorFromDevice"
                        + " failed - " + e);
            return;
        }

        while(devList.hasNext()) {
            comdev = (Device) (devList.next());
            // The command switch is never offered, so it cannot be removed through this panel.
            if(comdev.isCommandSwitch())
                continue;

            ClusterCandidate cand = new ClusterCandidate(comdev);

            cands.add(cand);
            if(existingMembers != null) {
                // Pre-distribution checks the Device against the index entries, not the
                // ClusterCandidate wrapper.
                if(existingMembers.contains(comdev)) {
                    first.add(cand);
                }
            }
        }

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
            log.error("RemoveFromClusterTask: updateDeviceFromMirror"
                        + " failed - " + e);
            return false;
        }

        while(candIter.hasNext()) {
            ClusterCandidate candidate = (ClusterCandidate)candIter.next();
            try {
                // removeMember is given the device's getSlotCount value as decimal text.
                int id = (candidate.getDevice()).
                                getSlotCount();
                String idStr = Integer.toString(id);
                cdata.getCommander().getClusterCommands().removeMember(idStr);
                candidateList.addItem(candidate);
            } catch(ApiException ae) {
                // One failing member does not stop the loop; its error is kept as "name: message".
                retry.add(candidate.getDevice().getName()
                    + ": " + ae.getMessage());
            }
        }

        // Errors go only to the log; no dialog is shown here.
        if(retry.size() > 0) {
            Iterator msgIter = retry.iterator();
            log.log("RemoveFromClusterTask: updateDeviceFromMirror failed.");
            while(msgIter.hasNext())
                log.log((String)(msgIter.next()));
        }

        (super.session.getCallbacks()).registerTask("clusterdata");
        if((super.session.getDocument()).isItemChecked(
                ">View>Front Panel..."))
            super.session.getCallbacks().registerTask("clusterLED");

        if(retry.size() > 0)
            return false;

        return true;
    }
}
