package unnamed;

// fetches the device data on a background thread

class DeviceFetchThread extends Thread
{
	CiscoSwitchCommands session;
	FormEndTrimmingReader result;
	String address, credential;
	private final EtherChannelEditor owner;
	
	public DeviceFetchThread(EtherChannelEditor owner, CiscoSwitchCommands session, String address, String credential)
	{
		this.owner = owner;
		this.result = null;
		this.session = session;
		this.address = address;
		this.credential = credential;
	}

	public void run()
	{
		try
		{
			// notify the caller that i have started..
			synchronized(this)
			{
				// Wakes a caller waiting on this thread object, telling it run has begun before
				// the connection is opened.
				notify();
			}
			result = session.openConnection(address, credential);
		}
		catch(Exception e){}
	}

	/**
	 * Stays null until openConnection returns, and stays null if it throws, since the exception is
	 * swallowed.
	 */
	public FormEndTrimmingReader getResult()
	{
		return result;
	}
}
