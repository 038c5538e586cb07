package unnamed;

import java.beans.PropertyVetoException;

/** Run after a frame opened: the desktop manager starts watching its closing/selection and selects it. */
class FrameOpenedTask implements Runnable
{
	private final InternalFrameManager manager;
	private final Host host;

	FrameOpenedTask(InternalFrameManager manager, Host host)
	{
		this.manager = manager;
		this.host = host;
	}

	public void run()
	{
		host.addVetoableChangeListener(manager);
		try
		{
			host.setSelected(true);
		}
		catch (PropertyVetoException e)
		{
		}
	}
}
