package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/***
 * Container class for Cisco Switches.
 *
 */
public class CiscoSwitchCommands extends BaseCliEngine {
    protected Device features;
    public String deviceName;

    String[] cachedPorts; // Interface names found by the last getArpInterfaces() call.
    String[] arpTimeouts; // ARP timeout lines of those interfaces, converted into seconds.

    public String[] getNameServers(String sid) {
        String[] raw = sendCommand(sid, "/exec/show/ip/name-servers/CR");

        // remove the html tags
        StringTokenizer st = new StringTokenizer(raw[0], "<>");
        Vector v = new Vector();
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.equalsIgnoreCase("option")) { // ignore html tag
            }
            else {
                v.addElement(s.trim());
            }
        }
        String[] str = new String[v.size()];
        v.copyInto(str);
        return str;
    }


    public String getNameServer(String sid, boolean activate, String ip) {
        String neg = "";
        if (!activate) {
            neg = "/no";
        }

        return sendCommand(sid, "/configure"+neg+"/ip/name-server/"+
                BaseCliEngine.encodeUrl(ip)+"/CR")[0];
    }

    public List getArpTable(String sid) {
        final int NUM_COLS = 6;
        String[] arpTable;
        int intf_begin = 0;

        arpTable = sendCommand(sid, "/exec/show/arp/CR");

        List list = new Vector();

        StringTokenizer st = new StringTokenizer(arpTable[0], "<> ");
        while(st.hasMoreTokens()) {

            if( intf_begin == 0 ) {
                st.nextToken(); // ignore tag <option> at line begining
            }
            Object[] row = new Object[NUM_COLS];

            int col = 0;
            while( col < NUM_COLS ) {
                // get the tokens and ignore tags
                try {
                    row[col] = st.nextToken().trim();
                } catch (NoSuchElementException nsex) {
                    row[col] = "";
                }
                col++;
            }

            // is this token last of row or start of next row ?
            int lastColIndex = NUM_COLS - 1;
            if( ((String)row[lastColIndex]).equalsIgnoreCase("option") ) {
                row[lastColIndex] = ""; // ignore last token for this row
                intf_begin = 1; // set flag for begin of new row
            }
            else {
                intf_begin = 0;
            }

            list.add(row);
        }

        return list;
    }

    public List getArpInterfaces(String sid) {

        String[] buf = null;
        List rows = new Vector();

        LineNumberReader lreader;

        buf = sendCommand(sid, "/exec/show/interface/CR");
        String line;

        List<String> l = new Vector<String>();
        List<String> t = new Vector<String>();

        try {
            lreader = new LineNumberReader(new StringReader(buf[0]));
            while( (line = lreader.readLine()) != null ) {
                if( line.indexOf("line protocol") != -1) {
                    l.add(new StringTokenizer(line).nextToken());
                }
                else if( line.indexOf("ARP Timeout") != -1 ) {
                    t.add(line);
                }
            }
        } catch (IOException ioex) {
            return null;
        } catch (NoSuchElementException ex) {
            return null;
        }

        cachedPorts = l.toArray(new String[l.size()]);
        arpTimeouts = t.toArray(new String[t.size()]);
        // Convert values for arp timeouts
        convertArpTimeouts(arpTimeouts, cachedPorts);

        for(int i = 0; i < cachedPorts.length; i++) {
            Object[] arpIntf = new Object[2];
            arpIntf[0] = cachedPorts[i];
            arpIntf[1] = arpTimeouts[i];
            rows.add(arpIntf);
        }

        return rows;
    }

    /***
     * This method converts the ARP timeout values pulled out of the switches into seconds,
     * writing the results back into the arpTimeouts field.
     * The values pulled out are in one of the following formats
     * hh:mm:ss
     * #w#d (weeks and days)
     * #d#h (days and hours)
     * @param timeouts String Array with the ARP timeout lines; its length gives the number of entries.
     * @param ports String Array that has the names of all the ARP Interfaces.
     */
    public void convertArpTimeouts(String[] timeouts, String[] ports) {
        for(int i = 0; i < timeouts.length; i++) {
            // We know that the format will have Timeout preceding the values
            OptionTokenizer tokenizer = new OptionTokenizer(arpTimeouts[i], "Timeout ");
            tokenizer.nextOption();  // We got the first part.
            String num = tokenizer.nextOption();  // This is the actual number
            //00:00
            if(num.charAt(2) == ':') {
                StringTokenizer temp = new StringTokenizer(num, ":");
                while(temp.hasMoreElements()) {
                    int item = Integer.parseInt(temp.nextToken());
                    int item2 = Integer.parseInt(temp.nextToken());
                    int item3 = Integer.parseInt(temp.nextToken());
                    item = item * (60 * 60) + item2 * (60) + item3;
                    arpTimeouts[i] = " " + item;
                }
            }
            else {
                if(num.length() == 0) {
                    return;
                }
                String item_ = num.substring(0,2);
                String item2_ = num.substring(2, num.length());

                // We have two formats this value could be in the "d" and "w" format.
                // d format will be #d#h
                // w format will be #w#d
                if(item_.charAt(1) == 'w') { // we have the week format
                    String item = item_.substring(0,1);
                    String item2 = item2_.substring(0,1);
                    int a_item = Integer.parseInt(item);
                    int b_item = Integer.parseInt(item2);
                    a_item = a_item * (7*24*60*60) + b_item * (24*60*60);
                    arpTimeouts[i] = " " + a_item;
                }
                else {
                    String item = item_.substring(0,1);
                    String item2 = item2_.substring(0, item2_.length()-1);
                    int a_item = Integer.parseInt(item);
                    int b_item = Integer.parseInt(item2);
                    a_item = a_item * (24*60*60) + b_item * (60*60);
                    arpTimeouts[i] = " " + a_item;

                }
            }
                
        }
    }

    public String getArpTimeout(String sid, String intfName, String timeout)
    {
        return sendCommand(sid,
                "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                "/arp/timeout/"+BaseCliEngine.encodeUrl(timeout)+"/CR") [0];
    }

    public String clearArpCache(String sid) {
        return sendCommand(sid, "/exec/clear/arp-cache/CR")[0];
    }

    public void mapCheckedValues(String[] strings, String active,
                                 String inactive) {
        for(int i = 0; i < strings.length; i++) {
            if (strings[i].equalsIgnoreCase("checked")) {
                strings[i] = active; 
            } else {
                strings[i] = inactive;
            }
        }
    }

    public Boolean[] toBooleanChecked(String[] strings, Boolean active,
                                 Boolean inactive) {
        Boolean[] b = new Boolean[strings.length];
        for(int i = 0; i < strings.length; i++) {
            if (strings[i].equalsIgnoreCase("checked")) {
                b[i] = active;
            } else {
                b[i] = inactive;
            }
        }
        return b;
    }


    public void normalizeActions(String[] strings, String inactive, boolean trap) {
        if (!trap) {
            mapCheckedValues(strings, "Filter", inactive);
        }
        else {
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals("")) {
                    strings[i] = inactive;
                }
                else if (strings[i].equalsIgnoreCase("filter")) {
                    strings[i] = "Filter";
                }
                else if (strings[i].equalsIgnoreCase("shutdown")) {
                    strings[i] = "Shutdown";
                }
            }
        }
    }

    public void normalizeStpStates(String[] strings, boolean trap) {
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals("")) {
                strings[i] = "Disabled";
            }
            else {
                if (!trap) {
                    if (strings[i].equalsIgnoreCase("Forwarding")) {
                        strings[i] = "Inactive";
                    }
                    else if (strings[i].equalsIgnoreCase("Blocking")) {
                        strings[i] = "Active";
                    }
                }
            }
        }
    }

    private boolean containsInvalidInput(String[] s) {
        boolean b = false;
        if (s[0].indexOf("Invalid input detected") > 0) { b= true; }
        return b;
    }

    public boolean isStormControlSupported(String sid) {
        String[] s = sendCommand(sid,
                "/exec/show/port/storm-control/unicast/rising-threshold/CR");

        return !containsInvalidInput(s);
    }

    public String[][] unsupportedResult(String sid, String Xpath) {
        String[][] test = new String[1][1];
        test[0][0] = "command not-supported";
        return test;
    }

    public String stormControlPath(String cast, boolean trap) {
        if (trap && cast.equals("")) {
            cast = "/broadcast";
        }

        return  ("/exec/show/html/port/l2/command/show/port/storm-control"+cast+
                 "/$port");
    }

    public String actionOrFilterKeyword(boolean trap) {
        String b;
        if (trap) {
            b = "/action";
        }
        else {
            b = "/filter";
        }
        return b;
    }

    public String[] getStormControlState(String sid, String cast,
                                         boolean trap) {
        String path = stormControlPath(cast,trap);
        String kw = actionOrFilterKeyword(trap);
        String[] s = sendCommand(sid, path+kw+"-state/CR");
        normalizeActions(s, "Disabled", trap);
        return s;
    }


    public String[] getStormControlStatus(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        String kw = actionOrFilterKeyword(trap);
        String[] s = sendCommand(sid, path+kw+"-status/CR");
        normalizeStpStates(s, trap);
        return s;
    }


    public String[] getTrapState(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        String[] s = sendCommand(sid, path+"/trap-state/CR");
        if (s[0].indexOf("Invalid input") != -1) {
            return s;
        }
        else {
            mapCheckedValues(s, "Enabled", "Disabled");
            return s;
        }
    }

    public String[] getTrapStatus(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/trap-status/CR");
    }

    public String[] getRisingThreshold(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/rising-threshold/CR");
    }

    public String[] getFallingThreshold(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/falling-threshold/CR");
    }

    public String[] getCurrentRate(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/current-rate/CR");
    }

    public String[] getTrapsSent(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/traps-sent/CR");
    }

    public String setStormControl(String sid, String cast, boolean trap,
                                   String intfName, String kw1, String kw2) {

        String neg = "";
        String filterStr;
        
        if (kw1.equals("Disabled")) {
            neg = "/no";
            filterStr = "/"+kw2;
        }
        else {
            filterStr = "/"+kw1;
        }

        String cast_extra = "";
        if (trap) {
            if (cast.equals("")) cast = "/broadcast";
            cast_extra = "/action";
        }

        return
                sendCommand(sid,
                    "/interface/"+ BaseCliEngine.encodeUrl(intfName)+neg+
                    "/port/storm-control"+cast+cast_extra+filterStr+"/CR")[0];
    }

    public String setStormControlTrap(String sid, String cast, String intfName,
                                      boolean enable) {
        String neg = "";
        if (!enable) {
            neg = "/no";
        }

        return
                sendCommand(sid,
                    "/interface/"+ BaseCliEngine.encodeUrl(intfName)+neg+
                    "/port/storm-control"+cast+"/trap/CR")[0];
    }

    public String setStormControlThreshold(String sid, String cast, String pName,
                                  String rise, String fall) {
        String[] str =
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+
                    "/port/storm-control"+cast+
                    "/threshold"+
                    "/rising/"+BaseCliEngine.encodeUrl(rise)+
                    "/falling/"+BaseCliEngine.encodeUrl(fall)+
                    "/CR");

        if (str[0].indexOf("Invalid input detected") >= 0)
            return "Cannot configure Storm Control since the port is in an EtherChannel group.";
        return str[0];
    }


    public Boolean[] getUnicastBlocked(String sid) {
        return toBooleanChecked(
               sendCommand(sid, "/exec/show/html/port/l2/command/show/port/block/unicast/$port/CR"),
               Boolean.TRUE, Boolean.FALSE);
    }

    public Boolean[] getMulticastBlocked(String sid) {
            return toBooleanChecked(
                    sendCommand(sid, "/exec/show/html/port/l2/command/show/port/block/multicast/$port/CR"),
                    Boolean.TRUE, Boolean.FALSE);
    }

    public String setUnicastBlock(String sid, String pName, boolean enable) {
        String neg = "";
        if(!enable) {
            neg = "/no";
        }

        return
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+neg+
                    "/port/block/unicast/CR")[0];
    }

    public String setMulticastBlock(String sid, String pName, boolean enable) {
        String neg = "";
        if(!enable) {
            neg = "/no";
        }

        return
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+neg+
                    "/port/block/multicast/CR")[0];
    }

    // Get the configured Baud Rate from the device
    public String getConsoleBaudRate(String sid) {
            String bitsPerSec = null;
            String[] ret = sendCommand(sid, "/exec/show/line/console/0/CR");
            try
            {
                bitsPerSec = parseBaudRate(ret);
            }
            catch(Exception e)
            {
                System.out.println("No Data Available");
            }
            return bitsPerSec;
    }

    // Parse out the baud rate information from the ret string
    public String parseBaudRate(String[] ret){
        String speed = null;
        OptionTokenizer st = new OptionTokenizer(ret[0], "Baud rate");
        st.nextOption();
        StringTokenizer temp = new StringTokenizer(st.nextOption(), " ,,");
        if (temp.countTokens() == 0)
            return null;
        for(int i = 0; i < 3; i++)
        {
            speed = temp.nextToken();
        }

        temp = new StringTokenizer(speed, "/");
        while(temp.hasMoreTokens())
            speed = temp.nextToken();
        return speed;
    }

    public String getLineSpeed(String sid, String dir) {
        String version = getVersion(sid);

        String[] speed;
        if (version.startsWith("12.1") && version.indexOf("EA") > -1) {
            speed = sendCommand(sid, "/line/0/0/speed/"+BaseCliEngine.encodeUrl(dir)+"/CR");
        }
        else {
            speed = sendCommand(sid, "/line/0/speed/"+BaseCliEngine.encodeUrl(dir)+"/CR");
        }
        return speed[0];
    }


    public void setVlanSpanningTree(String sid, String vlan, boolean enable) {
        if (enable) {
            sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+"/CR");
        }
        else {
            sendCommand(sid, "/configure/no/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+"/CR");
        }
    }

    public void setVlanProtocol(String sid, String vlan, String protocol) {
        sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                 "/protocol/"+BaseCliEngine.encodeUrl(protocol)+
                 "/CR");
    }

    public void setVlanPriority(String sid, String vlan, String priority) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/priority/"+BaseCliEngine.encodeUrl(priority)+
                       "/CR");
    }

    public void setVlanMaxAge(String sid, String vlan, String maxAge) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/max-age/"+BaseCliEngine.encodeUrl(maxAge)+
                       "/CR");
    }

    public void setVlanHelloTime(String sid, String vlan, String helloTime) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/hello-time/"+BaseCliEngine.encodeUrl(helloTime)+
                       "/CR");
    }

    public void setVlanForwardTime(String sid, String vlan, String forwardTime) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/forward-time/"+BaseCliEngine.encodeUrl(forwardTime)+
                       "/CR");
    }


    public void setPortfast(String sid, String intfName, boolean enable) {
        if (enable) {
            sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/portfast/CR");
        }
        else {
            sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/no/spanning-tree/portfast/CR");
        }
    }

    public void setPortCost(String sid, String intfName, String vlan, 
            String cost) {
        sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                    "/cost/"+BaseCliEngine.encodeUrl(cost)+
                     "/CR");
    }

    public void setPortPriority(String sid, String intfName, String vlan,
                                String priority) {
        sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                    "/port-priority/"+BaseCliEngine.encodeUrl(priority)+
                     "/CR");
    }


    public String getUplinkFast(String sid) {
        String[] b = sendCommand(sid, "/exec/show/spanning-tree/uplinkfast/CR");
        if (b[0].indexOf("Invalid input.") != -1)
            return "Not Supported";
        return  b[0];
    }

    // Returns the text after "Stack port is " up to the end of that line, or null if absent
    public String getStackPort(String sid)
     {
        String stackPort = null;
        String[] t = sendCommand(sid, "/exec/show/spanning-tree/CR");
        int a = t[0].indexOf("Stack port is ");
        if(a != -1)
        {
            int b = t[0].indexOf('\n', a);
            stackPort = t[0].substring(14 + a, b);
        }
        return stackPort; 
     }

    public void setUplinkFast(String sid, boolean enable) {
        if (enable) {
            sendCommand(sid, "/configure/spanning-tree/uplinkfast/CR");
        }
        else {
             sendCommand(sid, "/configure/no/spanning-tree/uplinkfast/CR");
        }
    }

    public String getUplinkFastMaxUpdateRate(String sid) {
        return sendCommand(sid, "/exec/show/spanning-tree/uplinkfast/max-update-rate/CR")[0];
     }


    public void setUplinkFastMaxUpdateRate(String sid, String updateRate) {
        sendCommand(sid, "/configure/spanning-tree/uplinkfast/max-update-rate/"+
              BaseCliEngine.encodeUrl(updateRate)+"/CR");
    }

    // Devices with the "stp_budu_not_in_summary" feature are checked via the running config
    // instead of the spanning-tree summary.
    public boolean isBpduGuardEnabled(String sid)
    {   
        boolean enable = false;
        if(features.accepts("stp_budu_not_in_summary"))
        {
            String[] bpduIndication = sendCommand(sid, "/exec/show/running-config/|/i/^spanning-tree/portfast/bpduguard/CR"); 
            if(bpduIndication[0].length() > 0)
                enable = true;
        }
        else
        {
            String[] bpduIndication = sendCommand(sid, "/exec/show/spanning-tree/summary/|/i/PortFast/BPDU/Guard/CR");
            if(bpduIndication[0].indexOf("disabled") == -1)
                enable = true; 
        }   
        return enable;
    }
     
    public String setBpduGuard(String sid, boolean enabled) 
    {
        String[] bpduGuard = sendCommand(sid, enabled ? 
                             "/configure/spanning-tree/portfast/bpduguard/CR" : 
                             "/configure/no/spanning-tree/portfast/bpduguard/CR");  
        return (bpduGuard == null || bpduGuard[0] == null) ? null : bpduGuard[0];
    }
    //Lists the ports of the given VLAN from the interface status output,
    //together with the trunk and routed ports, and the dynamic ports if requested.
    public List getPortsForVlan(String pid, String vlanNum, boolean dynamicASaccess) throws ApiException {

        List row = new ArrayList();
        HashMap ports = new HashMap();
        String[] linse = sendCommand(pid, "/exec/show/interfaces/status/CR");
        if ((linse == null) || linse[0] == null)
            throw new ApiException("Error Occurred: No response from device");
        else 
        {
            StringTokenizer interface_tokens = new StringTokenizer(linse[0], "\n");
            interface_tokens.nextToken();    //Take away Header Information
            while(interface_tokens.hasMoreTokens())
            {
                String tempStr = interface_tokens.nextToken();
                if(tempStr.indexOf("----") != -1)
                    continue;
                StringTokenizer tempTokens = new StringTokenizer(tempStr);
                if(tempTokens.countTokens() < 3)
                    throw new ApiException("Unexpected CLI output");
                String pName = tempTokens.nextToken();
                if(pName.startsWith("Po"))
                    break;
                String status = tempTokens.nextToken();
                String tmpVlan = tempTokens.nextToken();
                List portsForVlan = null;
                if((portsForVlan = (List)ports.get(tmpVlan)) == null)
                {
                    portsForVlan = new ArrayList();
                    portsForVlan.add(normalizeInterfaceName(pName));
                    ports.put(tmpVlan, portsForVlan);
                }
                else
                    portsForVlan.add(normalizeInterfaceName(pName));
            }

            List myVlans = (List)ports.get(vlanNum),
                 trunks = (List)ports.get("trunk"),
                 nonConnects = (List)ports.get("routed"),
                 dynamicPorts = (List)ports.get("dynamic");

            if(myVlans != null)
                row.addAll(myVlans);
            if(trunks != null)
                row.addAll(trunks);
            if(nonConnects != null)
                row.addAll(nonConnects);
            if(dynamicASaccess && dynamicPorts != null)
                row.addAll(dynamicPorts);
        }
        return row;
    }

        /**
     * Get a list of entries from the MAC address table.
     * @param pid Device id (cookie) of the device.
     * @param searchType Type of search to perform; "static" entries carry an extra field.
     * @param hash Counts of entries per VLAN, updated for each entry found.
     * @return List
     * @throws ApiException
     */
    public List getMacAddressTable2(String pid, String searchType, HashMap hash) throws ApiException
    {
        List entries = new ArrayList();
        String[] lines = sendCommand(pid, "/exec/show/mac-address-table/" +
                BaseCliEngine.encodeUrl(searchType) + "/CR");

        if (lines == null || lines[0] == null)
            throw new ApiException("Error Occurred");

        //Devices that reject the command get a single placeholder entry.
        if (lines[0].indexOf("Invalid input") != -1) {
            if (searchType.equals("static")) {
                entries.add(new LabeledEntry("0000.0000.0000", "", "", new ArrayList()));
            }else {
                entries.add(new LabeledEntry("0000.0000.0000", "", new ArrayList()));
            }
            return entries;
        }

        OptionTokenizer st = new OptionTokenizer(lines[0], "<option>");

        while (st.hasMoreOptions()) {
            StringTokenizer tokenizer = new StringTokenizer(st.nextOption());
            if (tokenizer.countTokens() < 3)
                throw new ApiException("Error: Unexpected Output Format");
            if (searchType.equals("static")) {
                String vlan = tokenizer.nextToken();
                String macaddr = tokenizer.nextToken();
                String type = normalizeInterfaceName(tokenizer.nextToken());
                List ints = new ArrayList();
                while (tokenizer.hasMoreTokens())
                    ints.add(normalizeInterfaceName(tokenizer.nextToken()));
                if (!ints.isEmpty()) {
                    entries.add(new LabeledEntry(vlan, macaddr, type, ints));
                    incrementCount(hash, vlan);
                }
            } else {
                String vlan = tokenizer.nextToken();
                String macaddr = tokenizer.nextToken();
                List ints = new ArrayList();
                while (tokenizer.hasMoreTokens())
                    ints.add(normalizeInterfaceName(tokenizer.nextToken()));
                entries.add(new LabeledEntry(vlan, macaddr, ints));
                incrementCount(hash, vlan);
            }
        }
        return entries;
    }


        }
