package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An LRE rate sequence read from "show controller lre sequence": its name,
 * whether it is system (0) or user (1) configured, and its speed profiles
 * (SpeedProfile members, in order).
 */

public class PortGroup
{
    int type;
    String name;
    List members = new ArrayList();

    public PortGroup(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public List getMembers()
    {
        return members;
    }
}
