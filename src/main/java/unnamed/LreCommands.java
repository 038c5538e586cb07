/*
 * Builds slash-separated command paths for an LRE switch, each ending in "/CR", and runs them
 * through the inherited executeFirst. Only the first element of the returned array is used. Show
 * commands hand that text to SwitchOutputParser helpers, which turn it into a list or a single
 * value. Configuration commands return the output text. Where a setter checks for the value
 * "None", it sends the command's "no" form, which removes the setting instead of assigning one.
 * Interface names and image paths go through BaseCliEngine.encodeUrl; sequence, profile, margin
 * and speed values are inserted as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class LreCommands extends SwitchCommands
{
	private String[] buffer = new String[1];

	public LreCommands(String host, int addr, String cmdPrefix)
	{
		super(host, addr, cmdPrefix);
	}

	public LreCommands(String host, int addr, String cmdPrefix, Device commonSwitch)
	{
		super(host, addr, cmdPrefix, commonSwitch);
	}

	public List listSequences(String address2)
	{
		String output2 = executeFirst(address2,
			"/exec/show/controller/lre/sequence/CR")[0];
		return SwitchOutputParser.parseSequences(output2);
	}

	/**
	 * Sends one command per group member, in iterator order, and stops at the first one whose
	 * output is not blank. That output is returned, and later members are never sent. The result
	 * "" means every output was null or blank, or the group had no members.
	 */
	public String firstProfileResult(String address2, PortGroup group)
	{
		String output2;

		Iterator it = group.getMembers().iterator();
		SpeedProfile profile;
		String cmd;

		while (it.hasNext())
		{
			profile = (SpeedProfile) it.next();

			// For group "SEQ1" and a profile whose toString is "P5", the path is
			// "/sequence/SEQ1/profile/P5/CR".
			cmd = "/sequence/"+group.getName()+"/profile/"+profile.toString()+"/CR";
			System.out.println("Executing" + " : " + cmd);

			output2 = executeFirst(address2, cmd)[0];

			if ((output2 != null) && (!output2.trim().equals("")))
			{
				System.out.println("Error : " + output2);
				return output2;
			}
		}

		return "";
	}

	public String deleteSequence(String address2, PortGroup group)
	{
		// The output is returned as is, so it may be null; it is not turned into "".
		String output2 = executeFirst(address2, "/configure/no/lre/sequence/"+
			group.getName()+"/CR")[0];
		return output2;
	}

	public String getGlobalSettings(String address2)
	{
		// /exec/show/controller/lre/sequence/|/include/Global/CR
		String output2 = executeFirst(address2,
			"/exec/show/controller/lre/sequence/|/include/Global/CR")[0];
		System.out.println(output2);
		return SwitchOutputParser.valueAfterColon(output2);
	}

	public List listSequenceDetails(String address2)
	{
		String output2 = executeFirst(address2,
			"/exec/show/controller/lre/status/sequence/detail/CR")[0];
		return SwitchOutputParser.parseInterfaces(output2);
	}

	public String setRateSelectionSequence(String address2, String value)
	{
		String[] result;

		// "None" removes the global rate setting; any other value names the rate selection
		// sequence to use. The output is not turned into "".
		if (value.equals("None"))
		{
			result = executeFirst(address2, "/configure/no/lre/rate/CR");
		}
		else
		{
			result = executeFirst(address2,
				"/configure/lre/rate/selection/sequence/"+
				value+"/CR");
		}

		return result[0];
	}

	public String setDownstreamMargin(String address2, String interfaceName,
		String margin)
	{
		// The margin is trimmed before it goes into the path, so " 3 " becomes the segment "3".
		// This method returns the output even when it is null or blank.
		String cmd = "/interface/"+BaseCliEngine.encodeUrl(interfaceName)+"/margin/downstream/"+
			 margin.trim() + "/CR";
		System.out.println("Executing " + cmd);

		String[] result = executeFirst(address2, cmd);

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}

		return result[0];
	}

	public String setInterfaceRateSequence(String address2, String interfaceName,
		String seqName)
	{
		System.out.println("Sequence is " + seqName);
		String[] result;

		// "None" drops the interface's rate selection sequence. Any other name is trimmed and
		// assigned.
		if (seqName.equals("None"))
		{
			result = executeFirst(address2, "/interface/"+ BaseCliEngine.encodeUrl(interfaceName)+
				"/no/rate/selection/sequence/CR");
		}
		else
		{
			result = executeFirst(address2, "/interface/"+
				BaseCliEngine.encodeUrl(interfaceName)+"/rate/selection/sequence/"+seqName.trim() + "/CR");
		}

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			// Null or blank output becomes "", so callers can test the result against "" instead
			// of checking for null. The other setters below do the same.
			result[0] = "";
		}

		return result[0];
	}

	public String setInterfaceRateSelection(String address2, String interfaceName)
	{
		String cmd = "/interface/"+ BaseCliEngine.encodeUrl(interfaceName)+
				"/rate/selection/CR";

		System.out.println("Executing " + cmd);

		String[] result = executeFirst(address2, cmd);

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	public String clearInterfaceRateSelection(String address2, String interfaceName)
	{
		String cmd = "/interface/"+BaseCliEngine.encodeUrl(interfaceName)+
				"/no/rate/selection/CR";

		System.out.println("Executing " + cmd);

		String[] result = executeFirst(address2, cmd);

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	public String setProfileLock(String address2, String interfaceName, boolean lock)
	{
		String cmd;
		// True sets the profile lock on the interface; false sends the "no" form, which removes
		// it.
		if (lock)
		{
			cmd = "/interface/"+BaseCliEngine.encodeUrl(interfaceName)+
				"/rate/selection/profile/lock/CR";
		}
		else
		{
			cmd = "/interface/"+BaseCliEngine.encodeUrl(interfaceName)+
				"/no/rate/selection/profile/lock/CR";
		}

		String[] result = executeFirst(address2, cmd);

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	public String clearRateSelection(String address2, boolean lock)
	{
		String[] result;
		// The lock flag picks the clear variant ending in "/lock" instead of the plain rate
		// selection clear.
		if (lock)
		{
			result = executeFirst(address2,
				"/exec/clear/lre/rate/selection/lock/CR");
		}
		else
		{
			result = executeFirst(address2, "/exec/clear/lre/rate/selection/CR");
		}

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	// ----------------------
	// PROFILE API
	// ----------------------

	public List listProfileDetails(String address2)
	{
		String output = executeFirst(address2,  "/exec/show/controller/lre/profile/details/CR")[0];
		return SwitchOutputParser.parseLocalLines(output);
	}

	public String getPublicProfile(String address2)
	{
		String output = executeFirst(address2,
			 "/exec/show/controller/lre/profile/details/|/i/Public/profile/CR")[0];

		// Only the third whitespace token of the filtered output is returned, as extracted by
		// thirdToken.
		return SwitchOutputParser.thirdToken(output);
	}

	public String setGlobalProfile(String address2, String profileName)
	{
		String[] result;

		if (profileName.equals("None"))
		{
			result = executeFirst(address2, "/configure/no/lre/profile/global/CR");
		}
		else
		{
			result = executeFirst(address2, "/configure/lre/profile/global/"+
				profileName + "/CR");
		}

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	public String getGlobalProfile(String address2)
	{
		String output = executeFirst(address2, "/exec/show/controller/lre/profile/details/|/i/Global/Profile/CR")[0];
		// The filtered output is reduced to a single value by secondTokenValue.
		return SwitchOutputParser.secondTokenValue(output);
	}

	public String setProfile(String address2, String profileName)
	{
		String[] result;

		if (profileName.equals("None"))
		{
			result = executeFirst(address2, "/configure/no/lre/profile/CR");
		}
		else
		{
			System.out.println("ProfileName : " +profileName);
			result = executeFirst(address2, "/configure/lre/profile/"+
					profileName +"/CR");
		}

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	public String setInterfaceProfile(String address2, String interfaceName,
		String profName)
	{
		String encoded = BaseCliEngine.encodeUrl(interfaceName);
		StringBuffer buf = new StringBuffer();
		buf.append("/interface/");

		buf.append(encoded);

		// "None" builds "/interface/<encoded>/no/profile/CR". Any other name builds
		// "/interface/<encoded>/profile/<name>/CR".
		if (profName.equals("None"))
		{
			buf.append("/no").append("/profile/");
		}
		else
		{
			buf.append("/profile/");
			buf.append(profName);
		}

		buf.append("/CR");

		String[] result = executeFirst(address2, buf.toString());

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
		}
		else
		{
			result[0] = "";
		}

		return result[0];
	}

	// ----------------------
	// UPGRADE API
	// ----------------------

	public List listUpgradeVersions(String address)
	{
		String output2 = executeFirst(address, "/exec/show/lre/upgrade/version/CR")[0];

		return SwitchOutputParser.parseLoopbacks(output2);
	}

	public List listUpgradeStatus(String address)
	{
		String output2 = executeFirst(address, "/exec/show/lre/upgrade/status/CR")[0];

		return SwitchOutputParser.parseLoopbackStatus(output2);
	}

	public String forceRemoteUpgrade(String address, String imagePath)
	{
		// The slot is always 0. Null or blank output becomes "", and any other output is returned
		// unchanged.
		String cmd = "/exec/hw-module/slot/0/upgrade/lre/force/remote/"+
			BaseCliEngine.encodeUrl(imagePath)+"/CR";
		System.out.println("Executing " + cmd);

		String[] result = executeFirst(address, cmd);

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
			return result[0];
		}

		return "";
	}

	public String forceLocalUpgrade(String address2, String imagePath)
	{
		// This uses the same slot 0 command as the remote upgrade, but with
		// "local/LongReachEthernet" in the path. Null or blank output becomes "".
		String[] result = executeFirst(address2,
			"/exec/hw-module/slot/0/upgrade/lre/force/local/LongReachEthernet/"+
			BaseCliEngine.encodeUrl(imagePath)+"/CR");

		if ((result[0] != null) &&
			(!result[0].trim().equals("")))
		{
			System.out.println("Result is " + result[0]);
			return result[0];
		}

		return "";
	}

	public String getGbicType(String address2, String port)
	{
		int endIndex = -1;
		String key = "GBIC module";
		String[] result = executeFirst(address2,
			"/exec/show/controller/gbic-info/"+BaseCliEngine.encodeUrl(port)+"/CR");

		endIndex = result[0].indexOf("found");
		// A missing "found" (-1), or one that appears within the first 11 characters, returns "".
		if (endIndex < key.length())
		{
			return "";
		}

		// The type is read from the text between character 11, the length of "GBIC module", and
		// "found". For "GBIC module 1000BaseSX found" this gives "1000BaseSX", which is then
		// renamed "GBIC-SX".
		String gbicType = result[0].substring(key.length(), endIndex).trim();
		if (gbicType.equalsIgnoreCase("1000BaseSX"))
		{
			gbicType = "GBIC-SX";
		}

		return gbicType;
	}

	public String[] listCpeIdentities(String address2)
	{
		String[] result = executeFirst(address2, "/exec/show/controller/lre/cpe/identity/CR");
		// The result stays null, not an empty array, when there is no output or no row qualifies.
		String[] returnArr = null;

		if ((result != null) && (result[0] != null))
		{
			String profile;
			StringTokenizer tok, tok2;
			String interfaceName;

			tok = new StringTokenizer(result[0], "\n");

			List items = new ArrayList();

			while (tok.hasMoreTokens())
			{
				String token = tok.nextToken().trim();

				tok2 = new StringTokenizer(token, " \n");

				// if contains header or no data
				if (tok2.countTokens() < 4)
				{
					continue;
				}

				interfaceName = tok2.nextToken().trim();

				// Only rows whose first token starts with "Lo" are kept. Their name is then
				// expanded by the inherited expandInterfaceName.
				if (!interfaceName.startsWith("Lo"))
				{
						continue;
				}
				else
				{
					interfaceName = expandInterfaceName(interfaceName);

					token = tok2.nextToken().trim();
					if (token.equalsIgnoreCase("NA"))
					{
						continue;
					}
					else
					{
						// Each entry is "interface,second,third,fourth", and the third token must
						// contain "CERTIFIED". For example "Lo0/1 A1 CERTIFIED B2" becomes
						// "<expanded Lo0/1>,A1,CERTIFIED,B2".
						profile = interfaceName+","+token;

						token = tok2.nextToken().trim();

						if (token.indexOf("CERTIFIED") != -1)
						{
							profile += ("," + token);
						}
						else
						{
							continue;
						}

						profile += ("," + (tok2.nextToken().trim()));
						items.add(profile);
					}
				}
			}

			if (!items.isEmpty())
			{
				returnArr = new String[items.size()];
				for (int i = 0; i < items.size(); i++)
				{
					returnArr[i] = (String)items.get(i);
				}
			}
		}

		return returnArr;
	}

	public String setLineSpeed(String address, String speedValue)
	{
		// The line is always 0/0. The output is returned without turning null into "".
		String[] result = executeFirst(address, "/line/0/0/speed/"+speedValue+"/CR");
		return result[0];
	}
}
