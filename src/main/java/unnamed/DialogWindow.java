package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window of CMS: an internal frame ({@link NestedFrame}) on the desktop of the session. The
 * frame's events come back through {@link FrameListener} and go to the window's {@link Handler}s
 * (onShow = opened, isHandled = may close, onPress = closed, onRelease = resized, onDrag = moved,
 * onAdd = activated, onIdle = deactivated), e.g. its {@link WizardDialog} and the menu item that
 * opened it.
 */
public class DialogWindow
{
	private static int nextId;

	/** The session whose desktop shows the window. */
	HelpSession desktop;
	/** The internal frame. */
	Host frame;
	/** The content of the frame. */
	JComponent content;

	private final DialogWindow parent;
	private final Integer id;
	private Handler handler;
	private Activatable activatable;
	private Refreshable refreshable;
	private Object cell;
	private Dimension minSize = new Dimension(100, 50);
	private boolean added;

	private boolean closing;

	public DialogWindow(HelpSession session, String title, DialogWindow parent, boolean centerOnParent,
			boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
	{
		this.desktop = session;
		this.parent = parent;
		synchronized (DialogWindow.class)
		{
			id = new Integer(++nextId);
		}
		frame = new NestedFrame(this, session, title, parent == null ? null : parent.frame, centerOnParent,
				resizable, closable, maximizable, iconifiable, new BoundActionListener(this));
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		FrameListener listener = new FrameListener(this);
		frame.addInternalFrameListener(listener);
		frame.addComponentListener(listener);
		frame.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
		{
			public void internalFrameClosing(javax.swing.event.InternalFrameEvent e)
			{
				try
				{
					close();
				}
				catch (PropertyVetoException ex)
				{
				}
			}
		});
		content = new JPanel(new BorderLayout())
		{
			private Dimension laidOut;

			public void doLayout()    // a page that grows while shown (a message, a second row of tabs, a page added) grows its window; a view scrolls
			{
				super.doLayout();
				Dimension d = getPreferredSize();
				if (laidOut != null && !(DialogWindow.this instanceof ViewFrame) && (d.width > laidOut.width || d.height > laidOut.height) && (d.width > getWidth() || d.height > getHeight()))
					javax.swing.SwingUtilities.invokeLater(DialogWindow.this::fitContent);
				laidOut = d;
			}
		};
		frame.setContentPane(content);
	}

	/** The scroll pane showing a view (its own one if it already has one). */
	public static JScrollPane wrap(Component view)
	{
		if (view.getParent() instanceof javax.swing.JViewport
				&& view.getParent().getParent() instanceof JScrollPane)
			return (JScrollPane) view.getParent().getParent();
		return new JScrollPane(view);
	}

	public Object getId()
	{
		return id;
	}

	// ------------------------------------------------------------------
	// showing

	/** Shows the window on the desktop (first time: sized and centred), brings it to front. */
	public void showDialog()
	{
		if (!added)
		{
			added = true;
			if (frame.getWidth() == 0 || frame.getHeight() == 0)    // keep a size the window's owner set
				frame.pack();
			fitMinimum();
			desktop.getDataSource().addFrame(frame);
			javax.swing.SwingUtilities.invokeLater(this::fitContent);    // the page reads its data as the window opens
		}
		frame.setVisible(true);
		try
		{
			if (frame.isIcon())
				frame.setIcon(false);
			frame.setSelected(true);
		}
		catch (PropertyVetoException e)
		{
		}
		frame.toFront();
	}

	public void show()
	{
		showDialog();
	}

	private void fitMinimum()
	{
		Dimension size = frame.getSize();
		if (size.width < minSize.width || size.height < minSize.height)
			frame.setSize(Math.max(size.width, minSize.width), Math.max(size.height, minSize.height));
	}

	/** Grows the window to what its content now needs, about its centre, kept in the desktop's view where it fits. */
	private void fitContent()
	{
		java.awt.Rectangle r = frame.getBounds();
		java.awt.Rectangle view = ((JComponent) frame.getParent()).getVisibleRect();
		int w = Math.max(r.width, frame.getPreferredSize().width);
		int h = Math.max(r.height, frame.getPreferredSize().height);
		frame.setBounds(Math.max(view.x, Math.min(r.x - (w - r.width) / 2, view.x + view.width - w)),
				Math.max(view.y, Math.min(r.y - (h - r.height) / 2, view.y + view.height - h)), w, h);
	}

	public void close() throws PropertyVetoException
	{
		if (closing)    // setClosed fires internalFrameClosing, which calls close again
			return;
		closing = true;
		try
		{
			if (canClose())
				frame.setClosed(true);
		}
		finally
		{
			closing = false;
		}
	}

	public void refreshLayout()
	{
		frame.pack();
		fitMinimum();
		frame.revalidate();
		frame.repaint();
	}

	public Container getContentContainer()
	{
		return content;
	}

	public Container getContentPane()
	{
		return content;
	}

	public void pack()
	{
		frame.pack();
	}

	public void revalidate()
	{
		frame.revalidate();
	}

	public void setVisible(boolean visible)
	{
		if (visible)
			showDialog();
		else
			frame.setVisible(false);
	}

	public boolean isShowing()
	{
		return frame.isShowing();
	}

	public String getTitle()
	{
		return frame.getTitle();
	}

	public void setTitle(String title)
	{
		frame.setTitle(title);
	}

	public void setSize(Dimension size)
	{
		frame.setSize(size);
	}

	public void setPreferredSize(Dimension size)
	{
		frame.setPreferredSize(size);
	}

	public Dimension getCurrentSize()
	{
		return frame.getSize();
	}

	public void setCurrentSize(Dimension size)
	{
		frame.setSize(size);
	}

	public Dimension getMinSize()
	{
		return new Dimension(minSize);
	}

	// ------------------------------------------------------------------
	// busy state

	/** Components blockExcept disabled (those the page had enabled); unblock enables only these. */
	private final List blocked = new ArrayList();

	/** Disables everything in the window except the given components while a job runs. */
	public void blockExcept(List allowed)
	{
		setTreeEnabled(content, false, allowed, blocked);
	}

	public void unblock()
	{
		for (int i = 0; i < blocked.size(); i++)    // in tree order: a container the page disabled meanwhile keeps its children disabled
			if (((Component) blocked.get(i)).getParent() == null || ((Component) blocked.get(i)).getParent().isEnabled())
				((Component) blocked.get(i)).setEnabled(true);
		blocked.clear();
	}

	private static void setTreeEnabled(Component c, boolean enabled, List except, List changed)
	{
		if (except != null && except.contains(c))
			return;
		if (!(c instanceof JPanel) && !(c instanceof JScrollPane) && c.isEnabled() != enabled)
		{
			c.setEnabled(enabled);
			changed.add(c);
		}
		if (c instanceof Container)
		{
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				setTreeEnabled(children[i], enabled, except, changed);
		}
	}

	public void setBusyState(boolean busy)
	{
		frame.setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
	}

	public void setComponentEnabled(Component component, boolean enabled)
	{
		component.setEnabled(enabled);
	}

	// ------------------------------------------------------------------
	// handlers

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	public void addHandler(Handler handler)
	{
		this.handler = CompositeListener.combine(this.handler, handler);
	}

	public void setActivatable(Activatable activatable)
	{
		this.activatable = activatable;
	}

	public Activatable getActivatable()
	{
		return activatable;
	}

	public void setRefreshable(Refreshable refreshable)
	{
		this.refreshable = refreshable;
	}

	public Refreshable getRefreshable()
	{
		return refreshable;
	}

	/** Default look of the window's cells. */
	public void setCell(Object cell)
	{
		this.cell = cell;
	}

	boolean canClose()
	{
		return handler == null || handler.isHandled(this);
	}

	void onOpened()
	{
		if (handler != null)
			handler.onShow(this);
	}

	void onClosed()
	{
		if (desktop.getCurrentWindow() == this)
			desktop.setCurrentWindow(null);
		if (handler != null)
			handler.onPress(this);
	}

	void onResized()
	{
		if (handler != null)
			handler.onRelease(this);
	}

	void onMoved()
	{
		if (handler != null)
			handler.onDrag(this);
	}

	void onShown()
	{
	}

	void onHidden()
	{
	}
}
