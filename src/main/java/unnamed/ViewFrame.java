package unnamed;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Window of a view (front panel view, topology view): a {@link DialogWindow} that passes print
 * requests (Activatable), help requests (Refreshable) and closing to the view, and gives the
 * view's selection ({@link #getContents()}) to the pages opened while it is the front window.
 */
public class ViewFrame extends DialogWindow
{
	private final Object view;
	private final List activatables = new ArrayList();
	private final List refreshables = new ArrayList();
	private final List closeHandlers = new ArrayList();
	private JLabel statusLabel;

	public ViewFrame(Object view, HelpSession session, String title)
	{
		super(session, title, null, false, true, true, true, true);
		this.view = view;
		setActivatable(new Activatable()
		{
			public void activate()
			{
				for (int i = 0; i < activatables.size(); i++)
					((Activatable) activatables.get(i)).activate();
			}

			public void deactivate()
			{
				for (int i = 0; i < activatables.size(); i++)
					((Activatable) activatables.get(i)).deactivate();
			}
		});
		setRefreshable(new Refreshable()
		{
			public void refresh()
			{
				for (int i = 0; i < refreshables.size(); i++)
					((Refreshable) refreshables.get(i)).refresh();
			}
		});
		setHandler(new Handler()
		{
			public void onShow(DialogWindow w) {}
			public void onRelease(DialogWindow w) {}
			public void onDrag(DialogWindow w) {}
			public void onAdd(DialogWindow w) {}
			public void onIdle(DialogWindow w) {}

			public boolean isHandled(DialogWindow w)
			{
				for (int i = 0; i < closeHandlers.size(); i++)
				{
					Object h = closeHandlers.get(i);
					if (h instanceof Handler && !((Handler) h).isHandled(w))
						return false;
				}
				return true;
			}

			public void onPress(DialogWindow w)
			{
				for (int i = 0; i < closeHandlers.size(); i++)
				{
					Object h = closeHandlers.get(i);
					if (h instanceof Handler)
						((Handler) h).onPress(w);
				}
			}
		});
	}

	public void addActivatable(Activatable a)
	{
		activatables.add(a);
	}

	public void addRefreshable(Refreshable r)
	{
		refreshables.add(r);
	}

	public void addCloseHandler(Object h)
	{
		closeHandlers.add(h);
	}

	public void setCloseHandler(Object h)
	{
		closeHandlers.clear();
		closeHandlers.add(h);
	}

	/** Items selected in the view (used by pages opened from it). */
	public List getContents()
	{
		return view instanceof FrontPanelView ? ((FrontPanelView) view).getItems()
				: view instanceof TopologyView ? ((TopologyView) view).getItems() : null;
	}

	/** Title used for the view's messages. */
	public String getWindow()
	{
		return getTitle();
	}

	public boolean isFrameOpen()
	{
		return frame.isVisible() && !frame.isClosed();
	}

	public void setFrameVisible(boolean visible)
	{
		setVisible(visible);
	}

	/** The "Loading ..." label shown until the view's data is there. */
	public void setStatusLabel(JLabel label)
	{
		statusLabel = label;
	}

	/** false: the data is loaded, the status label goes away. */
	public void setLoading(boolean loading)
	{
		if (!loading && statusLabel != null)
		{
			getContentPane().remove(statusLabel);
			statusLabel = null;
			revalidate();
		}
	}

	/** Redraws the window after its view's data changed. */
	public void refresh()
	{
		frame.revalidate();
		frame.repaint();
	}

	public void repaint()
	{
		frame.repaint();
	}

	public void restoreFrame() throws PropertyVetoException
	{
		if (frame.isIcon())
			frame.setIcon(false);
		frame.setSelected(true);
	}
}
