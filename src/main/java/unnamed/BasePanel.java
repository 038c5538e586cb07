package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;

/**
 * Base class of every configuration page (and of the sub-pages shown in tabs, the device selector
 * and the dialogs a page opens).
 * <p>
 * Life cycle: a menu item constructs the page with its {@link HelpSession} and calls
 * {@link #remove(String)} (KeyedStore "run"); the page is then shown in a {@link WizardDialog}
 * (an internal frame on the desktop) in the page's view style ("Expert" = OK/Apply/Refresh/
 * Cancel/Help, "Guide"). Showing calls {@link #prepare()}: the build hook of the subclass
 * (buildUi/buildLayout/build/... : creates and adds the elements, registers the page as their
 * listener) runs once; then {@link #load(int)} reads the values from the switch: every element,
 * in the order added, calls its TableListeners' loadValues(element) (here dispatched to the
 * page's load hook: loadValues/refresh/onLoad/loadData/...), then the page's own TableListeners
 * run with the page itself. User events of the elements reach the page's onAction/onChange/
 * onSelectionChanged hooks. OK/Apply call {@link #commit(ValueListener)}: in a worker thread
 * the page validates (elements' checkValid/hasError, then the page's validate hooks; an invalid
 * page shows its message and sends nothing), then saves (elements' TableListeners' saveValues ->
 * applyChanges/apply/...; false stops), and reads the values back. Exceptions from the switch
 * (CliException, ApiException, PanelException ...) are shown with {@link #showError(String)}.
 * Refresh reloads, Cancel closes, Help shows the page's help id.
 */
public class BasePanel extends BoxPanel
	implements Component2, KeyedStore, ActionListener2, ActionHandler, ChangeHandler,
		SelectionListener, FieldListener, TaskListener, SectionListener, ChangeListener2, ChangeListener,
		InputListener, TableListener
{
	protected static AbstractLogger log = AbstractLogger.getLogger(1);

	/** The session the page belongs to (the same object under every name the pages use). */
	protected HelpSession session;
	protected HelpSession context;
	protected HelpSession helpSession;
	protected HelpSession appContext;

	/** The page whose hooks this page's actions go to (set by addActionListener / sub-page add). */
	protected BasePanel owner;

	/** Second constructor argument: layout columns (int) or bordered (boolean). */
	protected int style;

	private final List elements = new ArrayList();
	private final List tableListeners = new ArrayList();
	private final List actionListeners = new ArrayList();

	private JPanel panel;
	private JPanel contentPanel;
	private JPanel buttonRow;
	private JLabel headingLabel;
	private int row;
	private int columns = 1;
	private boolean built;
	private boolean scrollable;
	private Dimension preferredSize;

	private String title = "";
	private String subtitle;
	private String helpId;
	private String borderTitle;
	private boolean borderVisible;
	private String message;

	private int buttonFlags = -1;
	private String okLabel;
	private String applyLabel;
	private boolean okVisible = true;
	private boolean applyVisible = true;
	private boolean closeable = true;
	private Object[] viewModes = { "Expert" };
	private String viewStyle = "Expert";

	private boolean modified;
	private boolean loading;
	private boolean loaded;
	private boolean enabled = true;
	private boolean ready;
	private String lastError;

	private WizardDialog dialog;
	private DialogWindow window;
	private BasePanel parentPage;
	private List guideSteps;
	private javax.swing.Timer editWatcher;
	private final List turnedOff = new ArrayList();
	/** The elements the page listens to (addChangeListener): showing the page shows each of them to it. */
	private final List heard = new ArrayList();

	/** Guards the hook families against calling each other in a circle. */
	private final List dispatching = new ArrayList();

	public BasePanel(HelpSession session)
	{
		this.session = session;
		this.context = session;
		this.helpSession = session;
		this.appContext = session;
	}

	public BasePanel(HelpSession session, int style)
	{
		this(session);
		this.style = style;
		if (style > 1)
			columns = style;
	}

	public BasePanel(HelpSession session, boolean bordered)
	{
		this(session);
		this.borderVisible = bordered;
	}

	// ------------------------------------------------------------------
	// hooks of the subclasses (one job, several names; each family is
	// called together, a page overrides the name it uses)

	/** Build hooks: create and add the page's elements. */
	protected void buildUi() {}
	protected void buildLayout() {}
	protected void build() {}
	protected void createContent() {}
	protected void createContents() {}
	protected void buildContents() {}
	protected void buildControls() {}
	protected void buildPage() {}
	protected void initLayout() {}
	protected void buildPanel() {}

	/** Load hooks: read the values of element c from the switch. */
	public void refresh(Component2 c) throws Exception { dispatchLoad(c); }
	public void onLoad(Component2 c) throws Exception { dispatchLoad(c); }
	public void loadData(Component2 c) throws Exception { dispatchLoad(c); }
	public void load(Component2 c) throws Exception { dispatchLoad(c); }
	public void loadRows(Component2 c) throws Exception { dispatchLoad(c); }
	public void refreshFromDevice(Component2 c) throws Exception { dispatchLoad(c); }
	public void updateMirrorFromDevice(Component2 c) throws Exception { dispatchLoad(c); }
	public void populate(Component2 c) throws Exception { dispatchLoad(c); }
	public void loadSettings(Component2 c) throws Exception { dispatchLoad(c); }
	public void refreshFields(Component2 c) throws Exception { dispatchLoad(c); }

	/** Save hooks: send the changes of element c; false = not saved, stop. */
	public boolean applyChanges(Component2 c) throws Exception { return dispatchSave(c); }
	public boolean apply(Component2 c) throws Exception { return dispatchSave(c); }
	public boolean applyToDevice(Component2 c) throws Exception { return dispatchSave(c); }
	public boolean updateDeviceFromMirror(Component2 c) throws Exception { return dispatchSave(c); }
	public boolean saveSettings(Component2 c) throws Exception { return dispatchSave(c); }
	public boolean onSubmit(Component2 c) throws Exception { return dispatchSave(c); }

	/** Validate hooks: false (or a thrown exception) = do not send anything. */
	public boolean validate() { return dispatchValidate(); }
	public boolean validateInput() { return dispatchValidate(); }
	public boolean validateInputs() { return dispatchValidate(); }
	/** Validate hook for one element c (called for every element before sending); sets its error. */
	public void validateTask(Component2 c) throws Exception {}

	/** Show hook: the page became visible; called with each element it listens to (addChangeListener). */
	public void onShow(Component2 c) throws Exception {}

	/** Action hooks: element c was activated (button pressed, item chosen, child event). */
	public void onAction(Component2 c) { dispatchAction(c); }
	public void handleAction(Component2 c) { dispatchAction(c); }
	public void onActionPerformed(Component2 c) { dispatchAction(c); }
	public void onChildEvent(Component2 c) { dispatchAction(c); }
	public void onSourceChanged(Component2 c) { dispatchAction(c); }
	public void onButtonPressed(Component2 c) { dispatchAction(c); }

	/** Change hooks: the value of element c was edited. */
	public void onChange(Component2 c) { dispatchChange(c); }
	public void onFieldChanged(Component2 c) { dispatchChange(c); }
	public void onFieldEdited(Component2 c) { dispatchChange(c); }
	public void onInput(Component2 c) { dispatchChange(c); }

	/** Selection hooks: the selection of element c changed. */
	public void onSelectionChanged(Component2 c) { dispatchSelection(c); }
	public void selectionChanged(Component2 c) { dispatchSelection(c); }
	public void onFocus(Component2 c) { dispatchSelection(c); }
	public void updateMargin(Component2 c) { dispatchSelection(c); }

	/** Data hook: (re)read the data shown by element c; also run when the page loads. */
	public void onDataChanged(Component2 c) {}

	// TableListener: the elements call these with themselves
	public void loadValues(Component2 c) throws Exception
	{
		dispatchLoad(c);
	}

	public boolean saveValues(Component2 c) throws Exception
	{
		return dispatchSave(c);
	}

	private boolean enter(String family)
	{
		if (dispatching.contains(family))
			return false;
		dispatching.add(family);
		return true;
	}

	private void exit(String family)
	{
		dispatching.remove(family);
	}

	private void dispatchLoad(Component2 c) throws Exception
	{
		if (!enter("load"))
			return;
		try
		{
			loadValuesHook(c);
			refresh(c);
			onLoad(c);
			loadData(c);
			load(c);
			loadRows(c);
			refreshFromDevice(c);
			updateMirrorFromDevice(c);
			populate(c);
			loadSettings(c);
			refreshFields(c);
			onDataChanged(c);
		}
		finally
		{
			exit("load");
		}
	}

	/** loadValues of a subclass that overrides it (reached through the TableListener entry). */
	private void loadValuesHook(Component2 c) throws Exception
	{
		if (dispatching.contains("loadValues"))
			return;
		dispatching.add("loadValues");
		try
		{
			loadValues(c);
		}
		finally
		{
			dispatching.remove("loadValues");
		}
	}

	private boolean dispatchSave(Component2 c) throws Exception
	{
		if (!enter("save"))
			return true;
		try
		{
			if (!dispatching.contains("saveValues"))
			{
				dispatching.add("saveValues");
				try
				{
					if (!saveValues(c))
						return false;
				}
				finally
				{
					dispatching.remove("saveValues");
				}
			}
			return applyChanges(c) && apply(c) && applyToDevice(c) && updateDeviceFromMirror(c)
					&& saveSettings(c) && onSubmit(c);
		}
		finally
		{
			exit("save");
		}
	}

	private boolean dispatchValidate()
	{
		if (!enter("validate"))
			return true;
		try
		{
			return validate() && validateInput() && validateInputs() && validSubPages(elements);
		}
		finally
		{
			exit("validate");
		}
	}

	/** The validate hooks of the sub-pages (also in boxes and tabs): false if one refuses. */
	private static boolean validSubPages(List list)
	{
		for (Iterator it = new ArrayList(list).iterator(); it.hasNext();)
		{
			Object c = it.next();
			if (c instanceof BasePanel ? !((BasePanel) c).validate() : c instanceof BoxPanel ? !validSubPages(((BoxPanel) c).getChildren())
					: c instanceof Section && !validSubPages(((Section) c).getPages()))
				return false;
		}
		return true;
	}

	private void dispatchAction(Component2 c)
	{
		if (!enter("action"))
			return;
		try
		{
			onAction(c);
			handleAction(c);
			onActionPerformed(c);
			onChildEvent(c);
			onSourceChanged(c);
			onButtonPressed(c);
		}
		finally
		{
			exit("action");
		}
	}

	private void dispatchChange(Component2 c)
	{
		if (!enter("change"))
			return;
		try
		{
			if (!loading)
				setModified(true);
			onChange(c);
			onFieldChanged(c);
			onFieldEdited(c);
			onInput(c);
		}
		finally
		{
			exit("change");
		}
	}

	private void dispatchSelection(Component2 c)
	{
		if (!enter("selection"))
			return;
		try
		{
			onSelectionChanged(c);
			selectionChanged(c);
			onFocus(c);
			updateMargin(c);
		}
		finally
		{
			exit("selection");
		}
	}

	// ------------------------------------------------------------------
	// building

	/** Builds the page once (the build hook of the subclass). */
	public void prepare()
	{
		if (built)
			return;
		built = true;
		getContentPanel();
		InputField.beginLoad(); // values the fields get while built are their initial values
		try
		{
		buildUi();
		buildLayout();
		build();
		createContent();
		createContents();
		buildContents();
		buildControls();
		buildPage();
		initLayout();
		buildPanel();
		}
		finally
		{
			InputField.endLoad();
		}
		if (session != null)
			dispatch(session.getLevel(), null);    // a sub-page made while its window shows gets the user's level too
	}

	private JPanel getContentPanel()
	{
		if (panel == null)
		{
			panel = new JPanel(new BorderLayout(4, 4))
			{
				public Dimension getPreferredSize()    // the size the page asked for is the least it gets
				{
					Dimension d = super.getPreferredSize();
					return preferredSize == null ? d : new Dimension(Math.max(d.width, preferredSize.width), Math.max(d.height, preferredSize.height));
				}
			};
			contentPanel = new JPanel(new GridBagLayout());
			panel.add(contentPanel, BorderLayout.CENTER);
			updateBorder();
		}
		return contentPanel;
	}

	private void updateBorder()
	{
		if (panel == null)
			return;
		if (borderTitle != null && borderVisible)
			panel.setBorder(BorderFactory.createTitledBorder(borderTitle));
		else if (borderVisible)
			panel.setBorder(BorderFactory.createEtchedBorder());
		else
			panel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	/** The Swing view of the page. */
	public JComponent getPanel()
	{
		prepare();
		return panel;
	}

	/** A sub-page (element or tab) of this page: its dialogs and messages belong to this page's window. */
	void adopt(BasePanel page)
	{
		page.parentPage = this;
		if (page.owner == null)
			page.owner = this;
	}

	/** Adds an element to the page (below the previous ones, or in the next column). */
	private void addElement(Component2 c, boolean fill)
	{
		if (c == null)
			return;
		JPanel content = getContentPanel();
		if (!elements.contains(c))
			elements.add(c);
		if (c instanceof BasePanel && c != this)
			adopt((BasePanel) c);
		if (c instanceof Section)
			((Section) c).setHost(this);
		JComponent view = c.getPanel();
		if (view == null)
			return;
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = (elements.size() - 1) % Math.max(1, columns);
		gc.gridy = row;
		if (gc.gridx == Math.max(1, columns) - 1)
			row++;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = fill ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		gc.weightx = 1.0;
		gc.weighty = fill ? 1.0 : 0.0;
		content.add(view, gc);
		content.revalidate();
	}

	public void addComponent(Component2 c) { addElement(c, c instanceof Section || c instanceof BasePanel); }
	public void add(Component2 c) { addElement(c, c instanceof Section || c instanceof BasePanel); }
	public void addField(Component2 c) { addElement(c, false); }
	public void addPanel(Component2 c) { addElement(c, true); }
	public void addMainPanel(Component2 c) { addElement(c, true); }
	public void addSubPanel(Component2 c) { addElement(c, true); }
	public void addChild(Component2 c) { addElement(c, c instanceof Section || c instanceof BasePanel); }
	public void addSection(Component2 c) { addElement(c, true); }
	public void addContent(Component2 c) { addElement(c, true); }
	public void addPage(Component2 c) { addElement(c, true); }
	public void addHeader(Component2 c) { addElement(c, false); }

	/** Adds the device selector at the top; its choice reaches this page's onAction. */
	public void addSelector(DeviceSelector selector)
	{
		if (selector.owner == null)
			selector.addActionListener((ActionListener2) this);
		addElement(selector, false);
	}

	public void setDeviceSelector(DeviceSelector selector) { addSelector(selector); }
	public void setNavigator(DeviceSelector selector) { addSelector(selector); }

	/** Adds a button to the button row under the page. */
	public void addButton(Component2 button)
	{
		getContentPanel();
		if (!elements.contains(button))
			elements.add(button);
		if (buttonRow == null)
		{
			buttonRow = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 4, 2));
			panel.add(buttonRow, BorderLayout.SOUTH);
		}
		if (button.getPanel() != null)
			buttonRow.add(button.getPanel());
	}

	/** Adds empty space (ComponentSpacer: height, width, ...). */
	public void addSpacer(ComponentSpacer spacer)
	{
		JPanel content = getContentPanel();
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = row++;
		content.add(javax.swing.Box.createRigidArea(new Dimension(spacer.getWidth(), spacer.getHeight())), gc);
	}

	/** Removes a sub-page or element. */
	public void removePanel(Component2 c)
	{
		elements.remove(c);
		if (contentPanel != null && c.getPanel() != null)
		{
			contentPanel.remove(c.getPanel());
			contentPanel.revalidate();
			contentPanel.repaint();
		}
	}

	public void hideComponent(Component2 c)
	{
		if (c.getPanel() != null)
			c.getPanel().setVisible(false);
	}

	public List getElements()
	{
		return elements;
	}

	// ------------------------------------------------------------------
	// listeners of the page as an element

	public void addTableListener(TableListener l)
	{
		if (!tableListeners.contains(l))
			tableListeners.add(l);
	}

	public void setListener(TableListener l) { addTableListener(l); }

	/** Load/save listener under another name (pages pass themselves). */
	public void addChangeListener(ChangeListener2 l)
	{
		if (l instanceof TableListener)
			addTableListener((TableListener) l);
		listen(l, this);
	}

	/** A page registered as change listener on an element hears of that element in its onShow. */
	static void listen(Object listener, Component2 element)
	{
		if (listener instanceof BasePanel && !((BasePanel) listener).heard.contains(element))
			((BasePanel) listener).heard.add(element);
	}

	public void addActionListener(ActionListener2 l)
	{
		if (l == null)
			return;
		if (!actionListeners.contains(l))
			actionListeners.add(l);
		if (owner == null && l instanceof BasePanel && l != this)
			owner = (BasePanel) l;
	}

	public void setActionListener(ActionListener2 l) { addActionListener(l); }

	/** Tells the action listeners of this page (as element) that it was activated. */
	protected void fireAction()
	{
		for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();)
			((ActionListener2) it.next()).onAction(this);
	}

	// ------------------------------------------------------------------
	// load / validate / save

	/** Applies the user's privilege level (1-14 read-only, 15 read-write) to the page's fields. */
	public void load(int level)
	{
		prepare();
		dispatch(level, null);
	}

	void dispatch(int level, ModeSet state)
	{
		for (Iterator it = elements.iterator(); it.hasNext();)
		{
			Object c = it.next();
			if (c instanceof ValidatingCell)
				((ValidatingCell) c).dispatch(level, state);
			else if (c instanceof BoxPanel)
				((BoxPanel) c).dispatch(level, state);
			else if (c instanceof BasePanel)
				((BasePanel) c).dispatch(level, state);
		}
	}

	/** Loads the elements (in the order added), then the page's own listeners. */
	public void loadElement() throws Exception
	{
		prepare();
		boolean wasLoading = loading;
		loading = true;
		InputField.beginLoad(); // values the fields get now are the loaded values
		try
		{
			for (Iterator it = new ArrayList(elements).iterator(); it.hasNext();)
				((Component2) it.next()).loadElement();
			for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
				((TableListener) it.next()).loadValues(this);
			loaded = true;
			modified = false;
		}
		finally
		{
			InputField.endLoad();
			loading = wasLoading;
		}
	}

	/** Checks all elements; the first element in error gives the page's message. */
	public void checkValid()
	{
		lastError = null;
		for (Iterator it = elements.iterator(); it.hasNext();)
			((Component2) it.next()).checkValid();
		validateElements(elements);
		Component2 bad = findError(this);
		if (bad != null)
			lastError = errorMessageOf(bad);
	}

	/** Gives every element of the page (in boxes and tabs, not in sub-pages) to validateTask. */
	private void validateElements(List list)
	{
		for (Iterator it = new ArrayList(list).iterator(); it.hasNext();)
		{
			Component2 c = (Component2) it.next();
			try
			{
				validateTask(c);
			}
			catch (Exception e)
			{
				showError(messageOf(e));
			}
			if (c instanceof BoxPanel)
				validateElements(((BoxPanel) c).getChildren());
			else if (c instanceof Section)
				validateElements(((Section) c).getPages());
		}
	}

	/** The first element (depth first) whose input is in error, null if none. */
	static Component2 findError(Component2 c)
	{
		List children = null;
		if (c instanceof BasePanel)
			children = ((BasePanel) c).elements;
		else if (c instanceof BoxPanel)
			children = ((BoxPanel) c).getChildren();
		else if (c instanceof Section)
			children = ((Section) c).getPages();
		else
			return c.hasError() ? c : null;
		for (Iterator it = children.iterator(); it.hasNext();)
		{
			Component2 bad = findError((Component2) it.next());
			if (bad != null)
				return bad;
		}
		return null;
	}

	static String errorMessageOf(Component2 c)
	{
		String message = c.getErrorMessage();
		if (message != null && message.length() > 0)
			return message;
		String title = c.getTitle();
		return "The value of " + (title != null && title.length() > 0 ? "\"" + title + "\"" : "a field") + " is not valid.";
	}

	public boolean hasError()
	{
		return lastError != null;
	}

	/** Sends the changes: the elements' listeners, then the page's own; false = stopped. */
	public boolean saveElement() throws Exception
	{
		for (Iterator it = new ArrayList(elements).iterator(); it.hasNext();)
		{
			Component2 c = (Component2) it.next();
			if (!(ready && c instanceof InputField ? ((InputField) c).saveElement(true) : c.saveElement()))
				return false;
		}
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			if (!((TableListener) it.next()).saveValues(this))
				return false;
		return true;
	}

	/**
	 * First half of a commit: true if the page's values are valid (GuardedTask). Otherwise the
	 * message of the first field in error is shown and nothing is sent.
	 */
	boolean isRunnable()
	{
		checkValid();
		if (hasError())
		{
			showError(lastError);
			return false;
		}
		if (validate())
			return true;
		Component2 bad = findError(this);
		if (bad != null)
			showError(errorMessageOf(bad));
		return false;
	}

	/** Second half of a commit: sends the changes, reads the values back; true = done. */
	boolean isCancelled() throws Exception
	{
		if (!saveElement())
			return false;
		modified = false;
		try
		{
			loadElement();
		}
		catch (Exception e)
		{
			showError(messageOf(e));
		}
		return true;
	}

	void reportError(String error)
	{
		showError(error);
	}

	/** Validates and sends the changes in a worker thread, then tells the callback. */
	public void commit(ValueListener callback)
	{
		Thread worker = new Thread(new GuardedTask(this, callback, null), "commit " + getTitle());
		if (dialog != null)
			dialog.setWorker(worker);
		worker.start();
	}

	/** Validates and sends the changes now (Apply of a sub-page, or called by the page itself). */
	public void apply()
	{
		try
		{
			if (isRunnable())
				isCancelled();
		}
		catch (Exception e)
		{
			showError(messageOf(e));
		}
	}

	public void commitChanges() { apply(); }

	/** Reads the values from the switch (when the window opens, and Refresh). */
	public void revert() { reload(); }

	public void reload()
	{
		try
		{
			loadElement();
		}
		catch (Exception e)
		{
			showError(messageOf(e));
		}
	}

	public void refresh() { reload(); }
	public void refreshPanel() { reload(); }
	public void refreshView() { reload(); }

	/** True if the page was marked changed or one of its elements was changed. */
	public boolean isModified()
	{
		return modified || hasChanges();
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
		if (dialog != null)
			dialog.updateApplyButton();
	}

	/**
	 * True if there is something to send: the page was made ready to apply (setReady), the page
	 * itself has load/save listeners (it decides in its saveValues what to send), or an element
	 * (field, box, tab, sub-page) holds a change.
	 */
	public boolean hasChanges()
	{
		if (ready || !tableListeners.isEmpty())
			return true;
		for (Iterator it = elements.iterator(); it.hasNext();)
			if (((Component2) it.next()).isModified())
				return true;
		return false;
	}

	public boolean canRefresh() { return true; }
	public boolean isCancellable() { return closeable; }
	public boolean hasHelp() { return helpId != null; }

	/** Called when the page's window closes. */
	public void finish()
	{
		for (Iterator it = new ArrayList(elements).iterator(); it.hasNext();)
		{
			Component2 c = (Component2) it.next();
			c.leave();
		}
	}

	public void completePending()
	{
		window = null;
		if (editWatcher != null)
		{
			editWatcher.stop();
			editWatcher = null;
		}
		BasePanel page = parentPage;    // a dialog's OK may have changed its page's rows
		while (page != null && page.dialog == null)
			page = page.parentPage;
		if (page != null)
			page.dialog.updateApplyButton();
	}

	/**
	 * While the window is open, its Apply button follows the page's changes, however they came
	 * (typed, chosen in a drop-down or a table cell's list, set by the page).
	 */
	private void watchEdits()
	{
		if (editWatcher != null)
			return;
		editWatcher = new javax.swing.Timer(250, new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				if (dialog != null)
					dialog.updateApplyButton();
			}
		});
		editWatcher.start();
	}

	public void start()
	{
		try
		{
			for (Iterator it = new ArrayList(heard).iterator(); it.hasNext();)
				onShow((Component2) it.next());
		}
		catch (Exception e)
		{
			showError(messageOf(e));
		}
	}

	public void enter() { start(); }

	// ------------------------------------------------------------------
	// window (KeyedStore: how a menu item runs the page)

	/** Runs the page: opens (or brings to front) its window. */
	public void remove(String actionName)
	{
		show();
	}

	/** The window of the page. */
	public DialogWindow get2(String actionName)
	{
		return window;
	}

	/** True while the page's window is open. */
	public boolean contains(String actionName)
	{
		return window != null;
	}

	/** Closes the page, showing the reason first if one is given. */
	public void put(String actionName, String reason)
	{
		if (reason != null && reason.trim().length() > 0)
			showMessage(reason);
		close();
	}

	/** Runs the page for a menu path (callers' names for {@link #remove(String)}). */
	public void show(String actionName)
	{
		remove(actionName);
	}

	public void execute(String actionName)
	{
		remove(actionName);
	}

	/** Opens the page in its own window. */
	public void show()
	{
		if (window != null)
		{
			window.showDialog();
			return;
		}
		WizardDialog wd = parentPage != null ? new WizardDialog(session, this, parentPage, true)
				: new WizardDialog(session, this);
		wd.display();
		window = wd.getDialog();
		start();
		watchEdits();
	}

	public void close()
	{
		if (window != null)
		{
			try
			{
				window.close();
			}
			catch (java.beans.PropertyVetoException e)
			{
			}
		}
	}

	/** Opens another page as a dialog of this page. */
	public void showDialog(BasePanel page)
	{
		page.parentPage = this;
		if (page.owner == null)
			page.owner = this;
		page.show();
	}

	public void openDialog(BasePanel page) { showDialog(page); }
	public void showPanel(BasePanel page) { showDialog(page); }

	void setDialog(WizardDialog dialog)
	{
		this.dialog = dialog;
		if (dialog == null)
		{
			window = null;
			return;
		}
		if (buttonFlags != -1)
			dialog.setButtonFlags(buttonFlags);
		if (!applyVisible)
			dialog.clearButtonFlag(2);
		if (!okVisible)
			dialog.clearButtonFlag(1);
		dialog.setOkLabel(okLabel);
		dialog.setApplyLabel(applyLabel);
	}

	WizardDialog getWizardDialog()
	{
		return dialog;
	}

	public DialogWindow getDialogWindow()
	{
		if (window != null)
			return window;
		if (dialog != null)
			return dialog.getDialog();
		return parentPage != null ? parentPage.getDialogWindow() : null;
	}

	/** The window to centre messages on. */
	public DialogWindow getFrame()
	{
		return getDialogWindow();
	}

	/** Content shown by the Expert layout. */
	public JComponent getExpertComponent()
	{
		JComponent view = getPanel();
		if (scrollable)
			return new JScrollPane(view);
		return view;
	}

	/** The step node the dialog attaches first: the first guide step (the page itself in Expert style). */
	public Component2 getGuideNode()
	{
		return viewStyle == "Guide" ? getTopNode() : this;
	}

	/** The first step of the guide (the steps are made from {@link #getGuideBoxes()} once). */
	public Component2 getTopNode()
	{
		if (guideSteps == null)
		{
			prepare();
			guideSteps = new ArrayList();
			List boxes = getGuideBoxes();
			for (int i = 0; i < boxes.size(); i++)
				guideSteps.add(new GuideStep(this, (BoxPanel) boxes.get(i), guideSteps));
		}
		return guideSteps.isEmpty() ? null : (Component2) guideSteps.get(0);
	}

	/** The boxes shown one after the other by the guide; a plain page is one step. */
	List getGuideBoxes()
	{
		BoxPanel box = new BoxPanel();
		box.setTitle(getTitle());
		box.setHelpId(helpId);
		box.addFill(getPanel());
		List boxes = new ArrayList();
		boxes.add(box);
		return boxes;
	}

	public void setGuideBox(BoxPanel box) {}

	/** A page is no box of a guide step (its steps have their own, see getGuideBoxes). */
	public BoxPanel getBox()
	{
		return null;
	}

	public void setFilter(PageFilter filter) {}

	/** Puts the guide's steps into the guide pane of the dialog. */
	public void attach(JLayeredPane pane)
	{
		if (pane == null)
			return;
		getTopNode();
		for (int i = 0; i < guideSteps.size(); i++)
			pane.add(((Component2) guideSteps.get(i)).getPanel(), JLayeredPane.DEFAULT_LAYER);
	}

	/** Called when the guide enters a step of this page. */
	void onStepEntered(BoxPanel box)
	{
		box.enter();
	}

	/** Called when the guide leaves a step of this page. */
	void onStepLeft(BoxPanel box)
	{
		box.leave();
	}

	/** Checks a step before the guide goes on; false = stay. */
	boolean checkStep(BoxPanel box)
	{
		box.checkValid();
		return !box.hasError();
	}

	/**
	 * A step of the guide layout: one box of the page shown in a {@link HelpPanel} with its
	 * title and help text.
	 */
	static class GuideStep implements Component2
	{
		private final BasePanel page;
		private final BoxPanel box;
		private final List steps;
		private HelpPanel helpPanel;
		private boolean error;

		GuideStep(BasePanel page, BoxPanel box, List steps)
		{
			this.page = page;
			this.box = box;
			this.steps = steps;
		}

		public JComponent getPanel()
		{
			if (helpPanel == null)
				helpPanel = new HelpPanel(this, box);
			return helpPanel;
		}

		public BoxPanel getBox()
		{
			return box;
		}

		public String getTitle()
		{
			return box.getTitle();
		}

		public Component2 getPrevious()
		{
			int i = steps.indexOf(this);
			return i + 1 < steps.size() ? (Component2) steps.get(i + 1) : null;
		}

		public Component2 getNext()
		{
			int i = steps.indexOf(this);
			return i > 0 ? (Component2) steps.get(i - 1) : null;
		}

		public void checkValid()
		{
			error = !page.checkStep(box);
		}

		public boolean hasError()
		{
			return error;
		}

		public void enter()
		{
			page.onStepEntered(box);
		}

		public void leave()
		{
			page.onStepLeft(box);
		}

		public Object getConfigPanel()
		{
			return page;
		}
	}

	// ------------------------------------------------------------------
	// messages

	public void showError(String message)
	{
		MessageBox.showError(getDialogWindow(), "Error: " + getTitle(), message);
	}

	public void showMessage(String message)
	{
		MessageBox.showInfo(getDialogWindow(), getTitle(), message);
	}

	public void showWarning(String message)
	{
		MessageBox.showWarning(getDialogWindow(), "Warning: " + getTitle(), message);
	}

	public boolean confirm(String message)
	{
		return MessageBox.confirm(getDialogWindow(), getTitle(), message);
	}

	/** True if a switch's answer to a command is empty (success), else shows it and returns false. */
	public boolean checkResult(String response)
	{
		if (response == null || response.trim().length() == 0)
			return true;
		showError(response);
		return false;
	}

	public boolean isSuccess(String response) { return checkResult(response); }
	public boolean isSuccessful(String response) { return checkResult(response); }
	public boolean isCommandSuccessful(String response) { return checkResult(response); }
	public boolean isSuccessResponse(String response) { return checkResult(response); }
	public boolean isValidResponse(String response) { return checkResult(response); }
	public boolean isSuccessResult(String response) { return checkResult(response); }
	public boolean succeeded(String response) { return checkResult(response); }

	// ------------------------------------------------------------------
	// help

	public void setHelpId(String id) { helpId = id; }
	public void setHelpTopic(String id) { helpId = id; }
	public void setHelpKey(String id) { helpId = id; }
	public void setHelpSet(String id) { helpId = id; }
	public void setHelpWindow(String id) { helpId = id; }
	public void setPageId(String id) { helpId = id; }

	public String getHelpId()
	{
		return helpId;
	}

	public void showHelp(String id)
	{
		session.getNavigator().showHelp(id);
	}

	public void openHelp(String id) { showHelp(id); }
	public void showHelpTopic(String id) { showHelp(id); }

	// ------------------------------------------------------------------
	// titles and look

	public void setTitle(String title)
	{
		this.title = title == null ? "" : title;
		if (window != null)
			window.setTitle(this.title);
	}

	public String getTitle()
	{
		return title;
	}

	public void setHeading(String title) { setTitle(title); }
	public void setPanelTitle(String title) { setTitle(title); }
	public void setSectionName(String title) { setTitle(title); }
	public void setCaption(String title) { setTitle(title); }

	public void setGroupTitle(String title)
	{
		setBorderTitle(title);
		setBorderVisible(true);
	}

	public void setBorderTitle(String title)
	{
		borderTitle = title;
		updateBorder();
	}

	public void setBorderVisible(boolean visible)
	{
		borderVisible = visible;
		updateBorder();
	}

	public void setSubtitle(String text)
	{
		subtitle = text;
		setMessage(text);
	}

	/** A line of text over the page's elements. */
	public void setMessage(String text)
	{
		message = text;
		getContentPanel();
		if (headingLabel == null)
		{
			headingLabel = new JLabel();
			panel.add(headingLabel, BorderLayout.NORTH);
		}
		headingLabel.setText(text == null ? "" : text);
	}

	public void setColumns(int columns) { this.columns = Math.max(1, columns); }
	public void setRows(int rows) {}
	public void setSpacing(int spacing) {}
	public void setWidth(int width) {}
	public void setPadded(boolean padded) {}
	public void setStretchable(boolean stretchable) {}
	public void setLayoutMode(int mode) { setColumns(mode); }
	public void setLayoutStyle(int mode) { setColumns(mode); }
	public void setScrollable(boolean scrollable) { this.scrollable = scrollable; }

	public void setPreferredSize(int width, int height)
	{
		preferredSize = new Dimension(width, height);
	}

	public void setPreferredWidth(int columns)
	{
		preferredSize = new Dimension(columns * 10, getPanel().getPreferredSize().height);
	}

	public void setPreferredHeight(int rows)
	{
		preferredSize = new Dimension(0, rows * 12);    // in lines, as the width in columns; width: the content's
	}

	/** Disabling turns every control of the page off; enabling turns on again those it turned off (the others keep the page's own rules). */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (!enabled && panel != null)
			turnOff(panel);
		for (Iterator it = turnedOff.iterator(); enabled && it.hasNext();)
			((java.awt.Component) it.next()).setEnabled(true);
		if (enabled)
			turnedOff.clear();
	}

	public void setControlsEnabled(boolean enabled) { setEnabled(enabled); }
	public void setEditMode(boolean enabled) { setEnabled(enabled); }

	private void turnOff(java.awt.Component c)
	{
		if (c.isEnabled())
			turnedOff.add(c);
		c.setEnabled(false);
		if (c instanceof java.awt.Container)
		{
			java.awt.Component[] children = ((java.awt.Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				turnOff(children[i]);
		}
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	// ------------------------------------------------------------------
	// window buttons and modes

	/** Button set: flags 1 OK, 2 Apply, 8 Refresh, 0x10 Cancel, 0x20 Help (default 59). */
	public void setButtons(int flags)
	{
		buttonFlags = flags;
		if (dialog != null)
			dialog.setButtonFlags(flags);
	}

	/** View modes the page offers ("Expert", "Guide"); the one of >CMS>Interaction Mode if offered, else the first. */
	public void setButtons(Object[] modes) { setViewModes(modes); }
	public void setModes(Object[] modes) { setViewModes(modes); }

	public void setViewModes(Object[] modes)
	{
		if (modes == null || modes.length == 0)
			return;
		viewModes = modes;
		viewStyle = java.util.Arrays.asList(modes).contains(InteractionModeControl.getMode()) ? InteractionModeControl.getMode() : ((String) modes[0]).intern();
	}

	/** "Expert" or "Guide". */
	public String getViewStyle()
	{
		return viewStyle;
	}

	public void setButtonMode(int flags) { setButtons(flags); }

	public void setOkLabel(String label)
	{
		okLabel = label;
		if (dialog != null)
			dialog.setOkLabel(label);
	}

	public void setOkButtonText(String label) { setOkLabel(label); }

	public void setButtonLabel(String label)
	{
		applyLabel = label;
		if (dialog != null)
			dialog.setApplyLabel(label);
	}

	public void setOkVisible(boolean visible)
	{
		okVisible = visible;
		if (dialog != null && !visible)
			dialog.clearButtonFlag(1);
	}

	public void setApplyVisible(boolean visible)
	{
		applyVisible = visible;
		if (dialog != null && !visible)
			dialog.clearButtonFlag(2);
	}
	public void setApplyEnabled(boolean enabled) { setModified(enabled); }
	public void setCancelEnabled(boolean enabled) { closeable = enabled; }
	public void setCloseable(boolean closeable) { this.closeable = closeable; }
	public void setBackEnabled(boolean enabled) {}
	public void setNextEnabled(boolean enabled) {}
	public void setNavigationEnabled(boolean enabled) {}
	public void setNested(boolean nested) {}
	public void setIconCode(int flags) { setButtons(flags); }
	public void setTaskId(int flags) { setButtons(flags); }
	public void setMaxWait(int seconds) {}
	public void setRefreshInterval(int flags) { setButtons(flags); }
	public void setRowNames(String[] names) {}

	/** State of the page as a step: 2 = needed (shown, values read again), 3 = not needed (hidden). */
	public void setPageState(byte state)
	{
		getPanel().setVisible(state != 3);
		if (state == 2)
			reload();
	}

	/** true: the page has something to apply even if the user changes nothing (OK sends). */
	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	// ------------------------------------------------------------------

	static String messageOf(Throwable e)
	{
		return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
	}
}
