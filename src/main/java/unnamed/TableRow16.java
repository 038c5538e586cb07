/*
 * Holds sixteen string values describing one device, its identity and its network and system
 * settings, in fixed positions of a ValueRecord. Each getter and setter reads or writes one
 * position through get and set.
 */
package unnamed;

class TableRow16 extends ValueRecord
{

    TableRow16(String name, String model, String serial, String version,
	       String image, String location, String contact,
	       String description, String address, String mask, String gateway,
	       String domain, String hostname, String sysContact,
	       String sysLocation, String comments)
    {
	// Positions follow parameter order, 0 for name through 15 for comments. Only positions 8 to 15
	// turn null into "", so address through comments start out non-null while name through
	// description keep whatever was passed, null included.
	super(new String[] { name, model, serial, version, image, location,
			     contact, description,
			     address != null ? address : "",
			     mask != null ? mask : "",
			     gateway != null ? gateway : "",
			     domain != null ? domain : "",
			     hostname != null ? hostname : "",
			     sysContact != null ? sysContact : "",
			     sysLocation != null ? sysLocation : "",
			     comments != null ? comments : "" }, new int[] { 0 });
    }

    /**
     * Name and version have no setter in this class, so positions 0 and 3 are changed only through
     * the inherited set.
     */
    public String getName()
    {
	return (String) get(0);
    }

    public String getModel()
    {
	return (String) get(1);
    }

    public void setModel(String val)
    {
	set(1, val);
    }

    public String getSerial()
    {
	return (String) get(2);
    }

    public void setSerial(String val)
    {
	set(2, val);
    }

    public String getVersion()
    {
	return (String) get(3);
    }

    public String getImage()
    {
	return (String) get(4);
    }

    public void setImage(String val)
    {
	set(4, val);
    }

    public String getLocation()
    {
	return (String) get(5);
    }

    public void setLocation(String val)
    {
	set(5, val);
    }

    public String getContact()
    {
	return (String) get(6);
    }

    public void setContact(String val)
    {
	set(6, val);
    }

    public String getDescription()
    {
	return (String) get(7);
    }

    public void setDescription(String val)
    {
	set(7, val);
    }

    /**
     * From here on the values were never null at construction, though a setter can still store
     * null.
     */
    public String getAddress()
    {
	return (String) get(8);
    }

    public void setAddress(String val)
    {
	set(8, val);
    }

    public String getMask()
    {
	return (String) get(9);
    }

    public void setMask(String val)
    {
	set(9, val);
    }

    public String getGateway()
    {
	return (String) get(10);
    }

    public void setGateway(String val)
    {
	set(10, val);
    }

    public String getDomain()
    {
	return (String) get(11);
    }

    public void setDomain(String val)
    {
	set(11, val);
    }

    public String getHostName()
    {
	return (String) get(12);
    }

    public void setHostName(String val)
    {
	set(12, val);
    }

    public String getSysContact()
    {
	return (String) get(13);
    }

    public void setSysContact(String val)
    {
	set(13, val);
    }

    public String getSysLocation()
    {
	return (String) get(14);
    }

    public void setSysLocation(String val)
    {
	set(14, val);
    }

    public String getComments()
    {
	return (String) get(15);
    }

    public void setComments(String val)
    {
	set(15, val);
    }
}
