/*
 * Parses a text block of frame counters into named values and adds up groups of them.
 * parseCounters walks the text label by label, passing a position through nested parseField calls.
 * The getters then read the stored strings back from countersByName or alternateCounters and add
 * them as longs. Every getter needs parseCounters to have stored each counter it reads.
 */
package unnamed;

public class FrameCounters2 extends AbstractFrameCounters
{
    /** Constructs a FrameCounters2
     */
     public FrameCounters2(String textToParse)
     {
        super(textToParse);
     }
     
    protected void parseCounters()
    {
        
        // Each call starts from the position the previous call returned, so the labels must be
        // listed in the order they appear in the text; on each line the inner call's result feeds
        // the outer call. The names passed with true are the ones the getters read from
        // countersByName, and the names passed with false are the ones read from
        // alternateCounters.
        int position = parseField(0, "Receive", true);
        position = parseField(parseField(position, "Bytes", true), "Bytes", false);
        position = parseField(parseField(position, "Unicast frames", true), "Unicast frames", false);
        position = parseField(parseField(position, "Multicast frames", true), "Multicast frames", false);
        position = parseField(parseField(position, "Broadcast frames", true), "Broadcast frames", false);
        position = parseField(parseField(position, "Discarded frames", true), "No bandwidth frames", false);
        position = parseField(parseField(position, "Too old frames", true), "No buffers frames", false);
        position = parseField(parseField(position, "Deferred frames", true), "No dest, unicast", false);
  		position = parseField(parseField(position, "1 collision frames", true), "No dest, multicast", false);
  		position = parseField(parseField(position, "2 collision frames", true), "No dest, broadcast", false);
  		position = parseField(parseField(position, "3 collision frames", true), "Alignment errors", false);
  		position = parseField(parseField(position, "4 collision frames", true), "FCS errors", false);
  		position = parseField(parseField(position, "5 collision frames", true), "Collision fragments", false);
  		position = parseField(parseField(position, "6 collision frames", true), "7 collision frames", true);
  		position = parseField(parseField(position, "Undersize frames", false), "8 collision frames", true);
  		position = parseField(parseField(position, "Minimum size frames", false), "9 collision frames", true);
  		position = parseField(parseField(position, "65 to 127 byte frames", false), "10 collision frames", true);
  		position = parseField(parseField(position, "128 to 255 byte frames", false), "11 collision frames", true);
  		position = parseField(parseField(position, "256 to 511 byte frames", false), "12 collision frames", true);
  		position = parseField(parseField(position, "512 to 1023 byte frames", false), "13 collision frames", true);
  		position = parseField(parseField(position, "1024 to 1518 byte frames", false), "14 collision frames", true);
  		position = parseField(parseField(position, "Oversize frames", false), "15 collision frames", true);
  		position = parseField(parseField(position, "Flooded frames", false), "Excessive collisions", true);
  		position = parseField(parseField(position, "Overrun frames", false), "Late collisions", true);
    } // parseCounters()
    
    /**
     * Adds the fifteen counters from 1 to 15 collision frames. For example, 4 frames with one
     * collision, 1 frame with two and zero for the rest gives 5. A stored value that is not a
     * decimal long makes Long.parseLong throw NumberFormatException, so the getter fails instead
     * of skipping that counter.
     */
    public long getSingleCollisionFrames()
    {
        long v= 0;
        
        v+= Long.parseLong((String)countersByName.get("1 collision frames"));
        v+= Long.parseLong((String)countersByName.get("2 collision frames"));
        v+= Long.parseLong((String)countersByName.get("3 collision frames"));
        
        v+= Long.parseLong((String)countersByName.get("4 collision frames"));
        v+= Long.parseLong((String)countersByName.get("5 collision frames"));
        v+= Long.parseLong((String)countersByName.get("6 collision frames"));
        
        v+= Long.parseLong((String)countersByName.get("7 collision frames"));
        v+= Long.parseLong((String)countersByName.get("8 collision frames"));
        v+= Long.parseLong((String)countersByName.get("9 collision frames"));
        
        v+= Long.parseLong((String)countersByName.get("10 collision frames"));
        v+= Long.parseLong((String)countersByName.get("11 collision frames"));
        v+= Long.parseLong((String)countersByName.get("12 collision frames"));

        v+= Long.parseLong((String)countersByName.get("13 collision frames"));
        v+= Long.parseLong((String)countersByName.get("14 collision frames"));
        v+= Long.parseLong((String)countersByName.get("15 collision frames"));
        
        return v;
    }
    
    /**
     * Adds Too old frames, Discarded frames, Excessive collisions and Late collisions, all read
     * from countersByName; counts of 2, 0, 1 and 3 give 6.
     */
    public long getCollisionFrames()
    {
        long v=0;
        
        v+= Long.parseLong((String)countersByName.get("Too old frames"));
        v+= Long.parseLong((String)countersByName.get("Discarded frames"));
        v+= Long.parseLong((String)countersByName.get("Excessive collisions"));
        v+= Long.parseLong((String)countersByName.get("Late collisions"));
    
        return v;
    }
    
    /**
     * Adds the five counters parsed with false (No bandwidth, No buffers and the three No dest
     * counters), reading them from alternateCounters rather than countersByName.
     */
    public long getDiscardedFrames()
    {
        long v=0;
        
        v+= Long.parseLong((String)alternateCounters.get("No bandwidth frames"));
        v+= Long.parseLong((String)alternateCounters.get("No buffers frames"));
        v+= Long.parseLong((String)alternateCounters.get("No dest, unicast"));
        v+= Long.parseLong((String)alternateCounters.get("No dest, multicast"));
        v+= Long.parseLong((String)alternateCounters.get("No dest, broadcast"));

        return v;
    }
    
}
