package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Push button of a page. Pressing it tells the page (onAction with the
 * button); a button made with a {@link Resolver} opens the page the resolver
 * gives for it as a dialog. It is enabled while it is active and the user's
 * access allows it.
 */
public class ActionButton extends JPanel implements Component2, ActionListener
{
	protected final JButton button;
	private final List actionListeners = new ArrayList();
	private final List actionHandlers = new ArrayList();
	private final List tableListeners = new ArrayList();
	private Resolver resolver;
	private boolean active = true;
	private boolean accessAllowed = true;

	public ActionButton(String text)
	{
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setOpaque(false);
		button = new JButton(text);
		button.addActionListener(this);
		add(button);
	}

	/** Button opening the dialog the resolver gives for it. */
	public ActionButton(String text, Resolver resolver)
	{
		this(text);
		this.resolver = resolver;
	}

	// ------------------------------------------------------------------
	// listeners

	public void addActionListener(ActionListener2 l)
	{
		actionListeners.add(l);
	}

	public void addActionListener2(ActionListener2 l) { addActionListener(l); }
	public void addActionHandler(ActionListener2 l) { addActionListener(l); }
	public void setListener(ActionListener2 l) { addActionListener(l); }

	public void addActionHandler(ActionHandler h)
	{
		actionHandlers.add(h);
	}

	public void addTableListener(TableListener l)
	{
		tableListeners.add(l);
	}

	public void loadElement() throws Exception
	{
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			((TableListener) it.next()).loadValues(this);
	}

	public boolean saveElement() throws Exception
	{
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			if (!((TableListener) it.next()).saveValues(this))
				return false;
		return true;
	}

	/** The button was pressed. */
	public void actionPerformed(ActionEvent e)
	{
		if (resolver != null)
		{
			BasePanel page = resolver.resolve(this);
			if (page != null && resolver instanceof BasePanel)
				((BasePanel) resolver).showDialog(page);
		}
		for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();)
			((ActionListener2) it.next()).onAction(this);
		for (Iterator it = new ArrayList(actionHandlers).iterator(); it.hasNext();)
			((ActionHandler) it.next()).onAction(this);
	}

	public String getTitle()
	{
		return getText();
	}

	public String getText()
	{
		return button.getText();
	}

	/** Shows the icon on the side of the text (13 = right of it, 17 = left of it). */
	public void setIcon(Icon icon, int side)
	{
		button.setIcon(icon);
		button.setHorizontalTextPosition(side == 13 ? SwingConstants.LEADING : SwingConstants.TRAILING);
	}

	public void setIcon(Image image, int side)
	{
		setIcon(image == null ? null : new ImageIcon(image), side);
	}

	public void setMnemonic(int key)
	{
		button.setMnemonic(key);
	}

	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
		if (button != null)
			button.setFocusable(focusable);
	}

	/** The page as the loader/saver of the button (see {@link #addTableListener}). */
	public void addChangeListener(TableListener l)
	{
		addTableListener(l);
		BasePanel.listen(l, this);
	}

	// ------------------------------------------------------------------
	// state

	/** Active = the page lets the user press it now. */
	public void setActive(boolean active)
	{
		this.active = active;
		super.setEnabled(active && accessAllowed);
		button.setEnabled(active && accessAllowed);
	}

	public void setEnabled(boolean enabled) { setActive(enabled); }
	public void setInputEnabled(boolean enabled) { setActive(enabled); }

	/** Access = the user's privilege allows what the button does. */
	public void setAccessAllowed(boolean allowed)
	{
		accessAllowed = allowed;
		super.setEnabled(active && accessAllowed);
		button.setEnabled(active && accessAllowed);
	}

	public boolean isAccessAllowed()
	{
		return accessAllowed;
	}

	/** 0 = read only (cannot be pressed), else usable. */
	public void setMode(int mode)
	{
		setAccessAllowed(mode != 0);
	}

	// ------------------------------------------------------------------
	// place in the box

	/** Side of its cell the button keeps to: 1 = left, 3 = right, else centre. */
	public void setAlignment(int alignment)
	{
		((FlowLayout) getLayout()).setAlignment(alignment == 1 ? FlowLayout.LEFT
				: alignment == 3 ? FlowLayout.RIGHT : FlowLayout.CENTER);
		revalidate();
	}

	/** Extra room left and right of the text. */
	public void setPadding(int padding)
	{
		Insets m = button.getMargin();
		button.setMargin(new Insets(m.top, m.left + padding, m.bottom, m.right + padding));
	}

	public void setSpacing(int spacing) { setPadding(spacing); }

	/** Anchor (GridBagConstraints) and padding of the button in its box. */
	public void setSpacer(ComponentSpacer s)
	{
		int a = s.anchor;
		setAlignment(a == 12 || a == 13 || a == 14 ? 3 : a == 16 || a == 17 || a == 18 ? 1 : 2);
		if (s.padding > 0)
			setPadding(s.padding);
	}

	/** Width in layout columns of the old page layout; the boxes here size buttons by their text. */
	public void setWidth(int columns)
	{
	}
}
