/*
 * Holds one interface's name, type, address, mask, vlan and speed. These are set only through the
 * constructors, and getters expose the name, type, speed and address.
 */
package unnamed;

/**
 * Represents an interface and the values it contains.
 * 
 *
 */
public class Interface {

	private String name;
	private String type;
	private String address;
	private String mask;
	private String vlan;
	private String speed;
	
	/**
	 * Leaves every field null.
	 */
	public Interface() { }
	
	public Interface(String name, String type, String address,
									 String mask, String vlan, 
									 String speed) {
		this.name = name;
		this.type = type;
		this.address = address;
		this.mask = mask;
		this.vlan = vlan;
		this.speed = speed;		
	}
  
	/**
	 * Leaves mask and vlan null.
	 */
	public Interface(String name, String type, String address, String speed) {
		this.name = name;
		this.type = type;
		this.address = address;
		this.speed = speed;		
	}

	public String getName() {
		return name;
	}
	
	public String getType() {
		return type;}

	public String getSpeed() {
		return speed;
	}

	public String getAddress() {
		return address;
	}
}
