package unnamed;

/**
 * One standby (HSRP) group of an interface, as read from "show standby
 * brief" and "show standby" by HsrpBriefParser.
 */
public class HsrpEntry {
	String interfaceName;
	String group;
	String priority;
	String preempt;
	String state;
	String activeAddress;
	String standbyAddress;
	String virtualAddress;
	String name;

	public HsrpEntry() {
	}
}
