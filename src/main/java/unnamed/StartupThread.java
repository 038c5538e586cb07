package unnamed;

import cisco.dsbu.cms.main.CMS;

/**
 * Starts the monitoring services of CMS (adapters, polling, initial views)
 * outside of the applet's init() call.
 */
public class StartupThread extends Thread
{
	private final CMS cms;

	public StartupThread(CMS cms)
	{
		super("CMS startup");
		this.cms = cms;
	}

	public void run()
	{
		CMS.startPollingFor(cms);
	}
}
