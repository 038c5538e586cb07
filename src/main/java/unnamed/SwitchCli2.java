/*
 * Sends command paths to a switch through executeFirst and turns the text replies into LED color
 * names, MAC, VLAN and port-name lists, port settings and traffic totals. Most methods read only
 * the first reply element, and a null there means no reply. Most then return a neutral result such
 * as "BLACK", an empty list or zero. Several methods store their reply in the shared lastOutput
 * field, which therefore holds only the latest such reply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class SwitchCli2 extends CiscoSwitchCommands {
    /**
     * Reply of the most recent query that stores into this field; each such call overwrites it.
     */
    String[] lastOutput;
    private String[] response = new String[1];
    public SwitchCli2(String ip, int speed, String name) {
        super(ip, speed, name);
    }

    public SwitchCli2(String path, int pos, String foo, Device device) {
        super(path, pos, foo, device);
    }

    /**
     * Runs the RPS status query and picks a color by case-insensitive substring tests. Because
     * "deactivated" contains "activated", the first test also requires "deactivated" to be absent.
     * For example, "RPS deactivated" fails that test, is not "faulty", and so gives blinkGREEN.
     */
    public String getPlaceholderText(String host) {
        lastOutput = executeFirst(host,  "/exec/show/rps/CR");
        if(lastOutput[0] == null){
            return "BLACK"; // unknown, no connection/password
        }

        if(lastOutput[0].toLowerCase().indexOf("activated") != -1 &&
                lastOutput[0].toLowerCase().indexOf("deactivated") == -1) {

            return "GREEN"; // RPS is on a running state..
        } else if(lastOutput[0].toLowerCase().indexOf("faulty") != -1) {

            return "AMBER"; // Faulty state
        } else if(lastOutput[0].toLowerCase().indexOf("deactivated") != -1) {

            return "blinkGREEN"; // device is deactivated
        }

        return  "BLACK"; // unknown
    }

    /**
     * Uses the same query and matching as getPlaceholderText but a different color table: running
     * gives BlinkAMBER and deactivated gives GREEN. A reply containing "not available" gives
     * blinkGREEN, and this is checked only after the other three tests fail.
     */
    public String getPlaceholderLabel(String host){
        lastOutput = executeFirst(host,  "/exec/show/rps/CR");
        if(lastOutput[0] == null){
            return "BLACK"; // unknown, no connection/password
        }

        if(lastOutput[0].toLowerCase().indexOf("activated") != -1 &&
                lastOutput[0].toLowerCase().indexOf("deactivated") == -1) {

            return "BlinkAMBER"; // RPS is on a running state (in use)..
        } else if(lastOutput[0].toLowerCase().indexOf("faulty") != -1) {

            return "AMBER"; // Faulty state
        } else if(lastOutput[0].toLowerCase().indexOf("deactivated") != -1) {

            return "GREEN"; // device is deactivated
        } else if (lastOutput[0].toLowerCase().indexOf("not available") != -1) {
            return "blinkGREEN";
        }

        return  "BLACK"; // unknown
    }

    /**
     * Queries the link state for the given gig and ref numbers and returns two colors. Element 0
     * comes from the word the reply starts with and element 1 from the word it ends with. For
     * example, "up ... bad" gives GREEN then AMBER, and a reply of just "up" gives GREEN twice.
     */
    public String[] getPlaceholderValues(String host, int gig, int ref) {
        String[] returnVal = new String[2];

        lastOutput = executeFirst(host,  "/exec/sh/controller/razor/gig" + gig + "%5c/" + ref  + "/link/CR");
        if(lastOutput[0] == null){
            returnVal[0] = "BLACK";
            returnVal[1] = "BLACK";
            return returnVal; // unknown, no connection/password
        }

        // Trimming first keeps leading or trailing whitespace from defeating the startsWith and
        // endsWith tests.
        lastOutput[0] = lastOutput[0].trim();
        if(lastOutput[0].startsWith("up")){
            returnVal[0] = "GREEN"; // up
        } else if(lastOutput[0].startsWith("bad") || lastOutput[0].startsWith("disable")){
            returnVal[0] = "AMBER"; //  faulty state
        } else {
            returnVal[0] = "BLACK"; // unknown
        }

        if(lastOutput[0].endsWith("up")){
            returnVal[1] = "GREEN"; // up
        } else if(lastOutput[0].endsWith("bad") || lastOutput[0].endsWith("disable")){
            returnVal[1] = "AMBER"; // faulty state
        } else {
            returnVal[1] = "BLACK"; // unknown
        }

        return  returnVal;
    }

    /**
     * Returns MAC address strings from the table of the given type for the given interface and
     * VLAN. An "Invalid input" reply comes back as a one-element list holding that reply, and a
     * null reply gives an empty list.
     */
    public ArrayList getSpanningTreeInfo(String host, String tableType, String intf, int slot, int port, String vlanId){
        int counter=0,searchStart=0,startIndex=0,MAC_entries=0;
        String []output=null,returnValue=null;
        output=executeFirst(host,"/exec/show/mac-addr/"+tableType+"/int/"+intf+slot+"%5c/"+port+"/vlan/"+vlanId+"/CR");

        if(output[0]!=null) {
            if(output[0].indexOf("Invalid input") != -1){
                ArrayList<String> ret=new ArrayList<String> ();
                ret.add(output[0]);
                return ret;
            }

            //For dynamic mac address, find the number of entries(MAC addresses) to parse
            if(!tableType.equals("static")){
                // the > symbols after the vlan Id marks the end
                for(int i=0;i<output.length;i++){
                    //take all indices >0

                    searchStart=output[i].indexOf('>',searchStart+1);
                    // Each '>' found adds one expected entry, and the count sizes returnValue
                    // below.
                    while(searchStart>=0){
                        MAC_entries++;
                        //incrementing,so that it will go to next index and search for'>'
                        searchStart = output[i].indexOf('>',searchStart+1);
                    }
                }
            }
            else{
                returnValue = output;
            }
        }

        // Only the non-static path can make MAC_entries positive, so a static reply skips this
        // extraction and is tokenized further down.
        if(MAC_entries>0){
            //new string to store mac addresses of type dynamic/secure
            returnValue = new String[MAC_entries];
            //index of returnValue
            int retValIndex=0;
            if(output[0]!=null&&output.length>0){
                for(int i=0;i<output.length;i++){
                    output[i].trim();
                    counter=0;
                    // traverse till the counter becomes end of the string
                    while(true){
                        // first '>' is the left most index
                        startIndex=output[i].indexOf('>',counter);
                        //startIndex ,potential '<' can only exit after left '>'
                        counter=output[i].indexOf('<',startIndex);
                        //All right-most indexes of '>'are collected
                        if(startIndex<0){
                            break;
                        }
                        //check if '<' exists in the current line, also '<' doesnt appear in starting
                        if(counter>0){
                            // Takes the text between a '>' and the next '<'; the next pass
                            // searches for '>' starting from that '<'.
                            returnValue[retValIndex] = output[i].substring(startIndex+1,counter) ;
                            retValIndex++;
                        }else{
                            // take all characters from '>' start to end if '<' is not here
                            returnValue[retValIndex] = output[i].substring(startIndex+1,output[i].length());
                            retValIndex++;
                            break;
                        }

                    }
                }
            }

        }

        ArrayList<String> retval=new ArrayList<String>();
        if(returnValue!=null){
            if(tableType.equals("static")){
                // Static replies are read as space-separated triples, and only the first token of
                // each is kept, so "A B C D E F" gives A and D.
                StringTokenizer trace=new StringTokenizer(returnValue[0]," ");
                while(trace.hasMoreTokens()){
                    String view=trace.nextToken();
                    retval.add(view);
                    trace.nextToken();
                    trace.nextToken();
                }
            }else{
                // Keeps each extracted entry up to its first space, so "0001.0203.0405 DYNAMIC"
                // becomes "0001.0203.0405".
                for(int i=0;i<returnValue.length;i++){
                    int index=returnValue[i].indexOf(" ");
                    retval.add(returnValue[i].substring(0,index));
                }
            }
            return retval;
        }else{
            return retval;
        }

    }

    /**
     * Returns the three MAC table type names, not device ports, in a fixed order.
     */
    public ArrayList getAllPorts(){
        ArrayList<String> interfaceList=new ArrayList<String>();
        interfaceList.add(new String("Dynamic"));
        interfaceList.add(new String("Static"));
        interfaceList.add(new String("Secure"));
        return interfaceList;
    }

    //get vlan memberships of the interface specified
    protected ArrayList getVlanMembers(String host, String prefix, int slot, int port){
        String[] out;
        String value,temp;
        out=executeFirst(host,"/exec/show/vlan/vlan-membership/"+prefix+slot+"%5c/"+port+"/CR");
        value=out[0];
        ArrayList<String> retVal = new ArrayList<String>();
       if(out[0] != null && out[0].indexOf("Invalid input") != -1){
            retVal.add(out[0]);
           return retVal;
        }
        if(value!=null){
            value=value.trim();
            //tokenize with respect to the comma
            StringTokenizer st1 = new StringTokenizer(value,",");

            while(st1.hasMoreTokens()){

                temp=st1.nextToken();

                //check for - in a vlanId
                if(temp.indexOf("-")>=0){
                    //split temp to retrieve Ids in range
                    StringTokenizer trace=new StringTokenizer(temp,"-");
                    String Var1=trace.nextToken();
                    String Var2=trace.nextToken();
                    int left=Integer.parseInt(Var1);
                    int right=Integer.parseInt(Var2);

                    //add all Ids
                    for(int i=left;i<=right;i++){
                        retVal.add(Integer.toString(i));
                   }
                }
                else{
                    retVal.add(temp);
                }
            }
            return retVal;
        }
        else{
            return retVal;
        }
    }

    /**
     * Fills a PortSettings with duplex, speed and VLAN ids, putting a single space wherever a
     * query gives null. GigabitEthernet ports get speed "1000" without a query; other prefixes ask
     * getInterfaceSpeed.
     */
    public PortSettings getSpanningTreeEntry(String host, String prefix, int slot, int port){
        PortSettings resultNode;
        resultNode = new PortSettings();

        resultNode.duplex = getInterfaceDuplex(host, prefix, slot, port);
        if(resultNode.duplex == null) { resultNode.duplex = " "; }

        resultNode.speed = " ";

        if(!prefix.equals("GigabitEthernet"))
        {
            resultNode.speed = getInterfaceSpeed(host, prefix, slot, port);
            if(resultNode.speed == null) { resultNode.speed = " "; }
        }
        else
            resultNode.speed = "1000";

        resultNode.vlanIds = this.getVlanMembers(host, prefix, slot, port);

        return resultNode;
    }

    /**
     * Returns one two-element array per L2 port name: the name, and a Boolean telling whether it
     * appears in the protected-port reply. If either reply says "Invalid input", the list holds
     * one pair of that text; if either reply is null, the list is empty.
     */
    public List getPortList(String host) {
        String[] l2PortNames = this.executeFirst(host,  "/exec/show/html/port/l2/names");
        String[] protectedPorts = this.executeFirst(host, "/exec/show/port/protected/CR");

        Object[] tmp;

        if(l2PortNames[0] == null || protectedPorts[0] == null){
            return new Vector(); // unknown, no connection/password
        }

        if(l2PortNames[0].indexOf("Invalid input") != -1 || protectedPorts[0].indexOf("Invalid input") != -1){
            tmp = new Object[2];
            tmp[0] = "Invalid input";
            tmp[1] = "Invalid input";
            List list = new Vector();
            list.add(tmp);
            return list;
        }

        List portList = new Vector();
        Vector ishTachar = new Vector();

        if(protectedPorts.length > 0){
            StringTokenizer st = new StringTokenizer(protectedPorts[0]);
            int i = 0;
            while(st.hasMoreTokens()){
                String s = st.nextToken();
                // Tokens 0, 7, 14 and so on of the protected-port reply are taken as port names,
                // one in every seven tokens.
                if(i++ % 7 == 0){
                    ishTachar.add(s.trim());
                }
            }
        }

        for(int i = 0; i < l2PortNames.length; i++){
            tmp = new Object[2];
            tmp[0] = l2PortNames[i];
            // The L2 name is trimmed before the lookup because the stored protected names were
            // trimmed too.
            tmp[1] = new Boolean(ishTachar.contains(l2PortNames[i].trim()));
            portList.add(tmp);
        }

        return portList;

    }

    /**
     * Turns the port's protected setting on when operation is true and off otherwise, passing the
     * port name through BaseCliEngine.encodeUrl. The reply is ignored and the result is always
     * null.
     */
    public String getPortStatusFlag(String host, String port, boolean operation){
        if(operation){
            //isolate ports
            this.executeFirst(host,  "/interface/"+BaseCliEngine.encodeUrl(port)+"/port/protected/CR");
        }
        else{
            //De - isolate ports
            this.executeFirst(host, "/interface/"+BaseCliEngine.encodeUrl(port)+"/no/port/protected/CR");
        }
        return null;
    }

    /**
     * Returns the names of ports whose state is exactly "UP", each followed by a space, for
     * example "p1 p3 ". Index i in both arrays must name the same port.
     */
    public String getUnusedInfo(String host){
       String l2Ports[] = getL2PortNames(host);
       String l2PortStates[] = getPortStates(host);

       StringBuffer ret = new StringBuffer();
       for(int i = 0; i < l2PortStates.length; i++){
           if(l2PortStates[i].equals("UP")){
               ret.append(l2Ports[i] + " ");
           }
       }

       return ret.toString();
   }


   /**
    * Hands the first reply line of the port's controller query to StatsParser with row type 0.
    */
   public GraphCounters getPortConfig(String host, String port){
	   lastOutput = executeFirst(host,"/exec/show/controller/ethernet-controller/"+BaseCliEngine.encodeUrl(port)+"/CR");
       return StatsParser.parseRowByType(0, lastOutput[0]);

   }

    /**
     * Parses the first line of the port's actual-speed reply into an int with StatsParser, using
     * type 0.
     */
    public int getPortIndex(String host, String port) {
        lastOutput = executeFirst(host, "/exec/show/interface/"+BaseCliEngine.encodeUrl(port)+"/speed/actual/CR");
        return StatsParser.parseCountByType(0, lastOutput[0]);
    }

    /**
     * Adds up the numbers that follow every "5 minute" input and output entry in the interface
     * reply and returns the sum in thousands.
     */
    public int getControllerCount(String host) {
   	   int index = 0;
   	   int total = 0;
   	   int sendCount = 0;
   	   int receiveCount = 0;

   	   String[] counters = executeFirst(host, "/exec/show/interface/CR");
   	   if (counters == null || counters[0] == null) { return total / 1000; }

   	   // Sum each Count for Input Report Group and Output Report Group
   	   String text = counters[0];
   	   while ( index >= 0 ) {
   	       index = text.indexOf("5 minute",index);
   	       if (index > 0) {
   	    	   // Skipping 9 characters passes "5 minute" and the space after it, landing on the
   	    	   // word to test.
   	    	   index += 9;
   	    	   String type = text.substring(index,text.indexOf(' ',index)).trim();
   	    	   if (type.equals("output") ) {
   	   			// The number starts 12 characters after the start of the word for output and 11
   	   			// for input, and it runs to the next space.
   	   			index += 12;
   	    		sendCount = Integer.parseInt(text.substring(index,text.indexOf(' ',index)).trim());
   	           	total += sendCount;
   	    	   } else if (type.equals("input")) {
   	    		index += 11;
   	    		receiveCount = Integer.parseInt(text.substring(index,text.indexOf(' ',index)).trim());
   	           	total += receiveCount;
   	    	   }
   	       }
   	   }
   	   // Integer division truncates: totals of 2500 and 1500 give 4000, which returns 4. No reply
   	   // returns 0.
   	   return total/1000;// reported in thousands
    }

}
