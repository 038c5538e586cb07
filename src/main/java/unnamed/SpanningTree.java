/*
 * Parses the text report of a spanning-tree status command for one VLAN into public fields: bridge
 * values go in bridgeInfo, root values in rootInfo, and one Item per port in ports. parse reads
 * the header lines in a fixed order, scans ahead to the "Times" line, then hands the reader to
 * parsePorts, which walks the blank-line separated port sections. extractValue pulls each field
 * out of a line by its surrounding text. A port whose id matches the root port stored in rootInfo
 * has its name copied into rootInfo.code. The exists and active flags record a VLAN that is
 * missing or not running.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class SpanningTree
{

    protected static AbstractLogger logger = AbstractLogger.getLogger (2);
    public String name;
    public boolean exists;
    public boolean active;
    public Record rootInfo;
    public VlanRow bridgeInfo;
    public List ports;

    /**
     * A new tree starts as existing and active with empty records, so a null or empty report
     * yields these defaults.
     */
    private SpanningTree (String name)
    {

        SpanningTree.this.name = name;
        SpanningTree.this.exists = true;
        SpanningTree.this.active = true;
        ports = new ArrayList ();
        rootInfo = new Record ();
        bridgeInfo = new VlanRow ();
    }

    // Parses the text output of a spanning-tree status command
    public static SpanningTree parse (String name, String text)
    {

        SpanningTree data = null;
        try
        {
            data = new SpanningTree (name);
            if (text == null)
                return data;
            LineNumberReader reader = null;
            try
            {
                reader = new LineNumberReader (new StringReader (text));
                String line = reader.readLine ();
                if (line == null)
                    return data;
                // A first line without "executing the " leaves vlanNumber null, and the rest of
                // that line decides whether the VLAN is missing or inactive.
                data.bridgeInfo.vlanNumber = extractValue (line, "executing the ", " ");
                if (data.bridgeInfo.vlanNumber == null)
                    if (line.indexOf ("not exist") != -1)
                        data.exists = false;
                    else
                    if (line.indexOf ("not currently active") != -1)
                    {
                        // For an inactive VLAN the first line of the next section is read, and
                        // "Disabled" there also marks the VLAN as not existing.
                        line = readNextSection (reader);
                        if (line != null && line.indexOf ("Disabled") != -1)
                            data.exists = false;
                        data.active = false;
                    }
                // Returns early when the VLAN is missing or inactive, or when the header was not
                // recognised; in the last case exists and active stay true.
                if (!data.exists || !data.active || data.bridgeInfo.vlanNumber == null)
                {
                    SpanningTree spanningtree = data;
                    return spanningtree;
                }
                line = reader.readLine ();
                // Line two gives the priority and the address, and line three gives hello time,
                // max age and forward delay; they go into vlanName, state, mtu, mediaType and
                // parentVlan in that order.
                data.bridgeInfo.vlanName = extractValue (line, "priority ", ",");
                data.bridgeInfo.state = extractValue (line, "address ", ",");
                line = reader.readLine ();
                data.bridgeInfo.mtu = extractValue (line, "hello time ", ",");
                data.bridgeInfo.mediaType = extractValue (line, "max age ", ",");
                data.bridgeInfo.parentVlan = extractValue (line, "forward delay ", null);
                line = reader.readLine ();
                if (line.indexOf ("Current root") != -1)
                {
                    data.rootInfo.description = extractValue (line, "priority ", ",");
                    data.rootInfo.name = extractValue (line, "address ", null);
                    line = reader.readLine ();
                    if (line.indexOf ("Root port") != -1)
                    {
                        // The id ends at the next space, so a token such as "12," loses its comma;
                        // the id is kept as rootInfo's comment so that parsePortLine can match
                        // ports against it.
                        String temp = extractValue (line, "Root port is ", " ");
                        if (temp.charAt (temp.length () - 1) == ',')
                            temp = temp.substring (0, temp.length () - 1);
                        Record.setComment (data.rootInfo, temp);
                        data.rootInfo.label = extractValue (line, "root path is ", null);
                    }
                } else
                {
                    // Without a "Current root" line this bridge is the root, so its own priority
                    // and address are copied with a path cost of "0".
                    data.rootInfo.description = data.bridgeInfo.vlanName;
                    data.rootInfo.name = data.bridgeInfo.state;
                    data.rootInfo.label = "0";
                    data.rootInfo.code = "This bridge is the root";
                }
                boolean timesFound = false;
                String timeLine;
                // Lines before the "Times" line are skipped, and the line after it holds the root
                // timers; if no such line exists, parse returns without ports.
                while ((timeLine = reader.readLine ()) != null)
                    if (timeLine.indexOf ("Times") != -1)
                    {
                        timesFound = true;
                        timeLine = reader.readLine ();
                        break;
                    }
                if (!timesFound)
                {
                    SpanningTree spanningtree2 = data;
                    return spanningtree2;
                }
                data.rootInfo.type = extractValue (timeLine, "hello ", ",");
                data.rootInfo.unit = extractValue (timeLine, "max age ", ",");
                data.rootInfo.value = extractValue (timeLine, "forward delay ", null);
                parsePorts (reader, data);
            }
            catch (IOException ex) { }
            finally
            {
                try
                {
                    reader.close ();
                }
                catch (IOException ex) { }
            }
        }
        catch (Throwable throwable)
        {
            throw throwable;
        }
        return data;
    }

    private static void parsePorts (LineNumberReader reader, SpanningTree data)
    {

        String line;
        // readNextSection returns each section's first line, so each port section has to follow a
        // blank line; lines that are not port headers are ignored by parsePortLine.
        while ((line = readNextSection (reader)) != null)
            parsePortLine (reader, line, data);
    }

    private static void parsePortLine (LineNumberReader reader, String line, SpanningTree data)
    {

        line = line.trim ();
        Item port = new Item ();
        // "Port" lines hold the number first and the name in parentheses, while "Interface" lines
        // hold the short name first and the number after "(port ". For example, "Interface Fa0/1
        // (port 13)" gives the name FastEthernet0/1 and the detail 13.
        if (line.startsWith ("Port"))
        {
            Item.setDetail (port, extractValue (line, "Port ", " "));
            port.name = extractValue (line, "(", ")");
        } else
        if (line.startsWith ("Interface"))
        {
            port.name = expandInterfaceName (extractValue (line, "Interface ", " "));
            Item.setDetail (port, extractValue (line, "(port ", ")"));
        } else
        {
            return;
        }
        if (Item.getDetail (port).equals (Record.getComment (data.rootInfo)))
            data.rootInfo.code = port.name;
        // The state is the lowercased rest of the line after " is ".
        port.description = extractValue (line, " is ", null).toLowerCase ();
        try
        {
            // The next line gives path cost and priority; lines are then skipped up to "Designated
            // port", whose line supplies the designated path cost.
            line = reader.readLine ();
            port.value = extractValue (line, "path cost ", ",");
            port.unit = extractValue (line, "priority ", ",");
            while ((line = reader.readLine ()) != null)
                if (line.indexOf ("Designated port") != -1)
                    break;
            port.type = extractValue (line, "path cost ", null);
            // Reading the portfast state also repositions the reader for the next section.
            port.label = readPortfastState (reader);
        }
        catch (IOException ex) { }
        // A port is added even when an IOException cut its parsing short.
        data.ports.add (port);
    }

    public static String expandInterfaceName (String name)
    {

        // Only the first two letters are compared, ignoring case: "fa0/1" becomes
        // "FastEthernet0/1", "Gi0/2" becomes "GigabitEthernet0/2", and other names are returned as
        // they are.
        String prefix = name.substring (0, 2).toLowerCase ();
        if (prefix.equalsIgnoreCase ("fa"))
            return (new StringBuffer ()).append ("FastEthernet").append (name.substring (2)).toString ();
        if (prefix.equalsIgnoreCase ("Gi"))
        {
            if (name.equals (null))
                return null;
            else
                return (new StringBuffer ()).append ("GigabitEthernet").append (name.substring (2)).toString ();
        } else
        {
            return name;
        }
    }

    private static String extractValue (String text, String before, String after)
    {

        // The value starts right after before and ends at the next after, or at the end of the
        // line when after is null or not found; the result is trimmed, and is null when before is
        // missing. The search for after begins one character past the value's start. For example,
        // ("priority 32768, address x", "priority ", ",") gives "32768".
        int tokenStart = text.indexOf (before);
        if (tokenStart == -1)
            return null;
        tokenStart += before.length ();
        if (after == null)
            return text.substring (tokenStart).trim ();
        int tokenEnd = text.indexOf (after, tokenStart + 1);
        if (tokenEnd != -1)
            return text.substring (tokenStart, tokenEnd).trim ();
        else
            return text.substring (tokenStart).trim ();
    }

    // Returns the first non-empty line after the next blank line
    private static String readNextSection (LineNumberReader reader)
    {

        // Lines up to and including the first blank line are discarded; end of input returns null.
        String line = null;
        int markCount = 0;
        try
        {
            while ((line = reader.readLine ()) != null)
                if (markCount == 0)
                {
                    if (line.length () == 0)
                        markCount = 1;
                } else
                if (line.length () > 0)
                    return line;
        }
        catch (IOException ex) { }
        return line;
    }

    // Rewinds to the BPDU line so the next port section is read from there
    private static String readPortfastState (LineNumberReader reader)
        throws IOException
    {

        // Stays "Disabled" unless a line mentioning "portfast" comes before the section's blank
        // line.
        String state = "Disabled";
        String line;
        while ((line = reader.readLine ()) != null)
        {
            // The mark is set after the BPDU line has been read, so reset returns to the line
            // after it, and readNextSection then reads the blank line that ends the section. If no
            // BPDU line was marked, reset throws IOException, which parsePortLine catches.
            if (line.indexOf ("BPDU") != -1)
                reader.mark (200);
            if (line.length () == 0)
            {
                reader.reset ();
                break;
            }
            if (line.indexOf ("portfast") != -1)
            {
                state = "Enabled";
                reader.reset ();
                break;
            }
        }
        return state;
    }
}
