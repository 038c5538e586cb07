/*
 * Sends switch CLI commands as slash-separated paths ending in /CR through executeFirst, and reads
 * the answer from the first element of the returned array. It covers WRR queue mapping and
 * bandwidth, archive extraction from TFTP to flash, root guard, VLAN interfaces, monitor sessions,
 * storm control, trunk modes and LED status. Most methods build one path per call and either
 * return the raw output, throw ApiException on unexpected output, or parse it with
 * StringTokenizer. Spanning-tree and port lookups go to a SwitchCli that is created on first use
 * and kept for later calls.
 */
package unnamed;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class SwitchCommands extends CiscoSwitchCommands
{
	private String[] outputBuffer = new String[ 1 ];
	/**
	 * Holds the raw output of the latest setStormControlThreshold or getPortConfig call and is
	 * overwritten by each.
	 */
	String[] lastResult;

	public SwitchCommands( String status, int dummy, String interface_on )
	{
		super( status, dummy, interface_on );
	}

	public SwitchCommands( String status, int dummy, String interface_on, Device host )
	{
		super( status, dummy, interface_on, host );
	}

	public int[] getVlanPortIds( String line, String type )
	{
		String s = "/exec/show/wrr-queue/cos-map/CR";
		s = executeFirst( line, s )[ 0 ];

		int[] retVal = new int[ 8 ];

		// A match must lie past position 0; otherwise all eight entries stay 0. The three skipped
		// tokens are the words of the label. Every token after them must be a number, and there
		// may be at most eight, or parseInt or the array index throws.
		String cursay = "Priority Queue :";
		int start = s.indexOf( cursay );

		if( start > 0 )
		{
			s = s.substring( start );
			StringTokenizer st = new StringTokenizer( s );
			int index = 0;
			st.nextToken();
			st.nextToken();
			st.nextToken();
			while( st.hasMoreTokens() )
			{
				retVal[ index++ ] = Integer.parseInt( st.nextToken() );
			}
		}
		return retVal;
	}

	public boolean collectPorts( String line, Integer[] hostConfig, List selectedHosts )
			throws ApiException
	{
		String command = "/configure/wrr-queue/cos-map/";
		String s;
		// Each non-null entry becomes one command with the value first and its index second; for
		// example, hostConfig[2]=4 sends /configure/wrr-queue/cos-map/4/2/CR. Null entries are
		// skipped, and the method returns true whatever the switch answers.
		for( int count = 0; count < hostConfig.length; count++ )
		{
			if( hostConfig[ count ] != null )
			{
				s = count + "/CR";
				executeFirst( line, command + hostConfig[ count ].toString() + "/" + s );
			}
		}
		return true;
	}

	public void applyPortList( String ip, boolean state, List selectedHosts )
			throws ApiException
	{
		String s;
		// true removes the bandwidth setting; false sets all four queues to 25.
		if( state == true )
		{
			s = "/configure/no/wrr-queue/bandwidth/CR";
		}
		else
		{
			s = "/configure/wrr-queue/bandwidth/25/25/25/25/CR";
		}
		executeFirst( ip, s );
	}

	/**
	 @return vector with first element(object) a table description.
	 and second a boolean status
	 */
	public Vector getPortVector( String ip )
			throws ApiException
	{
		Vector retVal = new Vector();
		int[] table = new int[ 4 ];
		// The array is added before it is filled, so the values written below are visible through
		// the vector's first element.
		retVal.add( table );

		String s = "/exec/show/wrr-queue/bandwidth/CR";
		s = executeFirst( ip, s )[ 0 ];

		// A disabled setting is reported as four weights of 25 with status false.
		if( s.trim().endsWith( "disabled" ) )
		{
			table[ 0 ] = 25;
			table[ 1 ] = 25;
			table[ 2 ] = 25;
			table[ 3 ] = 25;
			retVal.add( new Boolean( false ) );

		}
		else
		{
			String cursay = "Bandwidth  :";
			int start = s.indexOf( cursay ) + cursay.length();
			s = s.substring( start );
			StringTokenizer st = new StringTokenizer( s );
			int index = 0;
			// The first token that is not a number puts -1 in slot 3 and stops parsing; a fifth
			// number would overrun the four slots.
			while( st.hasMoreTokens() )
			{
				try
				{
					int temp = Integer.parseInt( st.nextToken() );
					table[ index++ ] = temp;
				}
				catch( NumberFormatException nfe )
				{
					table[ 3 ] = -1;
					break;
				}
			}
			retVal.add( new Boolean( true ) );
		}
		return retVal;
	}

	public void applyPorts( String ip, int[] table, List slotId, boolean top )
			throws ApiException
	{
		String command = "/configure/wrr-queue/bandwidth/";
		// For example, a table of {40, 30, 20, 10} becomes 40/30/20/10/CR.
		String s = table[ 0 ] + "/" + table[ 1 ] + "/" + table[ 2 ] + "/" + table[ 3 ] + "/CR";
		executeFirst( ip, command + s );
	}

	public DeviceInfo[] getEthernetControllers( String ip )
	{
		String command = "/exec/show/controllers/ethernet-controller/CR";
		String result[] = executeFirst( ip, command );

		Vector v = new Vector();
		DeviceInfo[] ecArray;
		int i = 0, start = 0, end = 0;
		String s = null;

		// A null answer gives an empty array.
		if( result != null && result[ 0 ] != null )
		{
			// split the output into one section per controller
			while( start != -1 )
			{
				// Each section runs from start to just before the next "Transmit", searched from 8
				// characters past the current header so that header's own word is skipped. The
				// last section runs to the end of the text; end is then -1 and the loop stops. The
				// first section also includes any text before the first header.
				i = result[ 0 ].indexOf( "Transmit and Receive", start );
				if( i != -1 )
				{
					end = result[ 0 ].indexOf( "Transmit", i + 8 );
					if( end != -1 )
					{
						s = result[ 0 ].substring( start, end - 1 );
					}
					else
					{
						s = result[ 0 ].substring( start );
					}
				}
				else
				{
					break;
				}
				v.add( new FrameCounters2( s.trim() ) );
				start = end;
			}
		}

		ecArray = new DeviceInfo[ v.size() ];
		for( i = 0; i < v.size(); i++ )
		{
			ecArray[ i ] = ( FrameCounters2 ) v.get( i );
		}
		return ecArray;
	}

	public String extractTarFromTftp( String line, String hostConfig, String hosts, String s, String ip )
	{
		// A null s leaves its segment empty; otherwise s is wrapped in %5c/ markers and placed
		// between the flash: segment and ip.
		if( s == null )
			s = "";
		else
			s = new StringBuffer().append( "%5c/" ).append( s ).append( "%5c/" ).toString();
		String command = new StringBuffer().append( "/exec/archive/tar/%5c/x/tftp:%5c/%5c/" ).append( hostConfig ).append( "%5c/" ).append( hosts ).append( "/flash:/" ).append( s ).append( "/" ).append( ip ).append( "/CR" ).toString();
		return executeFirst( line, command )[ 0 ];
	}

	public String extractTarToFlash( String line, String s, String ip, String hosts )
	{
		String command;

		// A null hosts makes the path end at /flash:/CR; otherwise hosts sits between %5c/ markers
		// directly after flash:.
		if( hosts == null )
			hosts = "";
		else
			hosts = new StringBuffer().append( "%5c/" ).append( hosts ).append( "%5c/" ).toString();

		command = new StringBuffer().append( "/exec/archive/tar/%5c/x/tftp:%5c/%5c/" ).append( s ).append( "%5c/" ).append( ip ).append( "/flash:" ).append( hosts ).append( "/CR" ).toString();

		return executeFirst( line, command )[ 0 ];
	}

	public String setRootGuard( String ip, String interfaceNo, String currentlySelected )
	{
		String result[] = null;
		// Only the exact text Enabled turns root guard on; any other value sends the no form.
		if( currentlySelected.equals( "Enabled" ) )
		{
			result = executeFirst( ip, new StringBuffer().append( "/interface/" ).append( BaseCliEngine.encodeUrl( interfaceNo ) ).append( "/spanning-tree/guard/root/CR" ).toString() );
		}
		else
		{
			result = executeFirst( ip, new StringBuffer().append( "/interface/" ).append( BaseCliEngine.encodeUrl( interfaceNo ) ).append( "/no/spanning-tree/guard/root/CR" ).toString() );
		}
		return result[ 0 ];
	}

	public String getActiveVlanInterface( String ip )
	{
		String command = "/exec/show/ip/interface/brief/CR";
		String result[] = executeFirst( ip, command );

		// Each line must have at least five tokens: the first is the interface name and the fifth
		// is its status. The first Vlan interface that is up returns its number, so Vlan10 gives
		// 10; if none is up, the empty string is returned.
		StringTokenizer st = new StringTokenizer( result[ 0 ], "\n" );
		String line, vlanName;
		while( st.hasMoreTokens() )
		{
			line = st.nextToken();
			StringTokenizer lineTokens = new StringTokenizer( line );
			vlanName = lineTokens.nextToken();
			lineTokens.nextToken();
			lineTokens.nextToken();
			lineTokens.nextToken();
			String state = lineTokens.nextToken();
			if( vlanName.startsWith( "Vlan" ) && state.equals( "up" ) )
			{
				return vlanName.substring( 4 );
			}
		}
		return "";
	}

	public String enableVlanInterface( String ip, String vlanNumber )
	{
		// vlanNumber is appended as given, without the URL encoding applied to interface names
		// elsewhere.
		String command = "/interface/vlan" + vlanNumber + "/no/shutdown/CR";
		String result[] = executeFirst( ip, command );
		return result[ 0 ];
	}

	public void setMonitorSessionDest( String ip, int currentlySelected, String interfaceNo, String vlanNumber2 )
			throws ApiException
	{
		String command;
		// An empty interface sends nothing; any non-empty answer from the switch is thrown as an
		// ApiException.
		if( interfaceNo.equals( "" ) )
			return;
		command = new StringBuffer().append( "/configure/monitor/session/" ).append( Integer.toString( currentlySelected ) ).append( "/dest/int/" ).append( BaseCliEngine.encodeUrl( interfaceNo ) ).append( "/CR" ).toString();
		String result[] = executeFirst( ip, command );
		if( ! ( result[ 0 ].equals( "" ) ) )
			throw new ApiException( result[ 0 ] );

	}

	public boolean isStormControlSupported( String ip )
	{
		return true;
	}

	public String stormControlPath( String line, boolean type )
	{
		String command = "";
		// Only builds the path and sends nothing; $port stays in the text as written. With type
		// false, an empty line is kept empty.
		if( type && line.equals( "" ) )
			line = "/broadcast";

		command = new StringBuffer().append( "/exec/show/html/port/l2/command/show/storm-control" ).append( line ).append( "/$port" ).toString();
		return command;
	}

	/**
	 @return the output of the executed command.
	 */
	public String setStormControl( String ip, String s, boolean type, String interfaceName, String newLevel, String type2 )
	{
		String result[] = null;
		String newAction = "";
		// Disabled is sent as the no form of the shutdown action, as in
		// /interface/<if>/no/storm-control/action/shutdown/CR; any other level is used as the
		// action name.
		if( newLevel.equals( "Disabled" ) )
		{
			newLevel = "shutdown";
			newAction = "/no";
		}
		if( s.equals( "" ) )
		{
			s = "/broadcast";
		}
		result = executeFirst( ip, new StringBuffer().append( "/interface/" ).append( BaseCliEngine.encodeUrl( interfaceName ) ).append( newAction ).append( "/storm-control/action/" ).append( newLevel ).append( "/CR" ).toString() );
		return result[ 0 ];
	}

	/**
	 @return Storm Control String Array
	 */
	public String[][] unsupportedResult( String ip, String s )
	{
		String result[] = null;
		String command = new StringBuffer().append( "/exec/show/storm-control/" ).append( s ).append( "/CR" ).toString();
		result = executeFirst( ip, command );
		StringTokenizer st1 = new StringTokenizer( result[ 0 ], "\n" );
		int lineCount = st1.countTokens();
		// Indexed as [column][line] with nine columns per output line, so a line with more than
		// nine values overruns the array.
		String[][] stormControl = new String[ 9 ][ lineCount ];
		for( int i = 0; i < lineCount; i++ )
		{
			StringTokenizer st2 = new StringTokenizer( st1.nextToken() );
			int tokenCount = 0;
			while( st2.hasMoreTokens() )
			{
				String token = st2.nextToken();
				// "Below" and "Above" are followed by a second word of the same column.
				if( token.equals( "Below" ) || token.equals( "Above" ) )
					token = new StringBuffer().append( token ).append( " " ).append( st2.nextToken() ).toString();

				// tokens starting with '&' lose their first four and last characters.
				if( token.indexOf( "&" ) == 0 )
					stormControl[ tokenCount ][ i ] = token.substring( 4, token.length() - 1 );
				else
					stormControl[ tokenCount ][ i ] = token;

				// Column 0 holds the interface name and is normalized; columns 3 to 5 drop a
				// trailing %, so 50.00% becomes 50.00.
				if( tokenCount == 0 )
				{
					stormControl[ tokenCount ][ i ] = normalizeInterfaceName( stormControl[ tokenCount ][ i ] );
				}
				else if( tokenCount >= 3 && tokenCount <= 5 )
				{
					// remove the % character
					if( stormControl[ tokenCount ][ i ].endsWith( "%" ) )
					{
						stormControl[ tokenCount ][ i ] = stormControl[ tokenCount ][ i ].substring( 0, stormControl[ tokenCount ][ i ].length() - 1 );
					}
				}

				tokenCount++;
			}
		}

		return stormControl;
	}

	/**
	 @return the output of the executed command.
	 */
	public String setStormControlTrap( String ip, String interfaceNo, String status, boolean trapStatus )
	{
		String newAction = "";
		// trapStatus false sends the no form, and the interface segment of the path is taken from
		// status.
		if( trapStatus == false )
			newAction = "/no";
		String result[] = executeFirst( ip, new StringBuffer().append( "/interface/" ).append( BaseCliEngine.encodeUrl( status ) ).append( newAction ).append( "/storm-control/action/trap/CR" ).toString() );
		return result[ 0 ];
	}

	/**
	 @return Report from the switch.
	 */
	public String setStormControlThreshold( String ip, String interfaceName, String interfaceNo, String status, String value )
	{
		if( interfaceName.equals( "" ) )
			interfaceName = "/broadcast";

		lastResult = executeFirst( ip, new StringBuffer().append( "/interface/" ).append( BaseCliEngine.encodeUrl( interfaceNo ) ).append( "/storm-control/" ).append( interfaceName ).append( "/level" ).append( "/" ).append( status ).append( "/" ).append( value ).append( "/CR" ).toString() );
		// This particular switch message is replaced by a fixed explanation; any other output is
		// returned unchanged.
		if( lastResult[ 0 ].indexOf( "Invalid input detected" ) >= 0 )
			return "Cannot configure Storm Control since the port is in an EtherChannel group.";

		return lastResult[ 0 ];
	}

	public int getMaxChannelGroups()
	{
		return 6;
	}

	public String setPortVlanMode( String ip, String interfaceName, String oldMode, String newMode )
			throws ApiException
	{
		String result[] = null;
		String command = null;

		command = "/interface/" + BaseCliEngine.encodeUrl( interfaceName );

		// Both trunk modes first set trunk mode, and only if that returns nothing do they set or
		// clear nonegotiate. An empty oldMode sends nothing, and any other mode is handed to the
		// parent class.
		if( oldMode.equals( "802.1Q Trunk" ) )
		{
			result = executeFirst( ip, command + "/sw/mode/trunk/CR" );
			if( result[ 0 ].equals( "" ) )
			{
				result = executeFirst( ip, command + "/no/sw/nonegotiate/CR" );
			}
		}
		else if( oldMode.equals( "802.1Q Trunk - Nonnegotiate" ) )
		{
			result = executeFirst( ip, command + "/sw/mode/trunk/CR" );
			if( result[ 0 ].equals( "" ) )
			{
				result = executeFirst( ip, command + "/sw/nonegotiate/CR" );
			}
		}
		else if( oldMode.equals( "" ) )
		{
			return "";
		}
		else
		{
			return super.setPortVlanMode( ip, interfaceName, oldMode, newMode );
		}

		// the trunk's allowed VLANs (newMode holds the list), as CiscoSwitchCommands sends them
		if( result[ 0 ].equals( "" ) && newMode != null && ! newMode.equals( "" ) )
		{
			getAllowedVlans( ip, interfaceName, newMode );
		}

		// Any non-empty output other than the notice that an access VLAN is being created is
		// treated as an error.
		if( ( ! ( result[ 0 ].equals( "" ) ) ) && ( result[ 0 ].indexOf( "Access VLAN does not exist. Creating vlan" ) == - 1 ) )
		{
			throw new ApiException( result[ 0 ] );
		}

		return result[ 0 ];
	}

	/**
	 @return the infc counter details
	 */
	public GraphCounters getPortConfig( String ip, String ifc_name )
	{
		lastResult = executeFirst( ip,
						new StringBuffer().append( "/exec/show/controller/ethernet-controller/" ).append( BaseCliEngine.encodeUrl( ifc_name ) ).append( "/CR" ).toString() );
		return StatsParser.parseRowByType( 3, lastResult[ 0 ] );
	}

	/*
	 The EA image answers the commands of the link reports and graphs (interface status and trunk,
	 MAC addresses of a port, interface rates and speed) as the WC image does: they are read with
	 the WC command set.
	 */
	private SwitchCli wcCommands;

	private SwitchCli wcCommands()
	{
		// Built once on first use from this object's host, port, basePath and features, then
		// reused for every later call.
		if( wcCommands == null )
			wcCommands = new SwitchCli( host, port, basePath, features );
		return wcCommands;
	}

	public PortSettings getSpanningTreeEntry( String ip, String type, int slot, int port )
	{
		return wcCommands().getSpanningTreeEntry( ip, type, slot, port );
	}

	public java.util.ArrayList getSpanningTreeInfo( String ip, String table, String type, int slot, int port, String vlan )
	{
		return wcCommands().getSpanningTreeInfo( ip, table, type, slot, port, vlan );
	}

	public java.util.ArrayList getAllPorts()
	{
		return wcCommands().getAllPorts();
	}

	public int getPortIndex( String ip, String ifc_name )
	{
		return wcCommands().getPortIndex( ip, ifc_name );
	}

	public int getControllerCount( String ip )
	{
		return wcCommands().getControllerCount( ip );
	}

	public String getUnusedInfo( String ip )
	{
		return wcCommands().getUnusedInfo( ip );
	}

	public String[] getPortLedStatus( String ip, String command, String static_status )
	{
		final String myCommand;
		// "all" reads every port's LED and splits the answer into lines; a single port's answer is
		// split on whitespace, giving one element per word.
		if( command.equals( "all" ) )
		{
			myCommand = "/exec/show/hardware/led/CR";
		}
		else
		{
			myCommand = "/exec/show/hardware/led/port/" + command + "/CR";
		}

		String[] result = executeFirst( ip, myCommand );

		StringTokenizer st;
		if( command.equals( "all" ) )
		{
			st = new StringTokenizer( result[ 0 ], "\n" );
		}
		else
		{
			st = new StringTokenizer( result[ 0 ] );
		}

		String[] hardwareLedOnSwitch = new String[ st.countTokens() ];
		for( int i = 0; i < hardwareLedOnSwitch.length; i++ )
		{
			hardwareLedOnSwitch[ i ] = st.nextToken();
		}
		return hardwareLedOnSwitch;
	}
}
