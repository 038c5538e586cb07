package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab set of a page: each tab shows a sub-page (BasePanel) or a box under the sub-page's title.
 * As an element it calls its TableListeners, then loads/saves every tab in order. Switching tabs
 * shows the tab's page (its onShow hook) and tells the listeners.
 */
public class Section implements Component2, ChangeListener
{
	private final JTabbedPane tabs = new JTabbedPane();
	private final List pages = new ArrayList();
	private final List tableListeners = new ArrayList();
	private final List listeners = new ArrayList();
	private String helpId;
	private boolean hasError;
	private Object dataSource;
	private BasePanel host;

	public Section()
	{
		tabs.addChangeListener(this);
	}

	public JComponent getPanel()
	{
		return tabs;
	}

	// ------------------------------------------------------------------
	// tabs

	/** Adds a tab showing the element under its title. */
	public void addTab(Component2 page, String title)
	{
		if (page == null || pages.contains(page))
			return;
		pages.add(page);
		if (host != null && page instanceof BasePanel)
			host.adopt((BasePanel) page);
		tabs.addTab(title, page.getPanel());
	}

	/** The page the tab set is on (the tab pages are its sub-pages). */
	void setHost(BasePanel page)
	{
		host = page;
		for (Iterator it = pages.iterator(); it.hasNext();)
		{
			Object p = it.next();
			if (p instanceof BasePanel)
				page.adopt((BasePanel) p);
		}
	}

	public void addTab(Component2 page) { page.getPanel(); addTab(page, page.getTitle()); } // built first: its title is set by its build hook
	public void addPage(Component2 page) { addTab(page); }
	public void addPanel(Component2 page) { addTab(page); }
	public void addSection(Component2 page) { addTab(page); }
	public void add(Component2 page) { addTab(page); }
	public void addChild(Component2 page) { addTab(page); }
	public void addSheet(Component2 page, String title) { addTab(page, title); }

	/** Shows the element as the only content. */
	public void setContent(Component2 page)
	{
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
			removeTab((Component2) it.next());
		addTab(page);
	}

	public void removeTab(Component2 page)
	{
		if (!pages.remove(page))
			return;
		tabs.remove(page.getPanel());
	}

	public void removePage(Component2 page) { removeTab(page); }
	public void remove(Component2 page) { removeTab(page); }

	public boolean contains(Component2 page)
	{
		return pages.contains(page);
	}

	public List getPages()
	{
		return pages;
	}

	/** Items of the tab set (replaces the tabs). */
	public void setItems(List items)
	{
		if (items.equals(pages))    // the same tabs (Refresh, Apply): the user stays on the tab he chose
			return;
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
			removeTab((Component2) it.next());
		for (Iterator it = items.iterator(); it.hasNext();)
			addTab((Component2) it.next());
	}

	public void setDataSource(Object source)
	{
		dataSource = source;
		if (source instanceof Component2)
			setContent((Component2) source);
	}

	public void setHelpId(String id)
	{
		helpId = id;
	}

	public String getTitle()
	{
		Component2 selected = getSelected();
		return selected == null ? "" : selected.getTitle();
	}

	Component2 getSelected()
	{
		int index = tabs.getSelectedIndex();
		return index < 0 || index >= pages.size() ? null : (Component2) pages.get(index);
	}

	// ------------------------------------------------------------------
	// listeners

	public void addTableListener(TableListener l)
	{
		if (!tableListeners.contains(l))
			tableListeners.add(l);
	}

	/** Listener of tab changes (SectionListener, ActionHandler, ActionListener2, ChangeListener2, ...). */
	public void addListener(Object l)
	{
		if (!listeners.contains(l))
			listeners.add(l);
	}

	/** A page passed here both loads/saves with the tabs and hears their events. */
	public void addChangeListener(Object l)
	{
		if (l instanceof TableListener)
			addTableListener((TableListener) l);
		addListener(l);
	}
	public void addActionHandler(ActionHandler l) { addListener(l); }
	public void addActionListener2(ActionListener2 l) { addListener(l); }

	public void stateChanged(ChangeEvent e)
	{
		Component2 selected = getSelected();
		if (selected != null)
			selected.enter();
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
		{
			Object l = it.next();
			if (l instanceof SectionListener)
				((SectionListener) l).onChildEvent(this);
			else if (l instanceof ActionListener2)
				((ActionListener2) l).onAction(this);
			else if (l instanceof ActionHandler)
				((ActionHandler) l).onAction(this);
			else if (l instanceof ChangeListener2)
				((ChangeListener2) l).onSourceChanged(this);
		}
	}

	// ------------------------------------------------------------------
	// element life cycle

	public void loadElement() throws Exception
	{
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			((TableListener) it.next()).loadValues(this);
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
			((Component2) it.next()).loadElement();
	}

	public boolean saveElement() throws Exception
	{
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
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
		for (Iterator it = pages.iterator(); it.hasNext();)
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
		for (Iterator it = pages.iterator(); it.hasNext();)
			if (((Component2) it.next()).isModified())
				return true;
		return false;
	}

	public void enter()
	{
		Component2 selected = getSelected();
		if (selected != null)
			selected.enter();
	}

	/** Reads the values of all tabs again. */
	public void refreshAll()
	{
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
		{
			try
			{
				((TableListener) it.next()).loadValues(this);
			}
			catch (Exception e)
			{
				BasePanel.log.error("Section: " + BasePanel.messageOf(e));
			}
		}
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
		{
			Object page = it.next();
			if (page instanceof BasePanel)
				((BasePanel) page).reload();
			else
			{
				try
				{
					((Component2) page).loadElement();
				}
				catch (Exception e)
				{
					BasePanel.log.error("Section: " + BasePanel.messageOf(e));
				}
			}
		}
	}

	public void refresh() { refreshAll(); }
	public void reload() { refreshAll(); }
	public void refreshPages() { refreshAll(); }
}
