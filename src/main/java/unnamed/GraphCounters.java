/*
 * Holds one sample of interface traffic and error counters as public doubles that all start at
 * zero, plus the time of the sample; toString prints only the eight byte and packet counters.
 */
package unnamed;

public class GraphCounters {
    
    public double inBytes = 0;
    public double inUcastPkts = 0;
    public double inMcastPkts = 0;
    public double inBcastPkts = 0;
    public double outBytes = 0;
    public double outUcastPkts = 0;
    public double outMcastPkts = 0;
    public double outBcastPkts = 0;
    public double inErrors = 0;
    public double inDiscards = 0;
    public double outErrors = 0;
    public double outDiscards = 0;
    public double inUnknownProtos = 0;
    public double outUnknownProtos = 0;
    public double lastSampleTime = 0;
    
    /**
     * Builds one "name : value" line per counter and ends with a blank line; the error, discard,
     * unknown-protocol and sample-time fields are left out.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("GraphCounters:\n");
        result.append("inBytes : "+inBytes+"\n");
        result.append("inUcastPkts : "+inUcastPkts+"\n");
        result.append("inMcastPkts : "+inMcastPkts+"\n");
        result.append("inBcastPkts : "+inBcastPkts+"\n");
        result.append("outBytes : "+outBytes+"\n");
        result.append("outUcastPkts : "+outUcastPkts+"\n");
        result.append("outMcastPkts : "+outMcastPkts+"\n");
        result.append("outBcastPkts : "+outBcastPkts+"\n");
        result.append("\n");
        return result.toString();
    }
}
