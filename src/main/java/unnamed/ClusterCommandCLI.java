/*
 * Builds slash-separated command paths for a cluster of switches, sends each through the inherited
 * executeFirst call and turns the replies into exceptions, raw HTML strings or comma-joined
 * records. Setters end the path with a CR segment and treat the first reply element as the
 * outcome: addMemberByMac and removeMember fail only on a %ERROR marker, while setHttpPort and
 * gatherStats fail on any non-blank reply. getVersionInfo and getClusterSummary scrape
 * show-command text with extractLine and extractBetween into fixed-order comma-separated records.
 * getHsrpIp, getHsrpGroup and getDiscoveryHopCount reuse getClusterHtml and pick fields 9, 10 and
 * 11 of its comma-split text.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

public final class ClusterCommandCLI extends BaseCliEngine {

	/**
	 * Constructor for the cluster command interface
	 */
	public ClusterCommandCLI(String pBaseUrl,int pSentinelPort, String pDevicePath) {
	    	super(pBaseUrl,pSentinelPort,pDevicePath);
	}

    /**
     * add a switch to the cluster
     */    
    public void addMemberByMac( String pMac, String pPassword ) throws ApiException  {    	
    	// The MAC goes into the path as given; only the password is passed through encodeUrl. With
    	// password "x" the path becomes ".../mac/<mac>/password/<encoded x>/CR", and with an empty
    	// password the password segments are left out.
    	String theCommand = "/configure/cluster/member/mac/" + pMac;
    	// compareTo("") is non-zero for any non-empty string, so an empty password skips the
    	// segment. A null password throws NullPointerException here.
    	if( pPassword.compareTo("") != 0 ) {
    	    theCommand += "/password/" + encodeUrl(pPassword);
    	}
    	theCommand += "/CR";
    	
        // Only the first reply element is inspected, and only for the %ERROR marker, so any other
        // text the switch returns counts as success.
        String[] theResponse = executeFirst(null, theCommand);
        
        //if there is an error, send it out
        if( theResponse[0].indexOf( "%ERROR" ) != -1 ) {
            throw new
            ApiException( theResponse[0] );
        }
    }

    /**
     * remove a switch from the cluster
     */
    public void removeMember( String pMac ) throws ApiException  {    	
    	// Removal needs no password and uses the same %ERROR-only failure test as addMemberByMac.
    	String theCommand = "/configure/no/cluster/member/" + pMac + "/CR";
    	
        String[] theResponse = executeFirst(null, theCommand);
        
        //if there is an error, send it out
        if( theResponse[0].indexOf( "%ERROR" ) != -1 ) {
            throw new
            ApiException( theResponse[0] );
        }
    }


  public void setHttpPort(String pNum) throws ApiException {
      // The port number is inserted unencoded. Success here means an empty reply, so any non-blank
      // text is logged and then raised as an ApiException.
      final String theCommand ="/configure/ip/http/port/"+pNum+"/CR";
      final String theResponse[] = executeFirst(null, theCommand);  
      logger.log("CommandCLIs: " + theCommand +
                         " response - " + theResponse[0]);
      if ( theResponse[0].trim().equals( "" ) == false )
        throw new ApiException( theResponse[0] );
  }  


   /**
     * trigger gathering of the cluster stats
     */
    public void gatherStats() throws ApiException {
        // As with setHttpPort, a blank first reply means success and any text is raised as the
        // error message.
        final String theCommand ="/exec/cluster/gatherstats/CR";
        final String theResponse[] = executeFirst( null, theCommand );
        
        //if there is an error, send it out
        if( theResponse[0].trim().equals( "" ) == false )
            throw new ApiException( theResponse[0] );
    }  

    
    
    /**
     * get the cluster order
     */   
    public String getOrderHtml() {
    	String theCommand = "/exec/show/cluster/order/html/CR";
    	
    	// Only the first reply element is returned, unlike getMembersHtml, which hands back the
    	// whole array.
    	String[] theResponses = executeFirst( null, theCommand );
    	return theResponses[0];
    }  
    
    /**
     * get the cluster members
     */   
    public String[] getMembersHtml() {
    	String theCommand = "/exec/show/cluster/members/html/CR";
    	return executeFirst( null, theCommand );
    }  

    public boolean hasMembers() {
    	// Returns true only when the reply array is non-null and its first element has
    	// non-whitespace text; an empty or blank reply means no members.
    	String[] theResponse = executeFirst( null, "/exec/show/cluster/members/html/|/i/,SC,/CR" );

    	if( theResponse != null && theResponse[0].trim().length() > 0 )
            return true;

        return false;
    }
    
    /**
     * get the cdp neighbor info
     */   
    public String[] getCdpNeighborsHtml() {
    	String theCommand = "/exec/show/cluster/cdp-neighbors/html/CR";
    	return executeFirst( null, theCommand );
    }  
    

    
    /**
     * get a list of cluster candidates
     */   
    public String[] getCandidatesHtml() {
    	String theCommand = "/exec/show/cluster/candidates/html/CR";
    	return executeFirst( null, theCommand );
    }      

    
    /**
     * get port neighbor info
     */   
    public String[] getPortNeighborsHtml() {
    	String theCommand = "/exec/show/cluster/port/neighbor/html/CR";
    	return executeFirst( null, theCommand );
    }  
   
    
    /**
     * Builds an eleven-field comma-separated record in this order: model, uptime-line text, uptime
     * duration, image file, serial, OS version, cluster-capable Y/N, Enterprise Y/N, MAC, software
     * and target IOS. Every field after the model is preceded by a comma even when it is missing,
     * so field positions stay fixed for whoever splits the record.
     */
    public String getVersionInfo( String pMac ) {
        StringBuffer theVersionInfo = new StringBuffer();
        
        //
        // get show version info
        //
    	String[] theResponses = executeFirst( pMac, "/exec/show/version/CR" );
        String theModel = extractLine(theResponses[0],"cisco ","processor");
        if (theModel != null) {
            theVersionInfo.append( theModel );
            // The buffer is empty before the model is appended, so indices in theModel match
            // buffer indices. For example, "Model X (rev 2)" is cut back to "Model X".
            if (theModel.indexOf( " (" ) != -1)
                theVersionInfo.delete( theModel.indexOf( " (" ), theVersionInfo.length() );
        }    
        String theUptime = extractLine(theResponses[0],null," uptime is");
        if (theUptime == null) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theUptime);
        }                   
        // Commas inside the duration are replaced with spaces so the text cannot add extra fields
        // to the record.
        theUptime = extractBetween(theResponses[0],"uptime is","System");
        if (theUptime == null) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theUptime.replace(',',' '));
        }         
        String theOSImage = 
            extractLine(theResponses[0],"System image file is \"","\"");
        if (theOSImage == null) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theOSImage);
        }                
        String theSerial = null;
        if( theResponses[0] != null ) {
        	
        	//pull it out and see what we get
        	if( theResponses[0].indexOf( "System serial number:" ) != -1 ) {
        		// The marker is 21 characters long, so +22 skips it and one following character,
        		// then takes the next 11 characters. The reply must hold at least 33 characters
        		// from the marker's start, or substring throws.
        		theSerial = theResponses[0].substring( theResponses[0].indexOf( "System serial number:" )+22,
        			theResponses[0].indexOf( "System serial number:" )+33 
        		);
        	}
        }
        if( theSerial == null) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theSerial);
        }
        
        // The version is first taken up to a comma; if that fails, it is retried with no end
        // marker.
        String theOSVersion = extractLine(theResponses[0],"Version ",",");
        if (theOSVersion == null) {
            theOSVersion = extractLine(theResponses[0],"Version ",null);
            if (theOSVersion == null) {
                theVersionInfo.append(",");
            } else {
                theVersionInfo.append(",");
                theVersionInfo.append(theOSVersion);
            }            
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theOSVersion);
        }    
        
        String theMemberInfo = extractLine(theResponses[0],"Cluster member ","capable");
        if (theMemberInfo == null) {
            // Y means a "Cluster member ... capable" line was found; N covers both absence and a
            // missing reply.
            theVersionInfo.append(",N");
        } else {
            theVersionInfo.append(",Y");
        }    
        
        // Enterprise ?        
        if(theResponses[0] == null) {
            theVersionInfo.append(",N");
        } else if(theResponses[0].indexOf("Enterprise Edition") == -1) {
            theVersionInfo.append(",N");
        } else {                    
            theVersionInfo.append(",Y");
        }
        
        // Mac
        theMemberInfo = extractLine(theResponses[0],"MAC Address:",null);
        if (theMemberInfo == null) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            // A six-part colon-separated value is regrouped into three pairs and lowercased, so
            // "AA:BB:CC:DD:EE:FF" becomes "aabb:ccdd:eeff". Any other token count is appended
            // unchanged.
            StringTokenizer st= new StringTokenizer(theMemberInfo, ":");
            if (st.countTokens() == 6) {
                theMemberInfo = st.nextToken() + st.nextToken() + ":";
                theMemberInfo += st.nextToken() + st.nextToken() + ":";
                theMemberInfo += st.nextToken() + st.nextToken();
                theMemberInfo = theMemberInfo.toLowerCase();
            }
            theVersionInfo.append(theMemberInfo);
        }               


        String theSoftware = extractLine(theResponses[0],"Software","Version");
        if (theSoftware == null) {
            theVersionInfo.append(",");
        } else {
            // After trimming, one trailing comma, then one trailing ')', then one leading '(' are
            // removed in that order. For example, "(X)," becomes "(X)", then "(X", then "X".
            theSoftware = theSoftware.trim();
            if( theSoftware.endsWith( "," ) == true ) {
                theSoftware = theSoftware.substring( 0, theSoftware.length()-1 );
            }
            if( theSoftware.endsWith( ")" ) == true ) {
                theSoftware = theSoftware.substring( 0, theSoftware.length()-1 );
            }
            if( theSoftware.startsWith( "(" ) == true ) {
                theSoftware = theSoftware.substring( 1 );
            }

            theVersionInfo.append(",");
            theVersionInfo.append(theSoftware);
        }        
        
        String theTargetIOS = extractLine(theResponses[0],"Target IOS Version ",null);
        if( theTargetIOS == null ) {
            theVersionInfo.append(",");
        } else {
            theVersionInfo.append(",");
            theVersionInfo.append(theTargetIOS);
        }
        
        return( theVersionInfo.toString() );
    }
    
    
    /**
     * configure the cluster order
     */    
    public String splitCommand(String pSplitCommand) {
    	// The argument is inserted into the order path verbatim, and the raw first reply is
    	// returned for the caller to interpret.
    	String theCommand = "/configure/cluster/order/"+pSplitCommand+"/CR";
    	
    	String[] theResponse = executeFirst( null, theCommand );
    	return theResponse[0];
    }
    

    
    /**
     * get html for show cluster output
     */
    public String getClusterHtml() {
        String theCluster = "";
    	String theCommand = "/exec/show/cluster/html/CR";    	
    	String[] theResponse = executeFirst( null, theCommand );
        // Only the part extractBetween finds between double quotes is returned. The HSRP and
        // hop-count getters split this text on commas.
        theCluster = extractBetween( theResponse[0],"\"","\"");
    	return theCluster;
    }
        
    /**
     * get the cluster name, role and management address of this box
     */
    public String getClusterSummary( String pMac) throws ApiException {
        // Returns "name,role,address", with an empty name when none is found, CC, CM or NC for the
        // role, and the literal "Cluster" when no management address is found.
        StringBuffer theSummary = new StringBuffer();
    	String theCommand = "/exec/show/cluster/CR";    	
    	String[] theResponses = executeFirst( pMac, theCommand );

    	// A null reply, an empty reply or a timeout message all abort with an ApiException; the
    	// reply text is appended to the message when it is present.
    	if (theResponses[0] == null ||
                theResponses[0].equals("") ||
                theResponses[0].indexOf("Operation timed out")  != -1) {
            String theError =
                "Failed to gather cluster data from the command switch";
            if (theResponses[0] != null)
                theError+=" - "+theResponses[0];
            throw new ApiException(theError);
        }

        //name
        String theClusterName = extractLine(theResponses[0],"switch for cluster \"","\"");
        if (theClusterName == null) {
            theSummary.append(",");
        } else {
            theSummary.append(theClusterName+",");
        }
        
        //command or member
        String theRole = extractLine(theResponses[0],null," switch for cluster");
        if (theRole == null) {
            theSummary.append("NC,");
        } else if (theRole.indexOf("Command") != -1) {
            theSummary.append("CC,");
        } else if (theRole.indexOf("Member") != -1) {
            theSummary.append("CM,");
        } else {
            theSummary.append("NC,");
        }
        
        //management address

        String theAddressString = 
            extractLine(theResponses[0].toLowerCase(), "management ip address:",null);

        if (theAddressString != null) {
            theSummary.append( theAddressString.trim() );
        } else {
        	theSummary.append( "Cluster" );
        }
    	
    	return theSummary.toString() ;
    }
     
    

    public String getHsrpIp(){
      final String theCluster = getClusterHtml();
      String theName = "";

      // Field 9 is the tenth comma-separated value. When the text has fewer fields, elementAt
      // throws ArrayIndexOutOfBoundsException, which is logged, and "" is returned.
      final Vector theRow = LineReader.split( theCluster, "," );
      try{
          theName = (String)theRow.elementAt ( 9 );
      }
      catch ( ArrayIndexOutOfBoundsException e){
          logger.log("CommandCLI: Unable to obtain HSRP IP for cluster redundancy "+
                             "because the CLI call returned malformed data.");
      }

      return( theName );
    }

    public String getStandbyGroup() {
      final String theCommand = "/exec/show/cluster/CR";
      final String theResults[] = executeFirst( null, theCommand );

      if (theResults== null || theResults[0]== null)
        return null;

      // Scans the reply line by line and returns the trimmed text after the first "Standby
      // Group:", so "  Standby Group: 5" gives "5". The method returns null when the reply is
      // missing or no line has the keyword.
      final LineNumberReader theReader = new LineNumberReader(
              new StringReader( theResults[0] ) );
      final String theKeyword = new String( "Standby Group:" );

      // read results line by line for keyword
      try{
        for( String theRow = theReader.readLine();
                  theRow != null;
                  theRow = theReader.readLine() ) {
            final int theIndex = theRow.indexOf( theKeyword );
    
            // return the text after the first keyword found
            if( theIndex != -1 ) {
                return( theRow.substring( theIndex + theKeyword.length() ).trim() );
            }
          }
      }
      catch( IOException inputOutputException ) {
      	logger.error( "CommandCLIs: Invalid result row for show cluster - " +
      			inputOutputException.toString() );
      }
      
      return( null );
    }    


    public String getHsrpGroup(){
      final String theCluster = getClusterHtml();
      String theName = "";

      final Vector theRow = LineReader.split( theCluster, "," );
      try{
          // Same lookup as getHsrpIp but for field 10, with "" returned on short data.
          theName = (String)theRow.elementAt ( 10 );
      }
      catch ( ArrayIndexOutOfBoundsException e){
          logger.log("CommandCLI: Unable to obtain HSRP group number for cluster redundancy "+
                             "because the CLI call returned malformed data.");
      }

      return( theName );
    }    
    
    
    /**
     * set the discovery hop count
     */
    public String setDiscoveryHopCount( String pHopCount ) {
    	// The hop count is inserted verbatim, and the raw first reply is returned without an error
    	// check.
    	String theCommand = "/configure/cluster/discovery/hop-count/" + pHopCount + "/CR";
    	String[] theResponses = executeFirst( null, theCommand );
    	return theResponses[0];
    }
    
    
    
    public String getDiscoveryHopCount(){
      final String theCluster = getClusterHtml();
      String theName = "";

      final Vector theRow = LineReader.split( theCluster, "," );
      try{
          // Field 11 of the cluster text, with "" returned when there are fewer than 12 fields.
          theName = (String)theRow.elementAt ( 11 );
      }
      catch ( ArrayIndexOutOfBoundsException e){
          logger.log("CommandCLI: Unable to obtain discovery hop count "+
                             "because the CLI call returned malformed data.");
      }

      return( theName );
    }    
    
    
}
