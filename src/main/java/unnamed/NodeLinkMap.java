package unnamed;

import java.util.Hashtable;

/**
 * The links of one node of the topology, by the node at their other end (LinkMap).
 */
public class NodeLinkMap extends Hashtable {
}
