package unnamed;

/**
 * Table row for an SNMP user whose getters and setters read and write fixed cells. The constructor
 * stores its arguments in a different order from its parameters: name, level, auth password, priv
 * password, priv protocol, auth protocol, and then the flag in cell 6, which no accessor reads.
 */
public class SnmpUser extends ValueRecord
{

    public SnmpUser (String userName, String securityFlag, String securityLevel, String authProtocol, String authPassword, String privPassword, String privProtocol)
    {

        super (new Object [] {userName, securityLevel, authPassword, privPassword, privProtocol, authProtocol, securityFlag}, new int [] {0, 1});
    }

    public String getUserName ()
    {

        return (String) get (0);
    }

    public String getSecurityLevel ()
    {

        return (String) get (1);
    }

    public String getAuthPassword ()
    {

        return (String) get (2);
    }

    public String getPrivPassword ()
    {

        return (String) get (3);
    }

    public String getPrivProtocol ()
    {

        return (String) get (4);
    }

    public String getAuthProtocol ()
    {

        return (String) get (5);
    }

    public void setSecurityLevel (String level)
    {

        set (1, level);
    }

    public void setAuthPassword (String password)
    {

        set (2, password);
    }

    public void setPrivPassword (String password)
    {

        set (3, password);
    }

    public void setPrivProtocol (String protocol)
    {

        set (4, protocol);
    }

    public void setAuthProtocol (String protocol)
    {

        set (5, protocol);
    }

    // Maps the displayed security level to its command keyword
    public String getSecurityFlag()
    {
        String flag = getSecurityLevel();

        // "Authenticate", "None" and "Privacy" become "auth", "noauth" and "priv"; any other level
        // is returned unchanged, and a null level throws NullPointerException.
        if ( flag.equals("Authenticate")) flag = "auth";
        else
        if ( flag.equals("None"))   flag = "noauth";
        else
        if ( flag.equals("Privacy"))   flag = "priv";

        return flag;
    }

}
