package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;

/**
 * Internal frame of the CMS desktop. A frame opened from another frame with centerOnParent (the
 * dialog of a page) is its modal child: it is centred on the parent, the parent is blocked while
 * it is open and selecting the parent selects it (InternalFrameManager, which the frame gets as
 * listener from the session's desktop).
 */
public class Host extends JInternalFrame
{
	protected HelpSession session;
	private final Host parentHost;
	private List children = new ArrayList();
	private final boolean modal;

	public Host(HelpSession session, String title, Host parent, boolean centerOnParent, boolean resizable,
			boolean closable, boolean maximizable, boolean iconifiable)
	{
		super(title, resizable, closable, maximizable, iconifiable);
		this.session = session;
		this.parentHost = parent;
		this.modal = parent != null && centerOnParent;
		if (parent != null)
			parent.getChildren().add(this);
		getGlassPane().addMouseListener(new MouseAdapter() {});
		if (session != null && session.getDataSource() != null)
			addInternalFrameListener(session.getDataSource().getDesktopManager());
	}

	public Host getParentHost()
	{
		return parentHost;
	}

	/** The frames opened from this one. */
	public List getChildren()
	{
		return children;
	}

	/** null: a modal child opened, block this frame; else the new list of children. */
	public void setChildren(List children)
	{
		if (children == null)
			getGlassPane().setVisible(true);
		else
			this.children = children;
	}

	/** True for a modal child (it blocks its parent while open). */
	public boolean isOpen()
	{
		return modal;
	}

	/** False while modal children are open: then the frame can neither close nor be selected. */
	public boolean isRemovable()
	{
		for (int i = 0; i < children.size(); i++)
			if (((Host) children.get(i)).isOpen())
				return false;
		return true;
	}

	/** This modal child closed: the parent is free again when no other modal child is open. */
	public void releaseChildren()
	{
		if (parentHost == null)
			return;
		parentHost.getChildren().remove(this);
		if (parentHost.isRemovable())
			parentHost.refreshState();
	}

	/** Unblocks the frame. */
	public void refreshState()
	{
		getGlassPane().setVisible(false);
		repaint();
	}

	/** The component to centre the frame on (the parent of a modal child), null = the visible desktop. */
	public Component getRelativeComponent()
	{
		return modal ? parentHost : null;
	}

	/** Brings the frame (back from an icon) in front before it is selected. */
	public void prepareSelect()
	{
		if (isIcon())
		{
			try
			{
				setIcon(false);
			}
			catch (PropertyVetoException e)
			{
			}
		}
		toFront();
	}

	/** A non-modal child goes behind its newly selected parent. */
	public void collapse()
	{
		toBack();
	}

	public void close()
	{
		try
		{
			setClosed(true);
		}
		catch (PropertyVetoException e)
		{
		}
	}
}
