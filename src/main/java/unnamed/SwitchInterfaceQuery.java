/*
 * Reads interface data from a switch by sending command paths through executeFirst and parsing the
 * first text result into strings, port settings, tables or trap entries. The per-port list queries
 * all share getStatusList, which runs the interface status command, keeps the parsed rows in
 * cachedStatuses, and reuses them only while cacheEnabled is true. Single-interface queries go
 * through getSinglePortStatus and never touch that list. Most public methods turn missing output
 * or an ApiException into a null return, while status codes outside the expected ranges throw
 * Error, which those catch blocks do not stop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class SwitchInterfaceQuery extends SwitchCli2
{

    /**
     * Holds the parsed rows from the last run of the interface status command; it is replaced each
     * time getStatusList runs the command.
     */
    private List cachedStatuses;
    /**
     * Starts false, and while it stays false every list query reruns the command.
     */
    private boolean cacheEnabled;

    public SwitchInterfaceQuery(String s, int i, String s1)
    {
        super(s, i, s1);
    }

    public SwitchInterfaceQuery(String s, int i, String s1, Device device)
    {
        super(s, i, s1, device);
    }

    /**
     * The interface name is URL-encoded before it becomes a path segment, and the command filters
     * the interface output down to its description line. A blank trimmed line gives an empty
     * string and no output gives null. Otherwise a fixed 13-character prefix is cut off, so a
     * non-blank line must be at least that long.
     */
    public String getInterfaceDescription(String s, String s1)
    {
        String as[] = null;
        s1 = BaseCliEngine.encodeUrl(s1);
        as = executeFirst(s, (new StringBuffer()).append("/exec/show/interfaces/").append(s1).append("/|/i/Description/CR").toString());
        if(as != null && as[0] != null)
        {
            String s2 = as[0];
            s2 = s2.trim();
            if(s2.length() == 0)
                return "";
            else
                return s2.substring(13);
        }
        return null;
    }

    public PortSettings getSpanningTreeEntry(String s, String s1, int i, int j)
    {
        // The path joins s1 as given, then i, the separator %5c/ and then j; here s1 is not passed
        // through encodeUrl.
        String as[] = null;
        as = executeFirst(s, (new StringBuffer()).append("/exec/show/interfaces/").append(s1).append(i).append("%5c/").append(j).append("/status/CR").toString());
        if(as == null || as[0] == null)
            return null;
        // Parsing starts at the first occurrence of Port and expects exactly three lines: a
        // header, a skipped line and one data row; a fourth line throws Error.
        StringTokenizer stringtokenizer = new StringTokenizer(as[0].substring(as[0].indexOf("Port")), "\n");
        String s2 = stringtokenizer.nextToken();
        stringtokenizer.nextToken();
        String s4 = stringtokenizer.nextToken();
        if(stringtokenizer.hasMoreTokens())
            throw new Error("getPortInformation should not have more tokens");
        PortSettings portsettings = new PortSettings();
        // Cells are cut from the data row at the header's column positions: if Vlan starts at
        // index 30 and Duplex at 41, the VLAN cell is s4.substring(30, 40) trimmed. A trunk cell
        // is replaced by the port's VLAN member list, and any other value becomes a one-element
        // list.
        String s6 = s4.substring(s2.indexOf("Vlan"), s2.indexOf("Duplex") - 1).trim();
        if(s6.toLowerCase().equals("trunk"))
            portsettings.vlanIds = getVlanMembers(s, s1, i, j);
        else
        {
            portsettings.vlanIds = new ArrayList();
            portsettings.vlanIds.add(s6);
        }
        portsettings.duplex = s4.substring(s2.indexOf("Duplex"), s2.indexOf("Speed") - 1).trim();
        // Text up to a dash is dropped only when the dash is past index 0, so a-full becomes full
        // while -full is kept as is.
        int k = portsettings.duplex.indexOf("-");
        if(k > 0)
        {
            portsettings.duplex = portsettings.duplex.substring(++k);
        }
        portsettings.speed = s4.substring(s2.indexOf("Speed"), s2.indexOf("Type") - 1).trim();
        int l = portsettings.speed.indexOf("-");
        // Here a dash at index 0 also counts, so both a-100 and -100 become 100.
        if(l >= 0)
            portsettings.speed = portsettings.speed.substring(++l);
        return portsettings;
    }

    public String getVlanMode(String s, String s1)
    {
        s1 = BaseCliEngine.encodeUrl(s1);
        String as[] = null;
        as = executeFirst(s, (new StringBuffer()).append("/exec/show/interfaces/").append(s1).append("/switchport/CR").toString());
        if(as == null)
            return null;
        if(as[0] == null)
            return null;
        List list = null;
        try
        {
            // Any parse failure gives null; the admin mode is taken from the first parsed entry
            // only.
            list = SwitchportInfo.parse(as[0]);
        }
        catch(Exception exception)
        {
            return null;
        }
        SwitchportInfo switchportinfo = (SwitchportInfo)list.get(0);
        return switchportinfo.adminMode;
    }

    public String[] getL2PortNames(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            Object obj = list.get(0);
            // When the command was rejected, the list holds a message string instead of status
            // rows. The result then has the list's length, with only element 0 set to that message
            // and the rest null.
            if(!(obj instanceof InterfaceStatus) && ((String)obj).indexOf("Invalid input") != -1)
            {
                as[0] = (String)obj;
                return as;
            }
            for(int i = 0; i < list.size(); i++)
            {
                as[i] = ((InterfaceStatus)list.get(i)).portName;
                as[i] = expandInterfaceName(as[i]);
            }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    /**
     * Delegates unchanged to getL2PortNames, as do getPortNames3 and getL2PortNamesChecked.
     */
    public String[] getPortNames(String s)
    {
        return getL2PortNames(s);
    }

    public String[] getPortNames3(String s)
    {
        return getL2PortNames(s);
    }

    public String[] getL2PortNamesChecked(String s)
    {
        return getL2PortNames(s);
    }

    private List getStatusList(String s)
        throws ApiException
    {
        // The command runs when caching is off or nothing is stored yet, and its result replaces
        // cachedStatuses in either case. Missing output raises ApiException and stores nothing.
        if(!cacheEnabled || cachedStatuses == null)
        {
            String as[] = null;
            as = executeFirst(s, "/exec/show/interfaces/status/CR");
            if(as == null || as[0] == null)
                throw new ApiException("show interfaces status");
            cachedStatuses = InterfaceStatus.parseStatusList(as[0], true);
        }
        return cachedStatuses;
    }

    public String[] getPortDuplexes(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            // Duplex codes 1, 2 and 3 map to auto, full and half; any other code throws Error,
            // which escapes the ApiException handler.
            for(int i = 0; i < list.size(); i++)
                switch(((InterfaceStatus)list.get(i)).duplex)
                {
                case 1: // '\001'
                    as[i] = "auto";
                    break;

                case 2: // '\002'
                    as[i] = "full";
                    break;

                case 3: // '\003'
                    as[i] = "half";
                    break;

                default:
                    throw new Error("Bad Administrative Duplex Status.");
                }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String getInterfaceDuplex(String s, String s1)
    {
        String s2 = null;
        try
        {
            // Only the first parsed row of the single-interface output is used, with the same 1 to
            // 3 mapping as getPortDuplexes.
            InterfaceStatus interfacestatus = (InterfaceStatus)getSinglePortStatus(s, s1).get(0);
            switch(interfacestatus.duplex)
            {
            case 1: // '\001'
                s2 = "auto";
                break;

            case 2: // '\002'
                s2 = "full";
                break;

            case 3: // '\003'
                s2 = "half";
                break;

            default:
                throw new Error("Bad Administrative Duplex Status.");
            }
            return s2;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortActualDuplexes(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            // This reads duplexSetting, whose accepted codes 0, 2 and 3 map to NA, full and half;
            // code 1 is not accepted here and throws Error like any other unknown value.
            for(int i = 0; i < list.size(); i++)
                switch(((InterfaceStatus)list.get(i)).duplexSetting)
                {
                case 0: // '\0'
                    as[i] = "NA";
                    break;

                case 2: // '\002'
                    as[i] = "full";
                    break;

                case 3: // '\003'
                    as[i] = "half";
                    break;

                default:
                    throw new Error("Bad Actual Duplex Status.");
                }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortSpeeds(String s)
    {
        String as[] = null;
        try
        {
            // Speeds come from speedSetting here, while getPortActualSpeeds reads speed; both go
            // through describeSpeed.
            List list = getStatusList(s);
            as = new String[list.size()];
            for(int i = 0; i < list.size(); i++)
            {
                InterfaceStatus interfacestatus = (InterfaceStatus)list.get(i);
                as[i] = InterfaceStatus.describeSpeed(interfacestatus.speedSetting);
            }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String getInterfaceSpeed(String s, String s1)
    {
        try
        {
            List list = getSinglePortStatus(s, s1);
            InterfaceStatus interfacestatus = (InterfaceStatus)list.get(0);
            String s2 = InterfaceStatus.describeSpeed(interfacestatus.speedSetting);
            return s2;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortActualSpeeds(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            for(int i = 0; i < list.size(); i++)
            {
                InterfaceStatus interfacestatus = (InterfaceStatus)list.get(i);
                as[i] = InterfaceStatus.describeSpeed(interfacestatus.speed);
            }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortDescriptions(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            // A description longer than 16 characters costs one extra command per port, run with
            // the raw portName. The value that command returns, which may be null or empty, is
            // stored as is.
            for(int i = 0; i < list.size(); i++)
            {
                InterfaceStatus interfacestatus = (InterfaceStatus)list.get(i);
                String s1 = interfacestatus.description;
                // long descriptions are truncated in the status table, so fetch them separately
                if(s1.length() > 16)
                    s1 = getInterfaceDescription(s, interfacestatus.portName);
                as[i] = s1;
            }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortStates(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            // Status codes 0, 1 and 2 map to ADMINDOWN, UP and DOWN; any other code throws Error.
            for(int i = 0; i < list.size(); i++)
                switch(((InterfaceStatus)list.get(i)).status)
                {
                case 0: // '\0'
                    as[i] = "ADMINDOWN";
                    break;

                case 1: // '\001'
                    as[i] = "UP";
                    break;

                case 2: // '\002'
                    as[i] = "DOWN";
                    break;

                default:
                    throw new Error((new StringBuffer()).append("Bad port status: ").toString());
                }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String[] getPortEnabledStates(String s)
    {
        String as[] = null;
        try
        {
            List list = getStatusList(s);
            as = new String[list.size()];
            // Only status 0 reads as unchecked, while 1, 2 and every unknown code read as checked,
            // so unlike getPortStates this loop never throws Error.
            for(int i = 0; i < list.size(); i++)
                switch(((InterfaceStatus)list.get(i)).status)
                {
                case 0: // '\0'
                    as[i] = "unchecked";
                    break;

                case 1: // '\001'
                case 2: // '\002'
                default:
                    as[i] = "checked";
                    break;
                }

            return as;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    public String getInterfaceEnabled(String s, String s1)
    {
        String s2 = null;
        try
        {
            InterfaceStatus interfacestatus = (InterfaceStatus)getSinglePortStatus(s, s1).get(0);
            switch(interfacestatus.status)
            {
            case 0: // '\0'
                s2 = "unchecked";
                break;

            case 1: // '\001'
            case 2: // '\002'
            default:
                s2 = "checked";
                break;
            }
            return s2;
        }
        catch(ApiException apiexception)
        {
            return null;
        }
    }

    /**
     * Runs the status command for one URL-encoded interface name on every call, bypassing the
     * cache, and raises ApiException when there is no output.
     */
    private List getSinglePortStatus(String s, String s1)
        throws ApiException
    {
        String as[] = null;
        String s2 = BaseCliEngine.encodeUrl(s1);
        as = executeFirst(s, (new StringBuffer()).append("/exec/show/interfaces/").append(s2).append("/status/CR").toString());
        if(as == null || as[0] == null)
            throw new ApiException("show single interfaces status");
        List list = InterfaceStatus.parseStatusList(as[0], true);
        return list;
    }

    public String[][] unsupportedResult(String s, String s1)
    {
        // An empty selector is replaced by /broadcast before it is appended to the storm-control
        // path.
        if(s1.equals(""))
            s1 = "/broadcast";
        int i = 0;
        int j = 0;
        String as[] = null;
        as = executeFirst(s, (new StringBuffer()).append("/exec/show/port/storm-control/").append(s1).append("/CR").toString());
        if(as == null || as[0] == null)
            throw new ApiException("show port storm-control");
        StringTokenizer stringtokenizer = new StringTokenizer(as[0], "\n");
        int k = stringtokenizer.countTokens();
        // The table is indexed column first, as1[column][row], with 9 columns and one row per
        // output line, so each line must yield at most 9 cells.
        String as1[][] = new String[9][k];
        for(i = 0; i < k; i++)
        {
            StringTokenizer stringtokenizer1 = new StringTokenizer(stringtokenizer.nextToken());
            for(j = 0; stringtokenizer1.hasMoreTokens(); j++)
            {
                String s4 = stringtokenizer1.nextToken();
                // Below or Above is merged with the following word into one cell so that later
                // cells stay in their columns.
                if(s4.equals("Below") || s4.equals("Above"))
                    s4 = (new StringBuffer()).append(s4).append(" ").append(stringtokenizer1.nextToken()).toString();
                if(j == 1 || j == 2)
                {
                    int l = 0;
                    if(s4.indexOf("&") == 0)
                        l = 4;
                    int j1 = s4.indexOf("&", l);
                    if(j1 == -1)
                        j1 = s4.length();
                    as1[j][i] = s4.substring(l, j1);
                } else
                {
                    as1[j][i] = s4;
                    if(j == 0)
                        as1[j][i] = normalizeInterfaceName(as1[j][i]);
                }
            }

        }

        return as1;
    }

    public String[] getPortLedStatus(String s, String s1, String s2)
    {
        String as[] = null;
        String as1[] = null;
        int i = 0;
        as = executeFirst(s, "/exec/show/hardware/led/CR");
        if(as == null || as[0] == null)
            return null;
        // Returns each raw output line as one element without parsing; no output gives null.
        StringTokenizer stringtokenizer = new StringTokenizer(as[0], "\n");
        as1 = new String[stringtokenizer.countTokens()];
        for(; stringtokenizer.hasMoreTokens(); i++)
            as1[i] = stringtokenizer.nextToken();

        return as1;
    }

    public boolean isStormControlSupported(String s)
    {
        return true;
    }

    public Vector getSnmpHosts(String s)
    {
        // Without the snmp_trap_with_manager feature, the superclass handles the request.
        if(!features.supports("snmp_trap_with_manager"))
            return super.getSnmpHosts(s);
        Vector vector = new Vector();
        String as[] = executeFirst(s, "/exec/sh/snmp/host/CR");
        // A rejected command returns a vector holding only the message string, so the vector can
        // contain a String rather than TrapConfig entries.
        if(as[0].indexOf("Invalid input") != -1)
        {
            vector.add(as[0]);
            return vector;
        }
        // Output is split on <, and chunks are read in pairs: the first chunk gives the main
        // fields and the second gives an optional third value.
        StringTokenizer stringtokenizer = new StringTokenizer(as[0], "<");
        while(stringtokenizer.hasMoreTokens())
        {
            String s1 = "";
            String s2 = "";
            String s3 = "";
            // Tokens are split on spaces and colons: the first is skipped, the second becomes the
            // first TrapConfig argument, and the token after the word user becomes the second.
            StringTokenizer stringtokenizer1 = new StringTokenizer(stringtokenizer.nextToken(), " :");
            stringtokenizer1.nextToken();
            s2 = stringtokenizer1.nextToken();
            while(stringtokenizer1.hasMoreTokens()) 
            {
                String s4 = stringtokenizer1.nextToken();
                if(s4.equals("user"))
                    s1 = stringtokenizer1.nextToken();
            }
            if(stringtokenizer.hasMoreTokens())
            {
                // The paired chunk is split on colons and newlines, and its second token, if
                // present, is the third value; when there is none, the two-argument TrapConfig is
                // built.
                StringTokenizer stringtokenizer2 = new StringTokenizer(stringtokenizer.nextToken(), ":\n");
                stringtokenizer2.nextToken();
                if(stringtokenizer2.hasMoreTokens())
                    s3 = stringtokenizer2.nextToken();
            }
            TrapConfig trapconfig = null;
            if(s3.equals(""))
                trapconfig = new TrapConfig(s2, s1);
            else
                trapconfig = new TrapConfig(s2, s1, s3);
            vector.add(trapconfig);
        }

        return vector;
    }
}
