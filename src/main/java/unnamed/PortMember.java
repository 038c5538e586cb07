package unnamed;

/**
 * One port of an EtherChannel (port group): its interface name and, when
 * known, its status, channel mode and priority.
 */

public class PortMember
{
    public String name;
    public String status;
    public String mode;
    public String priority;

    public PortMember(String name, String status, String mode, String priority)
    {
        this.name = name;
        this.status = status;
        this.mode = mode;
        this.priority = priority;
    }
}
