package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  Holds the port status of each cluster member
 */
public final class ClusterLedData extends DateHolder {
    List entries = new ArrayList();

    /**
     *  Add an entry to the cluster status list
     *
     * @param  entry  The port status to be added
     */
    synchronized void add(PortStatus entry) {
        // Synchronized so entries can be appended from more than one thread.
        entries.add(entry);
    }

    /**
     *  Gets the entries attribute of the ClusterLedData object
     *
     * @return    The entries value
     */
    public List getEntries() {
        // Read-only view of the live list, so entries added later show through it.
        return Collections.unmodifiableList(entries);
    }

    /**
     *  Gets the string representation for debugging
     *
     * @return    one line block per entry
     */
    public String toString() {
        Iterator it = entries.iterator();
        StringBuffer buf = new StringBuffer();
        while (it.hasNext())
            buf.append(((PortStatus) it.next()).toString()).append("\n");
        return buf.toString();
    }
}
