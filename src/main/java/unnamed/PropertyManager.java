package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages properties for the client. Values are retained in the table
 * for use between sessions. This class saves data to a disk.
 */
public class PropertyManager
{
	// singleton instance.
	protected static PropertyManager instance = null;

	/**
	 * Filename where properties will be saved.
	 */
	private String fileName;
	private Hashtable values;
	private Hashtable defaults;

	/**
	 * Logger available for use.
	 */
	private static AbstractLogger log =
		AbstractLogger.getLogger(2);
    
	private Timer timer = null;
    
	private TimerTask saveTask = null;

	/**
	 * Creates the shared instance on first call, which also reads the property file.
	 */
	public static PropertyManager getInstance() 
	{
		if (instance == null)
			instance = new PropertyManager();
		return instance;
	}

	protected PropertyManager() 
	{
		// default filename is ~/.cms_properties
		this(".cms_properties");
	}

	/**
	 * Construct, assuming file resides in user directory.
	 */
	public PropertyManager(String filename) 
	{
		// The path is user.home plus "/" plus the given name, for example <home>/.cms_properties.
		fileName =
			new StringBuffer().append(System.getProperty("user.home"))
				.append("/").append(filename).toString();
        log.log(
            new StringBuffer().append("PropertyMgr: filename ").append(
                fileName).toString());
        // Runs the delayed saves queued by scheduleSave.
        timer = new Timer();
		values = loadProperties();
		defaults = new Hashtable();
	}
    
	/**
	 * A session default wins over a saved value. An unknown key returns "" rather than null.
	 */
	public String getValue(String key)
	{
		if (defaults.containsKey(key))
			return (String) defaults.get(key);
		else if (values.containsKey(key))
			return (String) values.get(key);
		else
			return "";
	}
    
	/**
	 * Stores defv as a saved value when the key is unknown but schedules no save. It reaches disk
	 * only with the next save started by another setter.
	 */
	public String getOrSetValue(String key, String defv) 
	{
		if (defaults.containsKey(key)) 
		{
			return (String) defaults.get(key);
		}
		else if (values.containsKey(key)) 
		{
			return (String) values.get(key);
		}
		values.put(key, defv);
		return defv;
	}
    
	/**
	 * Returns true only when an existing key was replaced. A new key returns false, though it is
	 * still stored and saved.
	 */
	public boolean setValue(String key, String value)
	{
		defaults.remove(key); // a default set for the session must not hide the saved value
		if (values.containsKey(key)) 
		{
			Map.Entry me = null;
			String oldValue = null;
    
			for (Iterator i = values.entrySet().iterator(); i.hasNext();) 
			{
				me = (Map.Entry) i.next();
				if (((String) me.getKey()).equals(key)) 
				{
					oldValue = (String) me.setValue(value);
					scheduleSave();
					return true;
				}
			}
		}
		else 
		{
			values.put(key, value);
			scheduleSave();
		}
		return false;
	}

	/**
	 * Set a default property. These will not be saved to disk.
	 */
	public void setDefaultValue(String key, String value) 
	{
		log.log(
			new StringBuffer().append("PropertyMgr: setDefaultValue ").append(
				key).toString());
		// Applies only when the key is in neither table, so it never overrides a saved value or an
		// earlier default.
		if (!values.containsKey(key) && !defaults.containsKey(key))
			defaults.put(key, value);
	}
    
	/**
	 * Unlike setDefaultValue, this overwrites any default. The value hides the saved one in
	 * getValue and is never written to disk.
	 */
	public boolean setKeyValue(String key, String theValues) 
	{
		log.log(
			new StringBuffer().append("PropertyMgr: setKeyValue ").append(key) .toString());
        defaults.put(key, theValues);
		return true;
	}
    
	/**
	 * Set an array of properties given an array of keys and an array
	 * of values.
	 */
	public boolean setProperties(String[] keys, String[] theValues)
	{
		// keys and theValues pair by index, so theValues must be at least as long as keys. keys[0]
		// is read for the log, so an empty keys array throws.
		log.log(
			new StringBuffer().append("PropertyMgr: setProperties ").append(
				keys[0]).toString());
		for (int i = 0; i < keys.length; i++)
		{
			values.put(keys[i], theValues[i]);
			defaults.remove(keys[i]); // a default set for the session must not hide the saved value
		}
		scheduleSave();
		return true;
	}
    
    public String toString()
    {
        return values.toString();
    }
    
	/**
	 * Retrieve properties from file where client saves and retrieves
	 * data between sessions.
	 */
	public Hashtable loadProperties() 
	{
		Hashtable props = new Hashtable();
        
		File propFile = new File(fileName);
        
        try
		{
            // synchronize operations on the properties file
            synchronized (propFile.getCanonicalPath().intern()) 
			{
                
				StreamTokenizer tokens = null;
				BufferedReader br = null;
				try
				{
					br = new BufferedReader(new FileReader(propFile));
				}
				catch (FileNotFoundException fnfe)
				{
                    log.log(
						new StringBuffer().append("PropertyMgr: file ").append(
							fileName).append(" not found").toString());
					// A missing file gives an empty table, so the first run starts with no saved
					// values.
					return props;
				}
        
				// Each entry is a key word followed by a value quoted in '~', for example: host ~a
				// b~. '!' to '~' form words and control characters and space separate them.
				// Because '~' is the quote, values may hold spaces but no '~'.
				tokens = new StreamTokenizer(br);
				tokens.resetSyntax();
				tokens.wordChars('!', '~');
				tokens.whitespaceChars(0, ' ');
				tokens.quoteChar('~');
				String key = null, val = null;
				int tokenNum = 0,    // tokens read for the current entry: key, then value
					tokenType = 0;
				while ((tokenType = tokens.nextToken()) != StreamTokenizer.TT_EOF) 
				{
					switch (++tokenNum) 
					{
						case 1:
							if (tokenType == StreamTokenizer.TT_WORD) 
							{
								key = tokens.sval;
							}
							break;
						case 2:
							log.log(
								new StringBuffer().append("PropertyMgr: Read value type ").append(tokenType).toString());
							if (tokenType == '~') 
							{
								val = tokens.sval;
							}
							log.log(
								new StringBuffer().append("PropertyMgr: Read entry ").append(key).append(" ").append(val).toString());
							if (key == null || val == null) 
							{
								log.error(
									"PropertyMgr: A key and/or value is malformed and cannot be used");
							}
							else
							{
								props.put(key, val);
							}
							tokenNum = 0;
							break;
						default:
							break;
					} // end switch
				} // end while
			
                // A key left without a value at end of file is logged and dropped.
                if (tokenNum != 0)
                {
                    log.error("PropertyMgr: Malformed token sequence in property file");
                }
                br.close();
            }
        }
        catch (IOException io) 
		{
            log.error(io.toString());
        }
        return props;
    }
    
	/**
	 * Save existing values to a file on disk.
	 */
	public boolean saveProperties() 
	{
		// Writes only saved values, never session defaults, as one "key ~value~" line each,
		// replacing the whole file.
		Iterator itr = values.keySet().iterator();
        
		File propFile = new File(fileName);
        
		try
		{
            // synchronize operations on the
            // properties file
            synchronized (propFile.getCanonicalPath().intern())
			{
                
				PrintWriter fileWriter = null;
				StringBuffer sb = new StringBuffer();
				fileWriter =
					new PrintWriter(
						new BufferedWriter(new FileWriter(propFile)));
						String key, val;
						while (itr.hasNext()) 
						{
							key = (String) itr.next();
							val = (String) values.get(key);
							sb.setLength(0); // reset
							sb.append(key);
							sb.append(" ");
							sb.append('~');
							sb.append(val);
							sb.append('~');
							fileWriter.println(sb.toString());
							log.log(
								new StringBuffer().append("PropertyMgr: Write entry ").append(sb)
									.toString());
                            
						}
						fileWriter.close();
						return true;
					} 
		}
		catch (IOException io)
		{
			log.error(
				new StringBuffer().append("PropertyMgr: Failed to write file - ") .append(io).toString());
			return false;
		}
	}

    /**
     * Each call cancels the pending task and schedules a new one 500 ms later, so a burst of
     * changes runs only the last task.
     */
    protected void scheduleSave() 
	{
		if (saveTask != null) {
			saveTask.cancel();
		}
		saveTask = new RefreshTask2(this);
		timer.schedule(saveTask,500l);
	}
}
