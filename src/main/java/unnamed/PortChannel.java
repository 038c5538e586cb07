package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An EtherChannel (port group) of a switch: its group number and member
 * ports (PortMember).
 */

public class PortChannel
{
    public String group;
    public List members = new ArrayList();

    public PortChannel(String group)
    {
        this.group = group;
    }
}
