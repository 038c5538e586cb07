package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import cisco.dsbu.cms.main.CMS;

/** Closes the windows of CMS (and stops the polling) when the browser window holding it closes. */
public class GlassWindowHandler extends WindowAdapter
{
	private final CMS cms;

	public GlassWindowHandler(CMS cms)
	{
		this.cms = cms;
	}

	public void windowClosing(WindowEvent e)
	{
		cms.stop();
	}
}
