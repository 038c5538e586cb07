/*
 * Holds one trap setting: a name, a value, an extra string of enabled categories, a nullable
 * on/off flag per category and an optional UDP port. applyOptions fills the flags and extra from a
 * Vector of selectable items, and toTrapNames lists the categories that are on. equals, matches,
 * clone and copyFrom let the setting be compared and copied through the Selectable interface. A
 * null flag means applyOptions never saw that category, which is different from false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class TrapConfig implements Selectable {

  private String name;
	
  private String value;

	// a trap parameter
	private String extra;

  // Trap catagories:

  // authentication:
  private Boolean authentication = null;
  // bsc:
  private Boolean bsc = null;
  // c2900:
  private Boolean c2900 = null;
  // cluster:
  private Boolean cluster = null;
  // config:
  private Boolean config = null;
  // entity:
  private Boolean entity = null;
  //hsrp:
  private Boolean hsrp = null;
  // link-up-down ("linkUpDown") :
  private Boolean linkUpDown = null;
  // rtr:
  private Boolean rtr = null;
  // snmp:
  private Boolean snmp = null;
  // tty:
  private Boolean tty = null;
  // (address) violation address-violation:
  private Boolean addressViolation = null;
  // vlan-membership:
  private Boolean vlanMembership = null;
  // vtp:
  private Boolean vtp = null;
  // port:
  private Long udpPort = null;

	/**
	 * Leaves extra null, so toString prints only name and value until applyOptions runs.
	 */
	public TrapConfig(String args1,String args2) {
			name = args1;
			value = args2;
	}

	/**
	 * Takes extra as given; applyOptions later rebuilds it.
	 */
	public TrapConfig(String args1,String args2,String args3) {
        this.name = args1;
        this.value = args2;

        this.extra = args3;
	}
  
	/**
	 * Rebuilds extra from scratch: the text of each selected item followed by a space. Example:
	 * selected authentication and tty give "authentication tty ". Each recognised item sets its
	 * flag to its selected state, so unselected ones become false rather than staying null. Items
	 * that are not ColumnLayout are skipped. Unrecognised texts still add to extra when selected,
	 * but set no flag.
	 */
	public void applyOptions(Vector v) {
    Iterator it = v.iterator();
    Object item = null;

    extra = ""; // reset
    try {

      while (it.hasNext()) {
        item = it.next();
        if ( !(item instanceof ColumnLayout) )
          continue;
        ColumnLayout xbox = (ColumnLayout)item;

        String param = xbox.getText();
        boolean toggle = xbox.isSelected();
        if (toggle) { // If this option is enabled...
          extra = extra + param + " ";
        }

        if (param.equals("authentication"))
          authentication = new Boolean(toggle);
        else if (param.equals("bsc"))
          bsc = new Boolean(toggle);
        else if (param.equals("c2900"))
          c2900 = new Boolean(toggle);
        else if (param.equals("cluster"))
          cluster = new Boolean(toggle);
        else if (param.equals("config"))
          config = new Boolean(toggle);
        else if (param.equals("entity"))
          entity = new Boolean(toggle);
        else if (param.equals("hsrp"))
          hsrp = new Boolean(toggle);
        else if (param.equals("link-up-down"))
          linkUpDown = new Boolean(toggle);
        else if (param.equals("rtr"))
          rtr = new Boolean(toggle);
        else if (param.equals("snmp"))
          snmp = new Boolean(toggle);
        else if (param.equals("tty"))
          tty = new Boolean(toggle);
        else if (param.equals("address-violation"))
          addressViolation = new Boolean(toggle);
        else if (param.equals("vlan-membership"))
          vlanMembership = new Boolean(toggle);
        else if (param.equals("vtp"))
          vtp = new Boolean(toggle);


      }
    } catch (ClassCastException e) {
      // The udp-port value object:
      ValueHolder vah = (ValueHolder)item;
      udpPort = vah.getLongValue();

    }
	  // Nothing selected is recorded as "all".
	  if (extra.length() == 0) {
	    extra = "all";
    }
  }

  /**
   * Lists the categories whose flag is true, in fixed field order. Several names differ from the
   * option text: link-up-down becomes linkUpDown, address-violation becomes violation and
   * vlan-membership becomes vlan. udp-port is listed whenever a port was set, whatever its value.
   */
  public String[] toTrapNames() {
    ArrayList x = new ArrayList();
    if ((authentication != null) && authentication.booleanValue()) x.add("authentication");
    if ((bsc != null) && bsc.booleanValue()) x.add("bsc");
    if ((c2900 != null) && c2900.booleanValue()) x.add("c2900");
    if ((cluster != null) && cluster.booleanValue()) x.add("cluster");
    if ((config != null) && config.booleanValue()) x.add("config");
    if ((entity != null) && entity.booleanValue()) x.add("entity");
    if ((hsrp != null) && hsrp.booleanValue()) x.add("hsrp");
    if ((linkUpDown != null) && linkUpDown.booleanValue()) x.add("linkUpDown");
    if ((rtr != null) && rtr.booleanValue()) x.add("rtr");
    if ((snmp != null) && snmp.booleanValue()) x.add("snmp");
    if ((tty != null) && tty.booleanValue()) x.add("tty");
    if ((addressViolation != null) && addressViolation.booleanValue()) x.add("violation");
    if ((vlanMembership != null) && vlanMembership.booleanValue()) x.add("vlan");
    if ((vtp != null) && vtp.booleanValue()) x.add("vtp");
    if ((udpPort != null)) x.add("udp-port");

    return (String[])x.toArray(new String[0]);
  }

	public String getName() { return name; }

	public String getValue() { return value; }
	
	/**
	 * Example: name "traps", value "enable" and extra "all" give "traps enable all". A null name
	 * makes the StringBuffer constructor throw NullPointerException.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(name);
		if (value != null)
			buffer.append(' ').append(value);
		if (extra != null)
			buffer.append(' ').append(extra);
		return buffer.toString();
	}
	
	/**
	 * Names must be equal, and values are compared only when both are non-null, so a null value on
	 * either side does not make the objects unequal. Each flag must be null on both sides or hold
	 * equal values. Extra is not compared.
	 */
	public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(this.getClass()))
			return false;
		TrapConfig rv1 = (TrapConfig)o;
		boolean later = true;

    boolean firster = name.equals(rv1.name);
    if (value != null & rv1.value != null)
      later = value.equals(rv1.value);

    if (!firster || !later)
      return false;

    // A port set here must equal the other's. The final clause covers a null port here, which
    // passes only when the other's is null too.
    if (udpPort != null)
      if (!udpPort.equals(rv1.udpPort))
        return false;

    try {

      // When this flag is null and the other's is not, the equals call throws
      // NullPointerException, which is caught below and yields false.
      return (((authentication == null && rv1.authentication == null) || authentication.equals(rv1.authentication)) &&
          ((bsc == null && rv1.bsc == null) || bsc.equals(rv1.bsc)) &&
          ((c2900 == null && rv1.c2900 == null) || c2900.equals(rv1.c2900)) &&
          ((cluster == null && rv1.cluster == null) ||cluster.equals(rv1.cluster)) &&
          ((config == null && rv1.config == null) || config.equals(rv1.config)) &&
          ((entity == null && rv1.entity == null) || entity.equals(rv1.entity)) &&
          ((hsrp == null && rv1.hsrp == null) || hsrp.equals(rv1.hsrp)) &&
          ((linkUpDown == null && rv1.linkUpDown == null) || linkUpDown.equals(rv1.linkUpDown)) &&
          ((rtr == null && rv1.rtr == null) || rtr.equals(rv1.rtr)) &&
          ((snmp == null && rv1.snmp == null) || snmp.equals(rv1.snmp)) &&
          ((tty == null && rv1.tty == null) || tty.equals(rv1.tty)) &&
          ((addressViolation == null && rv1.addressViolation == null) || addressViolation.equals(rv1.addressViolation)) &&
          ((vlanMembership == null && rv1.vlanMembership == null) || vlanMembership.equals(rv1.vlanMembership)) &&
          ((vtp == null && rv1.vtp == null) || vtp.equals(rv1.vtp)) &&
          ((udpPort == null && rv1.udpPort == null) || udpPort.equals(rv1.udpPort)) );

    } catch (Exception e) { // one side is null
      return false;
    }

	}

	/**
	 * Looser than equals: only the name and value count, and a null value matches only another
	 * null value.
	 */
	public boolean matches(Selectable other) {
		if (other == null || !other.getClass().equals(this.getClass())) {
			return false;
		}
		TrapConfig rv = (TrapConfig)other;	
		return (name.equals(rv.name) &&
						(value == null ? rv.value == null : value.equals(rv.value)));
	}
	
	/**
	 * Shallow copy. All fields are Strings, Booleans or a Long, so the copy shares them, but none
	 * can be changed in place. Returns null, after printing the stack trace, if cloning is
	 * refused.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) { 
			e.printStackTrace(); 
		}
		return o;
	}
	
	/**
	 * Overwrites every field with the other's, including flags and port. The cast throws
	 * ClassCastException if other is not a TrapConfig.
	 */
	public void copyFrom(Selectable other) {
		TrapConfig rv = (TrapConfig)other;
		name = rv.name;
		value = rv.value;
    extra = rv.extra;

    authentication = rv.authentication;
    bsc = rv.bsc;
    c2900 = rv.c2900;
    cluster = rv.cluster;
    config = rv.config;
    entity = rv.entity;
    hsrp = rv.hsrp;
    linkUpDown = rv.linkUpDown;
    rtr = rv.rtr;
    snmp = rv.snmp;
    tty = rv.tty;
    addressViolation = rv.addressViolation;
    vlanMembership = rv.vlanMembership;
    vtp = rv.vtp;
    udpPort = rv.udpPort;
	}
}
