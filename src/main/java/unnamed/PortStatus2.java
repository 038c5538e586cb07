package unnamed;

/**
 * The LRE rate-selection state of one port, as parsed by
 * SwitchOutputParser.parseInterfaces from "show controller lre status
 * sequence detail" (fields in the order of that output): port name, rate
 * selection admin state, sequence status (Converged, Locked, Executing,
 * Waiting for link ...), sequence name ("None" if none), current profile,
 * profile lock, downstream margin and margin mode.
 */

public class PortStatus2
{
    private String name;
    private String admin;
    private String status;
    private String sequence;
    private String profile;
    private String lock;
    private String margin;
    private String mode;

    public PortStatus2(String name, String admin, String status, String sequence,
                       String profile, String lock, String margin, String mode)
    {
        this.name = name;
        this.admin = admin;
        this.status = status;
        this.sequence = sequence;
        this.profile = profile;
        this.lock = lock;
        this.margin = margin;
        this.mode = mode;
    }

    private static boolean isOn(String value)
    {
        return value.equalsIgnoreCase("Enabled") || value.equalsIgnoreCase("Yes")
            || value.equalsIgnoreCase("Locked") || value.equalsIgnoreCase("On")
            || value.equalsIgnoreCase("True");
    }

    /** The port name. */
    public String getName()
    {
        return name;
    }

    /** Whether rate selection is enabled on the port. */
    public boolean isEnabled()
    {
        return isOn(admin);
    }

    /** The sequence status (Converged, Locked, Executing, ...). */
    public String getType()
    {
        return status;
    }

    /** The rate-selection sequence of the port, "None" if none. */
    public String getAddress()
    {
        return sequence;
    }

    /** The profile the sequence selected. */
    public String getParent()
    {
        return profile;
    }

    /** Whether the selected profile is locked. */
    public boolean isConfigured()
    {
        return isOn(lock);
    }

    /** The downstream margin. */
    public String getSpeed()
    {
        return margin;
    }

    /** The margin mode. */
    public String getDuplex()
    {
        return mode;
    }
}
