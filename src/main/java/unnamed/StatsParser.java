/*
 * Parses whitespace-separated rows of interface statistics into either a single count or a
 * GraphCounters, with an integer type code choosing the parser. parseCountByType reads type 0 as a
 * whole integer and types 1 and 2 as a dashed column value. parseRowByType maps types 0 to 3 onto
 * four row layouts, each assigning counters by fixed token positions counted from 0. Unparsable
 * numbers become 0 rather than throwing, and unknown type codes give 0 or null.
 */
package unnamed;

import java.util.StringTokenizer;

class StatsParser {


    /**
     * Any text Double.parseDouble rejects becomes 0.0, so one bad token zeroes a single counter
     * instead of failing the row.
     */
    private static double parseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {return 0.0;}
    }
    
    /** returns the number after the dash in the selected column of the row, or 0 */
    private static int parseDashedInt(String resultRow) {
        String temp;
        int returnValue=0;
        int tempInt=0;
        int increment=0;
        StringTokenizer tokenizer = new StringTokenizer(resultRow);
        
        for (int i=0; i<8; i++)
            if (tokenizer.hasMoreTokens()) 
                tokenizer.nextToken();

        if (tokenizer.hasMoreTokens()) {
            temp=tokenizer.nextToken();
            if( temp.equals("disabled") || temp.equals("connected") ||
                    temp.equals("notconnect") || temp.equals("err-disabled") || temp.equals("monitoring"))
                increment=2;
            else
                increment=3;
        }

        for (int i=0; i < increment; i++)
            if (tokenizer.hasMoreTokens())
                tokenizer.nextToken();
        
        // If the row runs out of tokens at any stage, tempInt stays 0 and 0 is returned.
        if (tokenizer.hasMoreTokens()) {
            temp=tokenizer.nextToken();
            temp.trim();
            //take the number after the dash
            if (temp.indexOf('-') < temp.length()) {
                try {
                    tempInt = Integer.parseInt(temp.substring(temp.indexOf('-') + 1, temp.length()));
                } catch (NumberFormatException e) {}
            }
        }

        returnValue = tempInt;
        return returnValue;
    }
   /** accepts a whole int, returns 0 if it cannot be parsed */ 
   private static int parseInt(String resultRow){
      int returnValue=0;
      try{
	      returnValue = Integer.parseInt(resultRow);
      }
      catch (NumberFormatException e){ }
      return (returnValue);
          
   }

    /**
     * Type-2 layout: for example, token 5 is inBytes and token 3 is outBytes, and the highest
     * position used is 76. Counters whose token position the row never reaches keep whatever value
     * the GraphCounters constructor gives them.
     */
    private static GraphCounters parseDetailedRow(String resultRow) {
        GraphCounters counters = new GraphCounters();
        String temp;
        StringTokenizer tokenizer = new StringTokenizer(resultRow);
        int i = 0;

        while (tokenizer.hasMoreTokens()) {
            temp = tokenizer.nextToken();
            switch (i++) {
                case 5: counters.inBytes              = parseDouble(temp); break;
                case 3: counters.outBytes             = parseDouble(temp); break;
                case 10: counters.inUcastPkts         = parseDouble(temp); break;
                case 7: counters.outUcastPkts         = parseDouble(temp); break;
                case 16: counters.inMcastPkts         = parseDouble(temp); break;
                case 13: counters.outMcastPkts        = parseDouble(temp); break;
                case 22: counters.inBcastPkts         = parseDouble(temp); break;
                case 19: counters.outBcastPkts        = parseDouble(temp); break;
                case 28: counters.inErrors            = parseDouble(temp); break;
                case 43: counters.outErrors           = parseDouble(temp); break;
                case 36: counters.inDiscards          = parseDouble(temp); break;
                case 55: counters.outDiscards         = parseDouble(temp); break;
                case 69: counters.lastSampleTime      = parseDouble(temp); break;
                case 62: counters.inUnknownProtos     = parseDouble(temp); break;
                case 76: counters.outUnknownProtos    = parseDouble(temp); break;
            }
        }
        return(counters);
    }

    /** counters missing from this row format are set to 0 */
    private static GraphCounters parseShortRow(String resultRow) {
        GraphCounters counters = new GraphCounters();
        String temp;
        StringTokenizer tokenizer = new StringTokenizer(resultRow);
        int i = 0;
        
        while (tokenizer.hasMoreTokens()) {
            temp = tokenizer.nextToken();
            switch (i++) {
                case 4: counters.inBytes              = parseDouble(temp); break;
                case 2: counters.outBytes             = parseDouble(temp); break;
                case 8: counters.inUcastPkts         = parseDouble(temp); break;
                case 6: counters.outUcastPkts         = parseDouble(temp); break;
                case 19: counters.inMcastPkts         = parseDouble(temp); break;
                case 10: counters.outMcastPkts        = parseDouble(temp); break;
                case 25: counters.inBcastPkts         = parseDouble(temp); break;
                case 16: counters.outBcastPkts        = parseDouble(temp); break;
                case 53: counters.outDiscards         = parseDouble(temp); break;
                case 13: counters.inUnknownProtos     = parseDouble(temp); break;
            }
        }
        counters.inErrors = 0;
        counters.inDiscards = 0;
        counters.outErrors = 0;
        counters.lastSampleTime=0;
        counters.outUnknownProtos=0;

        return(counters);
    }

    /**
     * Type-0 layout, with positions reaching 156 for lastSampleTime. Shorter rows leave the later
     * counters unassigned.
     */
    private static GraphCounters parseIndexedRow(String resultRow) {
        GraphCounters counters = new GraphCounters();
        String temp;
        StringTokenizer tokenizer = new StringTokenizer(resultRow);
        int i = 0;

        while (tokenizer.hasMoreTokens()) {
            temp = tokenizer.nextToken();
            switch (i++) {
                case 4: counters.inBytes            = parseDouble(temp); break;
                case 2: counters.outBytes           = parseDouble(temp); break;
                case 9: counters.inUcastPkts        = parseDouble(temp); break;
                case 6: counters.outUcastPkts       = parseDouble(temp); break;
                case 15: counters.inMcastPkts       = parseDouble(temp); break;
                case 12: counters.outMcastPkts      = parseDouble(temp); break;
                case 21: counters.inBcastPkts       = parseDouble(temp); break;
                case 18: counters.outBcastPkts      = parseDouble(temp); break;
                case 42: counters.inErrors          = parseDouble(temp); break;
                case 58: counters.outErrors         = parseDouble(temp); break;
                case 50: counters.inDiscards        = parseDouble(temp); break;
                case 66: counters.outDiscards       = parseDouble(temp); break;
                case 156: counters.lastSampleTime   = parseDouble(temp); break;
                case 73: counters.inUnknownProtos   = parseDouble(temp); break;
                case 91: counters.outUnknownProtos  = parseDouble(temp); break;
            }
	   }
       return(counters);
    }

    /** error and in-discard counters are always 0 for this row format */
    private static GraphCounters parseSparseRow(String resultRow) {
        GraphCounters counters = new GraphCounters();
        String temp;
        StringTokenizer tokenizer = new StringTokenizer(resultRow);
        int i = 0;

        while (tokenizer.hasMoreTokens()) {
            temp = tokenizer.nextToken();
            switch (i++) {
                case 4: counters.inBytes            = parseDouble(temp); break;
                case 2: counters.outBytes           = parseDouble(temp); break;
                case 9: counters.inUcastPkts        = parseDouble(temp); break;
                case 6: counters.outUcastPkts       = parseDouble(temp); break;
                case 15: counters.inMcastPkts       = parseDouble(temp); break;
                case 12: counters.outMcastPkts      = parseDouble(temp); break;
                case 21: counters.inBcastPkts       = parseDouble(temp); break;
                case 18: counters.outBcastPkts      = parseDouble(temp); break;
                case 58: counters.outErrors         = 0; break;
                case 50: counters.inDiscards        = 0; break;
                case 42: counters.inErrors          = 0; break;
                case 27: counters.outDiscards       = parseDouble(temp); break;
                case 52: counters.lastSampleTime    = parseDouble(temp); break;
                case 34: counters.inUnknownProtos   = parseDouble(temp); break;
                case 46: counters.outUnknownProtos  = parseDouble(temp); break;
            }
        }
        return(counters);
    }

    /**
     * Type 0 reads the whole row as an integer, and types 1 and 2 read the dashed column; any
     * other type returns 0.
     */
    public static int parseCountByType(int pType, String resultRow) {
        switch (pType) {
            case 0:
                return(StatsParser.parseInt(resultRow));
            case 1:
            case 2:
                return(StatsParser.parseDashedInt(resultRow));
        }
        return(0);
    }

    /**
     * Types 0 to 3 select the indexed, sparse, detailed and short layouts. Any other code returns
     * null, which callers must handle.
     */
    public static GraphCounters parseRowByType(int pType, String resultRow) {
        switch (pType) {
            case 0: return(StatsParser.parseIndexedRow(resultRow));
            case 1: return(StatsParser.parseSparseRow(resultRow));
            case 2: return(StatsParser.parseDetailedRow(resultRow));
            case 3: return(StatsParser.parseShortRow(resultRow));
        }
        return(null);
    }
}
