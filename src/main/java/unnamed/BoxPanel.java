package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Container element of a page: lays its children (elements or plain Swing components) out in a
 * grid of N columns, row by row (new BoxPanel(int columns)), or in one column / one row
 * (new BoxPanel(boolean vertical)), optionally under a titled border. As an element it loads,
 * validates and saves its children in order, and calls its own TableListeners before them.
 */
public class BoxPanel implements Component2
{
	private JPanel panel;
	private final List children = new ArrayList();
	private final List tableListeners = new ArrayList();
	private final List actionListeners = new ArrayList();
	private final List changeHandlers = new ArrayList();

	private int columns;
	private int count;
	private boolean built;
	private ComponentSpacer spacer = new ComponentSpacer(GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2);
	private int padding = 2;

	private String title = "";
	private String borderTitle;
	private boolean bordered;
	private String helpId;
	private String id;
	private boolean enabled = true;
	private boolean complete;
	private int mode = -1;    // none set: the box keeps its state
	private boolean hasError;
	private WizardListener wizardListener;

	/** One column, children stacked. */
	public BoxPanel()
	{
		this(1);
	}

	/** A grid of the given number of columns, filled row by row. */
	public BoxPanel(int columns)
	{
		this.columns = Math.max(1, columns);
		panel = new JPanel(new GridBagLayout());
	}

	/** vertical = one column, else one row. */
	public BoxPanel(boolean vertical)
	{
		this(vertical ? 1 : Integer.MAX_VALUE);
	}

	/** vertical with `packing` columns, else one row. */
	public BoxPanel(boolean vertical, int packing)
	{
		this(vertical ? Math.max(1, packing) : Integer.MAX_VALUE);
	}

	/** Build hook of subclasses, run when the box is first shown. */
	protected void buildLayout()
	{
	}

	public JComponent getPanel()
	{
		if (!built)
		{
			built = true;
			if (count == 0) // not built yet by an explicit buildLayout() call
				buildLayout();
		}
		return panel;
	}

	// ------------------------------------------------------------------
	// children

	/** Adds an element (Component2) or a Swing component in the next cell. */
	public void add(Object c)
	{
		add(c, spacer.anchor, spacer.fill, spacer.padding);
	}

	/** Adds an element or Swing component with its own anchor, fill and padding. */
	public void add(Object c, int anchor, int fill, int padding)
	{
		if (c == null)
			return;
		JComponent view;
		if (c instanceof Component2)
		{
			if (!children.contains(c))
				children.add(c);
			view = ((Component2) c).getPanel();
		}
		else
			view = (JComponent) c;
		if (view == null)
			return;
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = columns == Integer.MAX_VALUE ? count : count % columns;
		gc.gridy = columns == Integer.MAX_VALUE ? 0 : count / columns;
		count++;
		gc.anchor = anchor;
		gc.fill = fill;
		gc.insets = new Insets(padding, padding, padding, padding);
		gc.weightx = fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		gc.weighty = fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		panel.add(view, gc);
		panel.revalidate();
	}

	public void addComponent(Object c) { add(c); }
	public void addComponent(Object c, int anchor, int fill, int padding) { add(c, anchor, fill, padding); }
	public void addChild(Object c) { add(c); }
	public void addItem(Object c) { add(c); }
	public void addField(Object c) { add(c); }
	public void addLabeled(Object c) { add(c); }

	/** Adds a child that takes the remaining space. */
	public void addFill(Object c)
	{
		add(c, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, spacer.padding);
	}

	public void addLabel(String text)
	{
		add(new JLabel(text));
	}

	public void addSpacer(ComponentSpacer s)
	{
		add(javax.swing.Box.createRigidArea(new java.awt.Dimension(s.padding, s.padding)));
	}

	/** Placement of the following children. */
	public void setSpacer(ComponentSpacer s)
	{
		spacer = new ComponentSpacer(s);
	}

	public boolean contains(Object c)
	{
		return children.contains(c);
	}

	public void remove(Object c)
	{
		children.remove(c);
		JComponent view = c instanceof Component2 ? ((Component2) c).getPanel() : (JComponent) c;
		if (view != null)
			panel.remove(view);
		refreshLayout();
	}

	public void removeChild(Object c) { remove(c); }

	public void refreshLayout()
	{
		panel.revalidate();
		panel.repaint();
	}

	/** Reads the box again (as after a device change) and lays it out. */
	public void revalidateContents()
	{
		refresh();
		refreshLayout();
	}

	/** Adds an element that takes the remaining space (the Voice Wizard's port step: one per chosen device). */
	public void setContent(Object c)
	{
		addFill(c);
	}

	/** The Swing view (as the guide's step content). */
	public JComponent getContent()
	{
		return getPanel();
	}

	/** Placement used for the following children (and for the box in a guide step). */
	public ComponentSpacer getSpacer()
	{
		return spacer;
	}

	/** Reads the values of the box's children again. */
	public void refresh()
	{
		try
		{
			loadElement();
		}
		catch (Exception e)
		{
			BasePanel.log.error("BoxPanel: " + BasePanel.messageOf(e));
		}
	}

	List getChildren()
	{
		return children;
	}

	// ------------------------------------------------------------------
	// element life cycle

	public void addTableListener(TableListener l)
	{
		if (!tableListeners.contains(l))
			tableListeners.add(l);
	}

	public void addChangeListener(ChangeListener2 l)
	{
		if (l instanceof TableListener)
			addTableListener((TableListener) l);
		BasePanel.listen(l, this);
	}

	public void addActionListener(ActionListener2 l)
	{
		if (!actionListeners.contains(l))
			actionListeners.add(l);
	}

	public void addChangeHandler(ChangeHandler h)
	{
		if (!changeHandlers.contains(h))
			changeHandlers.add(h);
		if (h instanceof TableListener)
			addTableListener((TableListener) h);    // pages pass themselves as load/save listener
	}

	public void setListener(WizardListener l)
	{
		wizardListener = l;
	}

	public void loadElement() throws Exception
	{
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			((TableListener) it.next()).loadValues(this);
		for (Iterator it = new ArrayList(children).iterator(); it.hasNext();)
			((Component2) it.next()).loadElement();
	}

	public boolean saveElement() throws Exception
	{
		for (Iterator it = new ArrayList(children).iterator(); it.hasNext();)
			if (!((Component2) it.next()).saveElement())
				return false;
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			if (!((TableListener) it.next()).saveValues(this))
				return false;
		return true;
	}

	public void checkValid()
	{
		hasError = false;
		if (wizardListener != null)
			wizardListener.validatePage(this);
		for (Iterator it = children.iterator(); it.hasNext();)
		{
			Component2 c = (Component2) it.next();
			c.checkValid();
			if (c.hasError())
				hasError = true;
		}
	}

	public boolean hasError()
	{
		return hasError;
	}

	public boolean isModified()
	{
		if (children.isEmpty() && !tableListeners.isEmpty())
			return true;    // a box without fields whose listener acts on OK/Apply (nothing can change first)
		for (Iterator it = children.iterator(); it.hasNext();)
			if (((Component2) it.next()).isModified())
				return true;
		return false;
	}

	public void enter()
	{
		for (Iterator it = children.iterator(); it.hasNext();)
			((Component2) it.next()).enter();
		if (wizardListener != null)
			wizardListener.onPageChanged(this);
	}

	public void leave()
	{
		for (Iterator it = children.iterator(); it.hasNext();)
			((Component2) it.next()).leave();
	}

	// ------------------------------------------------------------------
	// look

	public void setTitle(String title)
	{
		this.title = title == null ? "" : title;
		setBorderTitle(title);
	}

	public String getTitle()
	{
		return title;
	}

	public void setCaption(String text) { setTitle(text); }
	public void setLabel(String text) { setTitle(text); }

	public void setBorderTitle(String title)
	{
		borderTitle = title;
		bordered = true;
		updateBorder();
	}

	public void setBordered(boolean bordered)
	{
		this.bordered = bordered;
		updateBorder();
	}

	private void updateBorder()
	{
		if (!bordered)
			panel.setBorder(null);
		else if (borderTitle != null && borderTitle.length() > 0)
			panel.setBorder(BorderFactory.createTitledBorder(borderTitle));
		else
			panel.setBorder(BorderFactory.createEtchedBorder());
	}

	/** Alignment of the following children: 1 left, 2 centre, 3 right (as ActionButton.setAlignment). */
	public void setAlignment(int anchor)
	{
		spacer.anchor = anchor == 1 ? GridBagConstraints.WEST : anchor == 3 ? GridBagConstraints.EAST
				: GridBagConstraints.CENTER;
	}

	public void setCentered(boolean centered)
	{
		if (centered)
			spacer.anchor = GridBagConstraints.CENTER;
	}

	public void setRightAligned(boolean right)
	{
		if (right)
			spacer.anchor = GridBagConstraints.EAST;
	}

	public void setFilled(boolean filled)
	{
		spacer.fill = filled ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
	}

	public void setExpandable(boolean expandable)
	{
		spacer.fill = expandable ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
	}

	public void setExpanded(boolean expanded) { setExpandable(expanded); }

	public void setPadding(int padding)
	{
		this.padding = padding;
		spacer.padding = padding;
	}

	public void setSpacing(int spacing) { setPadding(spacing); }

	public void setVertical(boolean vertical)
	{
		columns = vertical ? 1 : Integer.MAX_VALUE;
	}

	public void setHorizontal(boolean horizontal) { setVertical(!horizontal); }
	public void setStacked(boolean stacked) { setVertical(stacked); }
	public void setLayoutStyle(int columns) { this.columns = Math.max(1, columns); }
	public void setNested(boolean nested) { setBordered(!nested && bordered); }

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		setTreeEnabled(panel, enabled);
	}

	public void setActive(boolean active) { setEnabled(active); }

	public boolean isEnabled()
	{
		return enabled;
	}

	private static void setTreeEnabled(java.awt.Component c, boolean enabled)
	{
		c.setEnabled(enabled);
		if (c instanceof java.awt.Container)
		{
			java.awt.Component[] children = ((java.awt.Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				setTreeEnabled(children[i], enabled);
		}
	}

	/** Applies the user's access level to the children (fields lock below read-write). */
	void dispatch(int level, ModeSet state)
	{
		if (mode >= 0)
			setEnabled(ModeSet.fromCode(mode).contains(level));
		for (Iterator it = children.iterator(); it.hasNext();)
		{
			Object c = it.next();
			if (c instanceof ValidatingCell)
				((ValidatingCell) c).dispatch(level, state);
			else if (c instanceof BoxPanel)
				((BoxPanel) c).dispatch(level, state);
		}
	}

	/** Users the box is usable by, a ModeSet code (0 nobody ... 4 read-only and read-write), applied with the user's level. */
	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void setId(String id) { this.id = id; }
	public void setHelpId(String id) { helpId = id; }
	public void setHelpAnchor(String id) { helpId = id; }

	/** Help shown for this box (guide step). */
	public void showHelp(String id)
	{
		helpId = id;
	}

	/** Wizard step: whether the guide may be finished from this step. */
	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	boolean isComplete()
	{
		return complete;
	}

	/** Puts the box into the guide pane of a WizardDialog. */
	public void attachTo(JLayeredPane pane)
	{
		if (pane != null)
			pane.add(getPanel(), JLayeredPane.DEFAULT_LAYER);
	}
}
