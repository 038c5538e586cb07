/*
 * Runs one command against a host off the calling thread: run() calls session.openConnection and
 * keeps the returned reader for getResult.
 */
package unnamed;

class CommandThread extends Thread
{
    CiscoSwitchCommands session;

    String host, command;

    FormEndTrimmingReader result;

    private final VlanPortsPanel owner;

    public CommandThread(VlanPortsPanel myOwner, CiscoSwitchCommands _session,
			 String _host, String _command)
    {
	owner = myOwner;
	result = null;
	session = _session;
	host = _host;
	command = _command;
    }

    public void run()
    {
	try
	{
	    System.out
		.println("-------------------------------------------------------");
	    System.out.println("from start");
	    synchronized (this)
	    {
		// Wakes one thread waiting on this object before the command starts; result stays null
		// until openConnection returns, and also if it throws, since the exception is ignored.
		notify();
	    }
	    System.out.println("from cmd: " + command);
	    result = session.openConnection(host, command);
	    System.out.println("from end");
	} catch (Exception _ex)
	{
	}
    }

    public FormEndTrimmingReader getResult()
    {
	return result;
    }
}
