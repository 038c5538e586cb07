/*
 * Turns text output from switch commands into lists of model objects by splitting it on whitespace
 * with StringTokenizer and walking the tokens by position and keyword. parseSequences cuts the
 * text at each Sequence: marker and passes each piece to parseSequence; the other parse methods
 * scan one kind of listing for the token that starts a record and fill a new object from the
 * tokens after it. The three small helpers strip a key from a key:value token or pick a token by
 * position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SwitchOutputParser {

	public static List parseSequences( String source) {
		List portSequences = new ArrayList();
		PortGroup seq;
		int seqStart = 0; //  Where to start a search.
		int seqEnd = 0;   //  Where to stop a search.
		String sequenceString = new String( "Sequence:" );

		// With no marker in the text, seqStart is -1, the loop never runs and the list comes back
		// empty.
		seqStart = source.indexOf( sequenceString, seqStart);
		while ( ( seqStart >= 0 ) && ( seqEnd >= 0 ) ) {
			// Each pass searches just past the marker found so far, so the block starting at the
			// first marker is not parsed and parsing begins at the second one.
			seqStart = source.indexOf( sequenceString, seqStart + sequenceString.length());
			if ( seqStart == -1 )
				break;
			seqEnd = source.indexOf( sequenceString, seqStart + sequenceString.length());
			// A block runs up to the next marker, and the last one runs to the end of the text;
			// for markers at 0, 40 and 90 the blocks are 40 to 90 and 90 to the end, and then
			// seqEnd is -1 and the loop stops.
			if ( seqEnd != -1 ) {
				seq = parseSequence( source.substring(seqStart, seqEnd));
				portSequences.add( seq );
			}
			else {
				seq = parseSequence( source.substring(seqStart));
				portSequences.add( seq );
			}
		}
		return portSequences;
	}

	private static PortGroup parseSequence( String seqSubString ) {
		PortGroup seq = null;
		SpeedProfile speedProfile;
		// The block is read as whitespace-separated tokens, so the layout of spaces and line
		// breaks does not matter.
		StringTokenizer st = new StringTokenizer(seqSubString);
		String token;
		String sequenceId;
		int i;
		String match = "Sequence:";
		String matchType = "Type:";
		String sysConfig = "System-Configured";
		String usrConfig = "User-Configured";

		while ( st.hasMoreTokens() ) {
			if ( st.hasMoreTokens() ) {
				token = st.nextToken(); // Sequence: 1            Type: User-Configured
				// The id is whatever follows Sequence: in the first token; when the token is just
				// the marker, as in Sequence: 1, the id is the next token.
				sequenceId = token.substring( token.indexOf(match) + match.length());
				if ( sequenceId.length() == 0 && st.hasMoreTokens() )
					sequenceId = st.nextToken();
				if ( st.hasMoreTokens() ) {
					token = st.nextToken();
					// The type may come as a separate Type: token followed by its value, or joined
					// to it as Type:User-Configured.
					if ( token.equals(matchType) && st.hasMoreTokens() )
						token = st.nextToken();
					else if ( token.indexOf(matchType) != -1 )
						token = token.substring( token.indexOf(matchType) + matchType.length());
					// 0 = system configured, 1 = user configured
					if ( token.equals(sysConfig))
						seq = new PortGroup(0, sequenceId);
					else if ( token.equals(usrConfig))
						seq = new PortGroup(1, sequenceId);
					// Nine tokens are skipped before the profile groups begin.
					for ( i = 0; i < 9; i++ ) if ( st.hasMoreTokens() ) token = st.nextToken();
					// The remaining tokens are read in groups of name, downstream rate and
					// upstream rate; a short last group is still added with only the fields it
					// had.
					while ( st.hasMoreTokens() ) {
						speedProfile = new SpeedProfile();
						if ( st.hasMoreTokens() ) speedProfile.setName( st.nextToken());
						if ( st.hasMoreTokens() ) speedProfile.setDownstreamRate( st.nextToken());
						if ( st.hasMoreTokens() ) speedProfile.setUpstreamRate( st.nextToken());
						seq.members.add(speedProfile);
					}
				}
			}
		}
		// seq stays null unless the type matched one of the two configuration strings.
		return seq;
	}

	/**
	 * Reads each interface record as a fixed run of tokens (port name, admin state, operational
	 * state, duplex, two rates, flow control and uptime), keeps the text after each colon and adds
	 * one PortStatus2 per record.
	 */
	public static List parseInterfaces( String interfaceLines ) {
		List interfaceList = new ArrayList();
		String portName = "None";
		String adminState = "None";
		String operationalState = "None";
		String duplexSetting = "None";
		String dnRate = "None";
		String upRate = "None";
		String flowSetting = "None";
		String uptime = "None";

		// Null input gives an empty list.
		if ( interfaceLines != null ) {
			StringTokenizer st = new StringTokenizer( interfaceLines );

			// Each record must supply all its tokens; a short record makes nextToken throw
			// NoSuchElementException.
			while ( st.hasMoreTokens() ) {
				portName = st.nextToken();
				// A name token with a colon, such as 1/1:, is cut to 1/1; without one, the
				// following token is skipped.
				if ( portName.indexOf( ":" ) == -1 ) {
					st.nextToken();
				} else {
					portName = portName.substring( 0, portName.indexOf(":") ).trim();
				}
				adminState = st.nextToken();
				adminState = adminState.substring( adminState.indexOf(":")+1 ).trim();
				// For example, x:N/A becomes None, while x:Up becomes Up.
				if ( adminState.equals( "N/A" ) ) adminState = "None";
				operationalState = st.nextToken();
				// An operational state containing Waiting spans three tokens, which are joined
				// with spaces before the text up to the colon is removed.
				if ( operationalState.indexOf("Waiting") != -1 ) {
					operationalState = operationalState + " " + st.nextToken() + " " + st.nextToken();
				}
				operationalState = operationalState.substring( operationalState.indexOf(":")+1 ).trim();
				// The first duplex token is discarded and the second holds the value.
				duplexSetting = st.nextToken();
				duplexSetting = st.nextToken();
				duplexSetting = duplexSetting.substring( duplexSetting.indexOf(":")+1 ).trim();
				if ( duplexSetting.equals("N/A") ) duplexSetting = "None";
				// Two tokens are skipped before the downstream rate.
				st.nextToken();
				st.nextToken();
				dnRate = st.nextToken();
				// A token containing Rate-Selection holds the rate itself; otherwise the rate is
				// in the next token.
				if ( dnRate.indexOf( "Rate-Selection" ) == -1 ) {
					dnRate = st.nextToken();
				}
				dnRate = dnRate.substring( dnRate.indexOf(":")+1 ).trim();
				upRate = st.nextToken();
				upRate = upRate.substring( upRate.indexOf(":")+1 ).trim();
				// Flow control and uptime each take the second of two tokens, after its colon.
				flowSetting = st.nextToken();
				flowSetting = st.nextToken();
				flowSetting = flowSetting.substring( flowSetting.indexOf(":")+1 ).trim();
				uptime = st.nextToken();
				uptime = st.nextToken();
				uptime = uptime.substring( uptime.indexOf(":")+1 ).trim();
				PortStatus2 portStatus = new PortStatus2(portName,adminState,operationalState,duplexSetting,
						dnRate,upRate,flowSetting,uptime);
				interfaceList.add(portStatus);
			}
		}
		return interfaceList;
	}

	/**
	 * Returns the trimmed text after the first colon, or the whole trimmed token when there is no
	 * colon, because indexOf gives -1 and -1 plus 1 is 0; null and N/A both give None.
	 */
	public static final String valueAfterColon(String tokenstring){
		String valueAfterColon = "None";
		if ( tokenstring == null ) return valueAfterColon;
		valueAfterColon = tokenstring.substring( tokenstring.indexOf(":")+1 ).trim();
		if ( valueAfterColon.equals("N/A") ) valueAfterColon = "None";
		return valueAfterColon;
	}
	/**
	 * Returns the third whitespace-separated token, or None for null or fewer than three tokens; a
	 * b c d gives c.
	 */
	public static final String thirdToken( String tokenString ) {
		String thirdToken = "None";
		if ( tokenString != null ) {
			StringTokenizer st = new StringTokenizer( tokenString );
			if ( st.hasMoreTokens() ) st.nextToken();
			if ( st.hasMoreTokens() ) st.nextToken();
			if ( st.hasMoreTokens() ) thirdToken = st.nextToken();
		}
		return thirdToken;
	}
	/**
	 * Takes the second token and drops everything up to its first colon, without trimming; Port
	 * speed:100 gives 100, and a single token gives None.
	 */
	public static final String secondTokenValue( String tokenString ) {
		String secondTokenValue = "None";
		if ( tokenString != null ) {
			StringTokenizer st = new StringTokenizer ( tokenString );
			if ( st.hasMoreTokens() ) st.nextToken();
			if ( st.hasMoreTokens() ) {
				String token = st.nextToken();
				secondTokenValue = token.substring( token.indexOf(":") + 1 );
			}
		}
		return secondTokenValue;
	}

	/**
	 * Builds one InventoryItem for each token containing Lo0/, with any colon and what follows
	 * removed from its name, then reads the local binding and, for the two recognised types, the
	 * remote bindings.
	 */
	public final static List parseLoopbacks( String loopbackCli ) {
		StringTokenizer st = new StringTokenizer(loopbackCli);
		String token = "None";
		String localType = "None";
		String remoteSCTP = "N/A";
		String remoteComPort = "N/A";
		String localSCTP = "N/A";
		String localMask = "N/A";
		String remoteSCTPBinding2 = "N/A";
		String remoteComPort2 = "N/A";
		InventoryItem i;
		List loopbackAddresses = new ArrayList();
		while ( st.hasMoreTokens() ) {
			token = st.nextToken();
			if ( token.indexOf("Lo0/") != -1 ) {
				if ( token.indexOf(":") != -1 )
					token = token.substring( 0, token.indexOf(":"));
				i = new InventoryItem( token );
				// Two tokens after the name are skipped, and the third is taken as the local type.
				if ( st.hasMoreTokens() ) st.nextToken();
				if ( st.hasMoreTokens() ) st.nextToken();
				if ( st.hasMoreTokens() ) localType = st.nextToken();
				// Skips ahead to the lcl token; the two tokens after it give the local SCTP and
				// mask, each taken after its colon when one is present.
				while ( ! token.equals( "lcl" ) && st.hasMoreTokens() )
					token = st.nextToken();
				if ( token.equals( "lcl" ) ) {
					if ( st.hasMoreTokens() ) {
						localSCTP = st.nextToken();
						if ( localSCTP.indexOf(":") != -1 ) // SCTP
							localSCTP = localSCTP.substring( localSCTP.indexOf(":") + 1 );
					}
					if ( st.hasMoreTokens() ) {
						localMask = st.nextToken();
						if ( localMask.indexOf(":") != -1 )
							localMask = localMask.substring( localMask.indexOf(":") + 1 );
					}
				}
				// Either spelling of the 585 type becomes upper case; this type has two remote
				// bindings, each a skipped token followed by an SCTP and a ComPort value, then
				// three more skipped tokens.
				if ( ( localType.indexOf( "CISCO585-LRE" ) != -1 ) || ( localType.indexOf( "Cisco585-LRE" ) != -1 ) ) {
					localType = "CISCO585-LRE";
					if ( st.hasMoreTokens() ) token = st.nextToken();
					// These reads check for no remaining tokens, so at the end of the input
					// nextToken throws NoSuchElementException.
					remoteSCTP = st.nextToken();
					if ( remoteSCTP.indexOf(":") != -1 ) // SCTP
					remoteSCTP = remoteSCTP.substring( remoteSCTP.indexOf(":") + 1 );
					remoteComPort = st.nextToken();
					if ( remoteComPort.indexOf(":") != -1 ) // ComPort
					remoteComPort = remoteComPort.substring( remoteComPort.indexOf(":") + 1 );
					if ( st.hasMoreTokens() ) token = st.nextToken();
					remoteSCTPBinding2 = st.nextToken();
					if ( remoteSCTPBinding2.indexOf(":") != -1 )
					remoteSCTPBinding2 = remoteSCTPBinding2.substring( remoteSCTPBinding2.indexOf(":") + 1 );
					remoteComPort2 = st.nextToken();
					if ( remoteComPort2.indexOf(":") != -1 ) // ComPort
					remoteComPort2 = remoteComPort2.substring( remoteComPort2.indexOf(":") + 1 );
					if ( st.hasMoreTokens() ) token = st.nextToken();
					if ( st.hasMoreTokens() ) token = st.nextToken();
					if ( st.hasMoreTokens() ) token = st.nextToken();
				} else if ( ( localType.indexOf( "CISCO575-LRE" ) != -1 ) || ( localType.indexOf( "Cisco575-LRE" ) != -1 ) ) {
					// The 575 type has one remote binding, so the second binding fields are set to
					// N/A.
					localType = "CISCO575-LRE";
					if ( st.hasMoreTokens() ) token = st.nextToken();

					remoteSCTP = st.nextToken();
					if ( remoteSCTP.indexOf(":") != -1 ) // SCTP
					remoteSCTP = remoteSCTP.substring( remoteSCTP.indexOf(":") + 1 );

					remoteComPort = st.nextToken();
					if ( remoteComPort.indexOf(":") != -1 ) // ComPort
					remoteComPort = remoteComPort.substring( remoteComPort.indexOf(":") + 1 );
					remoteSCTPBinding2 = "N/A";
					remoteComPort2 = "N/A";
				}
				else {
					// Any other type reports None and N/A for every remote field.
					localType = "None";
					remoteSCTP = "N/A";
					remoteComPort = "N/A";
					remoteSCTPBinding2 = "N/A";
					remoteComPort2 = "N/A";
				}

				i.setDetails(localType,localSCTP,localMask,remoteSCTP,remoteComPort,remoteSCTPBinding2,remoteComPort2);
				loopbackAddresses.add(i);
			}
		}
		return loopbackAddresses;
	}

	/**
	 * Builds a CodedLabel for each token starting with Lo from the next three tokens, with N/A in
	 * the first two becoming None.
	 */
	public static List parseLocalLines(String localsCli) {
		List localLines = new ArrayList();
		CodedLabel cl;
		// Null input gives an empty list.
		if (localsCli != null) {
			StringTokenizer st = new StringTokenizer(localsCli);
			String name, d0, d1;
			String seq0;
			d0 = d1 = "";
			seq0 = "";
			while ( st.hasMoreTokens() ) {
				name = st.nextToken();
				if ( name.startsWith("Lo") ) {
					if ( st.hasMoreTokens() ) {
						d0 = st.nextToken();
						if ( d0.equals("N/A") )
							d0 = "None";
					}
					if ( st.hasMoreTokens() ) {
						d1 = st.nextToken();
						if ( d1.equals("N/A") )
							d1 = "None";
					}
					if ( st.hasMoreTokens() ) {
						seq0 = st.nextToken();
						// A third value containing tive, such as Active, stands alone; otherwise
						// the next token is joined to it with a space, so a two-word value is kept
						// whole.
						if ( seq0.indexOf("tive") == -1 )
							if ( st.hasMoreTokens() )
								seq0 = seq0 + " " + st.nextToken();
					}
					cl = new CodedLabel(name,d0,d1,seq0);
					localLines.add(cl);
				}
			}
		}
		return localLines;
	}

	/**
	 * Builds one DeviceRecord2 for each token starting with Lo, reading an optional local section
	 * marked lcl and then a remote section marked rmt, each found by its Status token.
	 */
	public final static List parseLoopbackStatus( String loopbackStatusCli ){
		StringTokenizer st = new StringTokenizer(loopbackStatusCli);
		List l = new ArrayList();
		String nextToken = "";
		String localLedMode = "None";
		String localBitCountData = "0";
		String remoteType = "None";
		String remoteLedMode = "None";
		String remoteBitCountData = "0";
		String snr = "None";
		String snrdata = "0";

		while ( st.hasMoreTokens() ) {
			nextToken = st.nextToken();
			if ( nextToken.startsWith("Lo") ) {
				String name = nextToken;
				// All fields are reset for each record, so a record with no status sections gets
				// the defaults rather than the previous record's values.
				localLedMode = "None";
				localBitCountData = "0";
				remoteType = "None";
				remoteLedMode = "None";
				remoteBitCountData = "0";
				snr = "None";
				snrdata = "0";
				if ( st.hasMoreTokens() ) {
					nextToken = st.nextToken();
					if (nextToken.equals("lcl")) {
						// Skips forward to the first token starting with Status.
						while (! nextToken.startsWith("Status") && st.hasMoreTokens() ) {
							if (st.hasMoreTokens())
								nextToken = st.nextToken();
						}
						if (nextToken.startsWith("Status")) {
							if ( st.hasMoreTokens() ) localLedMode = st.nextToken();
							// An Active status is followed by its bit count token; Cmplt sets the
							// count to 100 and skips the next three tokens.
							if ( localLedMode.startsWith("Active") ) {
								localLedMode = "Active";
								if ( st.hasMoreTokens() ) localBitCountData = st.nextToken();
							}
							else if ( localLedMode.startsWith("Cmplt") ) {
								localLedMode = "Cmplt";
								localBitCountData = "100";
								if ( st.hasMoreTokens() ) nextToken = st.nextToken();
								if ( st.hasMoreTokens() ) nextToken = st.nextToken();
								if ( st.hasMoreTokens() ) nextToken = st.nextToken();
							}
						}
					}
					// The token after the local section is checked for rmt or No; when the token
					// after the name was not lcl, that token is passed over here.
					if ( st.hasMoreTokens() )
						nextToken = st.nextToken();
					if ( nextToken.equals("rmt") ) {
						remoteType = "None";
						while (! nextToken.startsWith("Status") && st.hasMoreTokens() ) {
							if (st.hasMoreTokens())
								nextToken = st.nextToken();
						}
						if (nextToken.startsWith("Status")) {
							// The remote status is read like the local one, except that Cmplt
							// skips no further tokens.
							if ( st.hasMoreTokens() ) remoteLedMode = st.nextToken();
							if ( remoteLedMode.startsWith("Active") ) {
								remoteLedMode = "Active";
								if ( st.hasMoreTokens() ) remoteBitCountData = st.nextToken();
							}
							else if ( remoteLedMode.startsWith("Cmplt") ) {
								remoteLedMode = "Cmplt";
								remoteBitCountData = "100";
							}
						}
						if ( remoteType.equals( "CISCO585" ) ) {
						}
					} else if (nextToken.equals("No")) {
						// A No section skips its next four tokens.
						if (st.hasMoreTokens())
							nextToken = st.nextToken();
						if (st.hasMoreTokens())
							nextToken = st.nextToken();
						if (st.hasMoreTokens())
							nextToken = st.nextToken();
						if (st.hasMoreTokens())
							nextToken = st.nextToken();
					}
				}
				DeviceRecord2 i = new DeviceRecord2( name );
				i.setDetails(remoteType,localLedMode,localBitCountData,remoteLedMode,remoteBitCountData,snr,snrdata);
				l.add(i);
			}
		}
		return l;
	}
}
