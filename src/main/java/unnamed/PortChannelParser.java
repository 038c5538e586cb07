package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parses "show port group" into the switch's EtherChannels:
 *
 * <pre>
 * Group  Interface              Transmit Distribution
 * -----  ---------------------  ---------------------
 *     1  FastEthernet0/23       source address
 * </pre>
 *
 * Each data line adds its interface (with the distribution as mode) to the
 * PortChannel of its group number; channels holds them in order of appearance.
 */

public class PortChannelParser
{
    public List channels = new ArrayList();

    public void parseNeighbors(String text)
    {
        StringTokenizer lines = new StringTokenizer(text, "\n");
        while (lines.hasMoreTokens())
        {
            StringTokenizer words = new StringTokenizer(lines.nextToken());
            if (words.countTokens() < 2)
                continue;
            String group = words.nextToken();
            if (!Character.isDigit(group.charAt(0)))
                continue;   // header and dashes
            String name = words.nextToken();
            String distribution = words.hasMoreTokens() ? words.nextToken("\n").trim() : "";
            findChannel(group).members.add(new PortMember(name, null, distribution, null));
        }
    }

    private PortChannel findChannel(String group)
    {
        for (int i = 0; i < channels.size(); i++)
        {
            PortChannel channel = (PortChannel) channels.get(i);
            if (channel.group.equals(group))
                return channel;
        }
        PortChannel channel = new PortChannel(group);
        channels.add(channel);
        return channel;
    }
}
