package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The >Window menu (HelpSession.windowMenu, put in the menu bar by InternalFrameManager): when it
 * opens it lists the windows open on the desktop, the active one checked; choosing one raises it.
 */
class WindowMenuFiller implements MenuListener
{
	private final HelpSession session;
	private final JMenu menu;

	WindowMenuFiller(HelpSession session, JMenu menu)
	{
		this.session = session;
		this.menu = menu;
	}

	public void menuSelected(MenuEvent e)
	{
		menu.removeAll();
		JInternalFrame[] frames = session.getDataSource().getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			final JInternalFrame frame = frames[i];
			if (frame.isClosed() || !(frame.isVisible() || frame.isIcon()))
				continue;
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(frame.getTitle(), frame.isSelected());
			item.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					try
					{
						if (frame.isIcon())
							frame.setIcon(false);
						frame.setSelected(true);
					}
					catch (PropertyVetoException x)
					{
					}
					frame.toFront();
				}
			});
			menu.add(item);
		}
	}

	public void menuDeselected(MenuEvent e)
	{
	}

	public void menuCanceled(MenuEvent e)
	{
	}
}
