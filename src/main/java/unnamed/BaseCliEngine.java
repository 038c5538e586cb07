package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * Sends CLI commands as HTTP GET requests to host:port and parses the returned pages into form
 * blocks and their values.
 */
public abstract class BaseCliEngine implements CliEngine
{
	protected String host;
	protected int port;
	protected SystemState log;
	protected static AbstractLogger logger;
	protected String basePath;
	/**
	 * Keyed by Thread in a WeakHashMap, so an entry can be dropped once its thread is no longer
	 * referenced elsewhere.
	 */
	protected Map recordsByThread;
	
	static
	{
		// One logger shared by every engine instance.
		logger = AbstractLogger.getLogger(2);
	}
	
	/**
	 * Constructor
	 */
	public BaseCliEngine(String host, int port, String basePath)
	{
		this.host = host;
		this.port = port;
		this.basePath = basePath;
		this.log = new SystemState();
		this.recordsByThread = new WeakHashMap();
	}
	
	/**
	 * Executes the supplied CLI command and parses the output.  Reads just the first form.
	 * 
	 * @param	command	any valid CLI command
	 * @return	an array of Strings that contain the data parsed from the output that the CLI
	 *			command generated
	 */
	public String[] executeFirst(String command)
	{
		// An empty partial path makes executeCommand use basePath alone.
		return executeFirst("", command);
	}
	
	/**
	 * Executes the supplied CLI command and parses the output.
	 * Reads just the first form.
	 * 
	 * @param	partialPath	the partial URL
	 * @param	command	any valid CLI command
	 * @return	an array of Strings that contain the data parsed from the output that the CLI
	 * 			command generated
	 */
	public String[] executeFirst(String partialPath, String command)
	{
		//loger statement - for debug enabled
		if (SystemState.debugEnabled)
		{
			log.debug(command);
		}
		
		// Asks for one response. Row 0 is the first form, the error message on failure, or a
		// single "" when the command is skipped.
		String[][] result = executeCommand(partialPath, command, 1);
		
		// The cell can be null when the page held a form that parsed to no values.
		if(SystemState.debugEnabled && result[0][0] != null)
		{
			log.debugResult(result[0][0]);
		}
		return result[0];
	}
	

	/**
	 * Executes the supplied CLI command and parses the output.
	 * Fetches all forms
	 * 
	 * @param	partialPath	the partial URL
	 * @param	command	any valid CLI command
	 * @return	a 2 dimensional String array that contains the data parsed from the output that the CLI
	 * 			command generated
	 */
	public String[][] executeAll(String partialPath, String command)
	{
		//split command in arrays if command length is more than 200
		Vector temp = splitCommand(command);
		Vector returnData = new Vector();
		String[][] inter;
		int tempCount = 0, max = 0;
		
		// Each chunk runs as its own request. The number of "*"-separated parts in a chunk is the
		// number of forms expected back, so "a*b*c" expects 3.
		for( int i = 0; i < temp.size(); i++ )
		{
			tempCount = 1;
			StringTokenizer token = new java.util.StringTokenizer(temp.elementAt(i).toString(),"*");
			tempCount = token.countTokens();
			inter = executeCommand(partialPath, temp.elementAt(i).toString(), tempCount);
			for( int j = 0; j < inter.length; j++ )
			{
				returnData.addElement(inter[j]);
				max = max > inter[j].length ? max : inter[j].length;
			}
		}
		
		String[][] result = new String[returnData.size()][max];
		for( int i = 0; i < returnData.size(); i++ )
		{
			result[i] = (String[]) returnData.elementAt(i);
		}
		
		return result;
	}


	/**
	 * To split the command in arrays if command length is more than 200
	 */
	private Vector splitCommand(String command)
	{
		Vector command_array = new Vector();
		String catCommand = "";
		/**  subsequent CLI commands always execute in the same mode
		 * as the first command */
		if( command.length() > 200 )
		{
			if( command.startsWith("/configure" ) )
			{
				catCommand = "/configure";
			}
			else if( command.startsWith("/exec" ) )
			{
				catCommand = "/exec";
			}
			StringTokenizer st = new StringTokenizer(command,"*");
			int outCount = 0;
			boolean first = true;
			StringBuffer buff = new StringBuffer();
			while( st.hasMoreTokens() )
			{
				String command_str = st.nextToken();
				// The "*" separator is not counted in the limit.
				if( (buff.toString().length() + command_str.length() ) < 200)
				{
					if( outCount == 0 && first)
					{
						buff.append(command_str);
						first = false;
					}
					else if( ! first )
					{
						buff.append("*").append(command_str);
					}
				}
				else
				{
					/**
					 * Store buffer in vector and reset for next iteration
					 */
					if( buff.length() > 0 )
					{
						// The stored chunk is cut at the last "/" in the buffer.
						command_array.insertElementAt(buff.toString().substring(0,buff.toString().lastIndexOf("/")),outCount);
						outCount++;
					}
					buff = new StringBuffer();
					buff.append((catCommand)).append(command_str);
					first = false;
				}
			}
			// The last chunk is always stored, even if it is empty.
			command_array.insertElementAt(buff.toString(),outCount);
		}
		else
		{
			command_array.insertElementAt(command,0);
		}
		return command_array;
	}
	
	
	/**
	 * Executes a CLI command and returns the data as an array of arrays.
	 * Represents data first parsed on form blocks, then parsed on variables.
	 * 
	 * @param	partialPath	the partial URL
	 * @param	command	any valid CLI command
	 * @param	responses	the number of responses expected
	 *
	 * @return	One parsed array per expected response.  If the command
	 * 			failed, a single array holding the error message.
	 */		
	public String[][] executeCommand(String partialPath, String command, int responses)
	{
		InputStream is  = null;
		InputStreamReader isr  = null;
		BufferedReader br  = null;
		String data = null;
		StringBuffer lines = null;
		int badRequestCnt = 0;
		int formCount = responses;
		boolean tryConnection = true;
		String[][] encodeRequest = null;
		String line = null;

		/**If the profile trys to access the denied command, directly return as empty*/
		if(isCommandAllowed(partialPath,command, responses))
		{
			return new String[][]{{""}};
		}

		// If the basepath is other than expected, this will take care of resetting it
		if (( basePath.indexOf("level") == -1 && basePath.indexOf("cms_13.html") != -1) || basePath.equals("") ) {
		basePath = "/";	
		}
		
        String fullCommand = null;

	// Example: basePath "/cli/" with partial path "x/" gives "/cli/x/". With basePath "/" the
	// result is "/x/".
	if (partialPath == null || partialPath.equals("")) {
	  fullCommand = basePath ;
        } else {	      
	  if (basePath == null || basePath.equals("/")) {
              fullCommand = "/" + partialPath;
	  } else {
		fullCommand = basePath + partialPath;
	  }	   
	}
		
	// Only an "Operation timed out" message retries. The waits are 10, 20 and 30 seconds, so the
	// fourth timeout in a row ends as an error.
	while(tryConnection)
        {
		try
		{
			URL url = new URL("http", host, port, fullCommand + command);
			is  = url.openStream();
			isr  = new InputStreamReader(is);
			br  = new BufferedReader(isr);
			// get the data from the URL
			lines = new StringBuffer();

			while((line = br.readLine()) != null)
			{
				lines.append(line).append('\n');
			}
			data = lines.toString();
			// Cleared before the streams close, so a failure while closing ends the loop instead
			// of retrying.
			tryConnection = false;
			is.close();
			isr.close();
			br.close();

			// Parse the output into an array of forms
			return parseResponses(data, (formCount));
		}
		catch(IOException  iox)
		{	

			String msg = iox.getMessage();
			if( (msg).equals("Operation timed out") )
			{	
				// Give the connection time to recover
				if (badRequestCnt < 3)
				{
					badRequestCnt++;
					
					try
					{
						int sleeptime = badRequestCnt * 10000;
						// An interrupt cuts the wait short and the retry still happens.
						Thread.sleep(sleeptime);
					}
					catch(InterruptedException unused)
					{
					
					}
				}
				else
				{
					encodeRequest =  new String[1][];
					encodeRequest[0] =  new String[1];
					encodeRequest[0][0] = iox.getMessage();
					tryConnection = false;
				}
			}
			else 
			{
				encodeRequest = new String[1][];
				encodeRequest[0] = new String[1];
				encodeRequest[0][0] = iox.getMessage();
				tryConnection = false;
				
			}
		}
		}
		// End of connection Retry attempts - the command failed

		logger.error(new StringBuffer().append("CLIEngine: executeCLI failed - ").append(encodeRequest[0][0]).toString());
		logger.log(new StringBuffer().append("CLIEngine: command was [").append(fullCommand).append(command).append("]").toString());
		logger.error(new StringBuffer().append("CLIEngine: Data read was [").append(data).append("]").toString());
		return encodeRequest;
	}
	

	/**
	 * Splits the output into forms and each form into its values.
	 */
	private String[][]  parseResponses(String input, int formCount)
	{
		// One row per expected form. With null input every row is a single "".
		String[][] formsOut = new String[formCount][];
		
		if(input == null)
		{
			logger.log("CLIEngine: genericCLIParser invoked with null argument.");
			for(int i = 0; i < formsOut.length; i++)
			{
				formsOut[i] = new String[1];
				formsOut[i][0] = "";
			}
			return formsOut;
		}
		// Each pass cuts input to start just after the "<" of the next "</html>". When none is
		// left, later passes see empty input.
		for( int i = 0; i < formCount; i++ )
		{
			int start = 0;
			Vector parameters = new Vector(30);
			String form = null;
			
			// The form body starts after `CR">` or, failing that, after the first `">`. It runs to
			// "</FORM" or to the end of the input.
			if( (form = extractBetween(input,"CR\">", "</FORM")) == null )
			{
				form = extractBetween(input, "\">", "</FORM");
			}
			if( form != null )form = form.trim();
			
			// Only bodies starting with "this" are split into values. Any other body is stored
			// whole, or as null when no body was found.
			if( form != null && form.startsWith("this") )
			{
				int found;
				// All "this[" matches are taken first. "this." is searched only once no "this["
				// remains after start.
				while( (found = form.indexOf("this[", start)) != -1 || (found = form.indexOf("this.", start)) != -1)
				{
					// found + 5 is just past "this[" or "this.", so length entries are skipped.
					if( !form.startsWith("length", found + 5) )
					{
						// If a quote appears anywhere later, the value is the next quoted string.
						// Otherwise it is the text between "= " and ";".
						if( form.indexOf("\"",found + 5) != -1 )
						{
							String fData = new String(form.substring(found));
							String value = extractBetween(fData, "\"", "\"");
							parameters.addElement(value);
						}
						else
						{
							String fData = new String(form.substring(found));
							String value = extractBetween(fData, "= ", ";");
							parameters.addElement(value);
						}
					}
					// Advances past the matched prefix so the same entry is not found again.
					start = found + 5;
				}
			}
			
			
			// set the forms array element to the controls array
			if(parameters == null)
			{
				logger.log("CLIEngine: genericCLIParser computed a result of null.");
				formsOut[i] = new String[1];
				formsOut[i][0] = "";
			}
			
			if(parameters.isEmpty())
			{
				formsOut[i] = new String[1];
				formsOut[i][0] = form;
			}
			else
			{
				// Makes capacity equal size, so the array below is exactly as long as the number
				// of values.
				parameters.trimToSize();
				formsOut[i] = new String[ parameters.capacity() ];
				parameters.copyInto( formsOut[i] );
			}
			
			// prepare form for next iteration
			int foundAt = input.toLowerCase().indexOf("</html>");
			// get the index at which the current "form" ENDs
			if( foundAt > -1)
			{
				// set parsePointer to point to where the NEXT form begins
				input = input.substring(foundAt + 1);
			}
			else
			{
				// we seem to have run out of forms
				 input = "";
			}
		}
		return formsOut;
	}

	/**
	 * Returns the trimmed text between the first occurrence of start and the
	 * following occurrence of end (or the end of the input).
	 */
	protected String extractBetween(String input, String start, String end)
	{
		String output = null;
		if(input == null)
		{
			return null;
		}
		
		// The end marker is searched only after the start marker. Example: `a="x";` with "=" and
		// ";" gives "x" once the quotes are removed.
		int ptrStart = input.indexOf(start);
		if(ptrStart == -1)
		{
			return null;
		}
		
		int ptrStop = input.indexOf(end, ptrStart + start.length());
		if(ptrStop == -1)
		{
			// A missing end marker takes the rest of the input.
			ptrStop = input.length();
		}
		
		output = new String(input.substring(ptrStart + start.length(), ptrStop));
		// A leading quote keeps the text up to the last quote in the slice.
		if(output.startsWith("\""))
		{
			output = new String(output.substring(1, output.lastIndexOf(('"'))));
		}
		return output.trim();
	}
	

	/**
	 * Returns the text between beginPattern and endPattern on the first line
	 * of the input that contains both.
	 */
	protected String extractLine(String input, 
								 String beginPattern, 
								 String endPattern)
	{
		int ptrStart, ptrStop;
		String output = null, pattern = null;
			
		if(input == null)
		{
			return null;
		}
		// Works line by line. A null beginPattern starts at column 0, and a null endPattern runs
		// to the end of the line. Example: "name: foo;" with "name: " and ";" gives "foo".
		StringTokenizer string = new StringTokenizer(input, "\n");

		while(string.hasMoreTokens())
		{
			pattern = string.nextToken();
			
			// find beginning index
			if(beginPattern == null)
			{
				ptrStart = 0;
			}
			else if((ptrStart = pattern.indexOf(beginPattern)) == -1)
			{
				// not found
				continue;
			}

			// find ending index
			if(beginPattern != null)
			{
				ptrStart += beginPattern.length();
			}
			if(endPattern == null)
			{
				ptrStop = pattern.length();
			}
			else if((ptrStop = pattern.indexOf(endPattern, ptrStart)) == -1)
			{
				// not found
				continue;
			}
			
			// if reached here, then index values are valid
			// retrieve actual substring
			output = new String(pattern.substring(ptrStart, ptrStop));
			if(output != null)
			{
				return output;
			}
		}
		
		// No line contained both patterns.
		return null;
	}
    
	
	/**
	 * If thread records are being used, then this returns the ProgressMonitor
	 * associated with this thread.
	 *
	 * @param currentThread the thread used to retrieve the associated ProgressMonitor
	 * @return ProgressMonitor for this thread
	 * @throws CommandException if no ProgressMonitor is registered for the thread
	 *
	 * @see #addRecords
	 * @see #removeRecords
	 */
	public ProgressMonitor getRecord(Thread currentThread) throws CommandException
	{
		ProgressMonitor current = null;
		if ( (current = (ProgressMonitor) recordsByThread.get(currentThread)) == null)
		{
			throw new CommandException("Cannot get the non-existent ICommandRecord for thread " + currentThread);
		}		
		return current;
	}
	
	
	/**
	 * This utility function assigns the supplied ProgressMonitor to each of the
	 * specified threads.  An exception is thrown if another record has
	 * already been registered with any of the supplied threads.
	 *
	 * @param	threads the treads to which this ProgressMonitor will be associated
	 * @param	record the ProgressMonitor to use for all these threads
	 * @throws	CommandException if one of the threads already has a ProgressMonitor
	 * 			registered.
	 * 
	 * @see #removeRecords
	 */
	public void addRecords(Thread[] threads, ProgressMonitor record) throws CommandException
	{
		// Threads are checked in order. On a duplicate, threads earlier in the array stay
		// registered.
		for (int i=0;i<threads.length;i++)
		{
			if (recordsByThread.containsKey(threads[i]))
			{
				throw new CommandException("Cannot add multiple ICommandRecords for thread " + threads[i]);
			}
			else
			{
				recordsByThread.put(threads[i], record);
			}
		}
	}
	
	
	/**
	 * Removes the records associated with the specified threads. An exception
	 * is thrown if the ProgressMonitor is not found.
	 *
	 * @param	threads the threads from which to remove all their associated
	 * 			ProgressMonitor records
	 * @throws	CommandException if we attempt to remove a non-existent ProgressMonitor
	 *
	 * @see #addRecords
	 */
	public void removeRecords(Thread[] threads) throws CommandException
	{
		// Threads are checked in order. On a missing entry, threads earlier in the array are
		// already removed.
		for (int i=0;i<threads.length;i++)
		{
			if (!recordsByThread.containsKey(threads[i]))
			{
				throw new CommandException("Cannot remove a non-existent ICommandRecord for thread " + threads[i]);
			}
			else
			{
				recordsByThread.remove(threads[i]);
			}
		}
	}
	
	/**
	 * Gets the progress monitor for the current thread. If it is not null,
	 * records the command in it and then checks the flags of the monitor.
	 *
	 * @param	URLPart, pattern, count.
	 * @return	true if the command must not be executed
	 *
	 * @see #addRecords(Thread[],ProgressMonitor) 
	 */
	 protected boolean isCommandAllowed(String URLPart, String pattern, int count)
	 {
	    ProgressMonitor current = null;
		// A thread with no monitor always runs its commands.
		if ((current = (ProgressMonitor)recordsByThread.get(Thread.currentThread())) == null)
		{
		   return false;
		}
	    if(URLPart != null)
		{
			// Recorded as "URLPart/pattern" before the flags are checked, so skipped commands are
			// recorded too.
			current.addCommand(new CliCommand(URLPart+"/"+pattern));
		}
		else
		{
			current.addCommand(new CliCommand(pattern));
		}
		
		// The flags of the current command record decide whether
		// the command is skipped.
		if ((1 & current.getFlags()) > 0)
		{
			return true;
		}
		if ((2 & current.getFlags()) > 0)
		{ 
			// only show commands are executed
			if (pattern.indexOf("/show/") != -1) {
				return false;
			}
			return true;
		}
		if ( (4 & current.getFlags()) > 0)
		{
			return false;
		}		
		
		return true;
	}
	
	/**
	 * Used for Encoding the given URL depending on the mode. 
	 * If CmsMode is set, a space is replaced with "/", otherwise
	 * it is replaced with %20.
	 * Every "/" is replaced with "%5c/" and the other special characters
	 * are encoded with hex codes.
	 *
	 * @param	patternToReplace the text to encode
	 * @param	CmsMode selects how a space is encoded
	 * @return	the encoded text
	 */
	public static String encodeUrlWith(String patternToReplace, boolean CmsMode)
	{
	   
			String tokenizer = "/<> #%{}|^~[]`\"\\";
			String encodedUrl = "";
			String test = "";

			// Returning delimiters makes each special character its own token. Example: "a b/c"
			// gives "a%20b%5c/c".
			java.util.StringTokenizer parsed = new java.util.StringTokenizer(patternToReplace,tokenizer,true);
			
			while(parsed.hasMoreTokens())
			{
				test = parsed.nextToken();

				if(test.equals(" "))
				{
					if(CmsMode)
					{
						encodedUrl = new StringBuffer().append(encodedUrl).append("/").toString();
						continue;
					}
					else
					{
						encodedUrl = new StringBuffer().append(encodedUrl).append("%20").toString();
						continue;
					}
				}
				if(test.equals("/"))
				{
				    // A slash becomes an encoded backslash followed by the slash itself.
				    encodedUrl = new StringBuffer().append(encodedUrl).append("%5c/").toString();
				}
				else if(test.equals("<"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%3c").toString();
				}
				else if(test.equals(">"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%3e").toString();
				}
				else if(test.equals("#"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%23").toString();
				}
				else if(test.equals("%"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%25").toString();
				}
				else if(test.equals("{"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%7b").toString();
				}
				else if(test.equals("}"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%7d").toString();
				}
				else if(test.equals("|"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%7c").toString();
				}
				else if(test.equals("^"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%5e").toString();
				}
				else if(test.equals("~"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%7e").toString();
				}
				else if(test.equals("["))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%5b").toString();
				}
				else if(test.equals("]"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%5d").toString();
				}
				else if(test.equals("`"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%60").toString();
				}
				else if(test.equals("\""))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%22").toString();
				}
				else if(test.equals("\\"))
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append("%5c").toString();
				} 
				else
				{
					encodedUrl = new StringBuffer().append(encodedUrl).append(test).toString();
				}
			}
			return encodedUrl;
	
	}
	
	public static String encodeUrl(String patternToReplace)
	{
		// Always uses %20 for spaces.
		return BaseCliEngine.encodeUrlWith(patternToReplace, false);
		
	}
	
	/**
	 * This method can be used to manually open a connection with the CLI server.
	 * 
	 * @param partialPath the partial path to what ever part of the CLI you wish to
	 * 		  gain direct access.  If <code>null</code> or an empty string is provided,
	 * 		  then the base path of the CLI will be assumed.
	 * @param manualPath the manual path to which you wish the CLI connection to
	 * 		  point.  Should not be <code>null</code>.
	 * @return a <code>FormEndTrimmingReader</code> from which the CLI
	 * 		   output may be read
	 * @throws ApiException if something goes wrong getting the
	 * 		   <code>FormEndTrimmingReader</code>.  The
	 * 		   <code>ApiException</code>'s message will contain the text
	 * 		   of the <code>IOException</code> that occurred.
	 */
	public FormEndTrimmingReader openConnection(String partialPath,
												String manualPath)
		throws ApiException
	{
		String fullCommand = null;

		// Unlike executeCommand, basePath is not reset here and not prepended to a partial path.
		if (partialPath == null || partialPath.equals("")) {
			fullCommand = basePath;
		} else {	      
			fullCommand = "/" + partialPath;
		}
		
		try
		{
		return new FormEndTrimmingReader("http", host, port, fullCommand + manualPath);
		}
		catch(IOException e)
		{
			throw new ApiException(e.getMessage());
		}
	}
		
}
