package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import standin.AppletHost;
import standin.ClusterState;
import standin.SwitchServer;

/**
 * Test helper: the switch stand-in on a free port and CMS in the applet-host stand-in, started as
 * the README starts them; menu items are chosen and buttons pressed as a user does.
 */
final class CmsHarness
{
	static final String SEED = "stubs/standin/cluster.txt";

	final SwitchServer server;
	final JFrame frame;

	private CmsHarness(SwitchServer server, JFrame frame)
	{
		this.server = server;
		this.frame = frame;
	}

	/** Starts the stand-in from the seed file, with each "old=new" replacement applied to it. */
	static CmsHarness start(String... seedEdits) throws Exception
	{
		if (!System.getProperty("user.home").contains("cms-home"))
			privateHome(); // the user's properties file stays out of the tests
		FrontPanelView.clusters = null;    // the front panel's statics may still hold the switches of an earlier CMS in this JVM
		FrontPanelView.clusterViews = null;
		String seed = new String(Files.readAllBytes(new File(SEED).toPath()));
		for (String edit : seedEdits)
			seed = seed.replace(edit.substring(0, edit.indexOf('=')), edit.substring(edit.indexOf('=') + 1));
		SwitchServer server = new SwitchServer(0, new StringReader(seed));
		server.start();
		JFrame frame = AppletHost.launch(new URL("http://127.0.0.1:" + server.getPort() + "/level/15/"), null);
		CmsHarness cms = new CmsHarness(server, frame);
		waitUntil("the cluster is read and the menus are filled", () -> cms.findItem(">Device>Host Name...") != null, 60000);
		return cms;
	}

	ClusterState state()
	{
		return server.getState();
	}

	ClusterState.Sw sw(String hostName)
	{
		for (ClusterState.Sw s : state().switches)
			if (s.name.equals(hostName))
				return s;
		throw new AssertionError("no switch " + hostName);
	}

	void close()
	{
		onEdt(() -> {
			frame.dispose();
			return null;
		});
		server.stop();
	}

	/** The menu bar item of a path such as ">Device>Host Name...", or null. */
	JMenuItem findItem(String path)
	{
		return onEdt(() -> {
			JMenuBar bar = frame.getJMenuBar();
			if (bar == null)
				bar = ((javax.swing.JApplet) AppletHost.appletOf(frame)).getJMenuBar();
			String[] names = path.substring(1).split(">");
			MenuElement current = bar;
			for (String name : names)
			{
				MenuElement next = null;
				for (MenuElement e : current.getSubElements())
				{
					MenuElement item = e;
					if (item instanceof javax.swing.JPopupMenu)
						for (MenuElement inner : item.getSubElements())
							if (inner instanceof JMenuItem && name.equals(((JMenuItem) inner).getText()))
								next = inner;
					if (item instanceof JMenuItem && name.equals(((JMenuItem) item).getText()))
						next = item;
				}
				if (next == null)
					return null;
				current = next;
			}
			return current instanceof JMenu ? null : (JMenuItem) current;
		});
	}

	/** Chooses a menu item as a user does, once what the user did before has ended; returns the page (KeyedStore) its menu item made. */
	Object open(String path) throws Exception
	{
		committed();    // a window still closing after its OK would be taken for the new one
		JMenuItem item = findItem(path);
		if (item == null)
			throw new AssertionError("no menu item " + path);
		MenuItemAction action = null;
		for (ActionListener l : item.getActionListeners())
			if (l instanceof MenuItemAction)
				action = (MenuItemAction) l;
		SwingUtilities.invokeLater(item::doClick);
		Field handler = MenuItemAction.class.getDeclaredField("handler");
		handler.setAccessible(true);
		MenuItemAction a = action;
		AtomicReference<Object> page = new AtomicReference<>();
		waitUntil("the page of " + path, () -> {
			try
			{
				page.set(handler.get(a));
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			return page.get() != null;
		}, 30000);
		return page.get();
	}

	/** Opens the page of a menu path and waits until its window shows and has read the switch. */
	<T extends BasePanel> T openPage(String path, Class<T> type) throws Exception
	{
		T page = type.cast(open(path));
		waitUntil("the window of " + path, () -> onEdt(() -> page.getPanel().isShowing()), 30000);
		idle();
		return page;
	}

	/** Presses the button with this text in the page's window, once the window lets it be pressed (as a user waits for it). */
	void press(BasePanel page, String text)
	{
		AtomicReference<AbstractButton> button = new AtomicReference<>();
		waitUntil("the button " + text + " enabled", () -> {
			button.set(onEdt(() -> findButton(windowOf(page.getPanel()), text)));
			return button.get() != null && onEdt(button.get()::isEnabled);
		}, 30000);
		SwingUtilities.invokeLater(button.get()::doClick);
	}

	/** The page shown in an open window (such as a dialog a page opened), once it shows and has read the switch. */
	<T extends BasePanel> T dialog(Class<T> type) throws Exception
	{
		AtomicReference<T> page = new AtomicReference<>();
		waitUntil("a window of " + type.getSimpleName(), () -> {
			page.set(onEdt(() -> findPage(frame.getContentPane(), type)));
			return page.get() != null && onEdt(() -> page.get().getPanel().isShowing());
		}, 30000);
		idle();
		return page.get();
	}

	private static <T extends BasePanel> T findPage(Container root, Class<T> type) throws Exception
	{
		for (Component c : root.getComponents())
		{
			if (c instanceof NestedFrame && c.isShowing())
			{
				Object handler = field(((NestedFrame) c).getOwner(), "handler");
				while (handler instanceof CompositeListener)    // the window menu's listener joined to the dialog's
					handler = field(handler, "first") instanceof WizardDialog ? field(handler, "first") : field(handler, "second");
				Object model = handler instanceof WizardDialog ? field(handler, "model") : null;
				if (type.isInstance(model))
					return type.cast(model);
			}
			if (c instanceof Container)
			{
				T page = findPage((Container) c, type);
				if (page != null)
					return page;
			}
		}
		return null;
	}

	/** Waits for the message box a page shows (MessageBox), closes it and returns its text. */
	static String message() throws Exception
	{
		AtomicReference<javax.swing.JDialog> box = new AtomicReference<>();
		waitUntil("a message box", () -> {
			box.set(onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof javax.swing.JDialog && w.isShowing()
							&& ((javax.swing.JDialog) w).getContentPane().getComponentCount() > 0
							&& ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane)
						return (javax.swing.JDialog) w;
				return null;
			}));
			return box.get() != null;
		}, 30000);
		return onEdt(() -> {
			javax.swing.JOptionPane pane = (javax.swing.JOptionPane) box.get().getContentPane().getComponent(0);
			String text = String.valueOf(pane.getMessage());
			box.get().dispose();
			return text;
		});
	}

	/** The value of a (private) field of a page, for the checks of the tests. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name)
	{
		for (Class<?> k = owner.getClass(); k != null; k = k.getSuperclass())
		{
			try
			{
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				// in a superclass
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	/** The page a menu path's item runs, opened another way (a popup menu), once its window shows and has read the switch. */
	<T extends BasePanel> T shownPage(String path, Class<T> type) throws Exception
	{
		JMenuItem item = findItem(path);
		MenuItemAction action = null;
		for (ActionListener l : item.getActionListeners())
			if (l instanceof MenuItemAction)
				action = (MenuItemAction) l;
		MenuItemAction a = action;
		AtomicReference<T> page = new AtomicReference<>();
		waitUntil("the window of " + path, () -> {
			page.set(onEdt(() -> type.isInstance(field(a, "handler")) ? type.cast(field(a, "handler")) : null));
			return page.get() != null && onEdt(() -> page.get().getPanel().isShowing());
		}, 30000);
		idle();
		return page.get();
	}

	/** Right-clicks a component (a device of the front panel, a node of the topology) and chooses the popup item. */
	static void popup(Component target, String item)
	{
		popup(() -> target, item);
	}

	/**
	 * Right-clicks the component that the finder gives (null while there is none) once it shows, as a user
	 * clicks only what the screen shows, and chooses the popup item.
	 */
	static void popup(Callable<Component> finder, String item)
	{
		waitUntil("a shown component to right-click for " + item, () -> onEdt(() -> {
			Component target = finder.call();
			if (target == null || !target.isShowing())
				return false;
			try {
				for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED })
					target.dispatchEvent(new java.awt.event.MouseEvent(target, id, System.currentTimeMillis(),
							java.awt.event.InputEvent.BUTTON3_DOWN_MASK, target.getWidth() / 2, target.getHeight() / 2, 1,
							id == java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.BUTTON3));
			} catch (java.awt.IllegalComponentStateException e) {
				return false;    // the view left the screen under the click: the user clicks again
			}
			return true;
		}), 30000);
		AtomicReference<JMenuItem> found = new AtomicReference<>();
		waitUntil("the popup item " + item, () -> {
			found.set(onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
				{
					JMenuItem i = findPopupItem(w, item);
					if (i != null)
						return i;
				}
				return null;
			}));
			return found.get() != null;
		}, 10000);
		SwingUtilities.invokeLater(found.get()::doClick);
	}

	private static JMenuItem findPopupItem(Container root, String text)
	{
		for (Component c : root.getComponents())
		{
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()) && c.isShowing()
					&& SwingUtilities.getAncestorOfClass(javax.swing.JPopupMenu.class, c) != null)
				return (JMenuItem) c;
			if (c instanceof Container)
			{
				JMenuItem i = findPopupItem((Container) c, text);
				if (i != null)
					return i;
			}
		}
		return null;
	}

	/** Answers the question box a page shows (MessageBox.confirm) with the button of this text; returns its text. */
	static String answer(String button) throws Exception
	{
		AtomicReference<javax.swing.JOptionPane> pane = new AtomicReference<>();
		waitUntil("a question box", () -> {
			pane.set(onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof javax.swing.JDialog && w.isShowing()
							&& ((javax.swing.JDialog) w).getContentPane().getComponentCount() > 0
							&& ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane)
						return (javax.swing.JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0);
				return null;
			}));
			return pane.get() != null;
		}, 30000);
		AbstractButton b = onEdt(() -> findButton(pane.get(), button));
		String text = onEdt(() -> String.valueOf(pane.get().getMessage()));
		SwingUtilities.invokeLater(b::doClick);
		return text;
	}

	/** Presses Apply once the window enables it (its Apply button follows the page's changes). */
	void apply(BasePanel page) throws Exception
	{
		waitUntil("Apply enabled", () -> onEdt(() -> {
			AbstractButton b = findButton(windowOf(page.getPanel()), "Apply");
			return b != null && b.isEnabled();
		}), 30000);
		press(page, "Apply");
	}

	/** Points the user's properties file (PropertyManager: user.home/.cms_properties) at a new empty directory. */
	static File privateHome() throws Exception
	{
		File home = Files.createTempDirectory("cms-home").toFile();
		System.setProperty("user.home", home.getPath());
		PropertyManager.instance = null;
		return home;
	}

	/** Chooses a menu item that opens no page (a command, a radio item). */
	void choose(String path)
	{
		JMenuItem item = findItem(path);
		if (item == null)
			throw new AssertionError("no menu item " + path);
		SwingUtilities.invokeLater(item::doClick);
	}

	/** The top-level window of this class once it shows (print preview, help window). */
	static <T extends java.awt.Window> T window(Class<T> type)
	{
		AtomicReference<T> found = new AtomicReference<>();
		waitUntil("a window " + type.getSimpleName(), () -> {
			found.set(onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (type.isInstance(w) && w.isShowing())
						return type.cast(w);
				return null;
			}));
			return found.get() != null;
		}, 30000);
		return found.get();
	}

	static Container windowOf(Component c)
	{
		Container w = SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, c);
		return w != null ? w : c.getParent();
	}

	static AbstractButton findButton(Container root, String text)
	{
		for (Component c : root.getComponents())
		{
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isShowing())
				return (AbstractButton) c;
			if (c instanceof Container)
			{
				AbstractButton b = findButton((Container) c, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Brings the tab of this page to the front of its tabbed pane, as a click on the tab does. */
	static void showTab(Component2 tab)
	{
		onEdt(() -> {
			((javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, tab.getPanel())).setSelectedComponent(tab.getPanel());
			return null;
		});
	}

	/** Waits until the event queue and CMS's workers have run what is pending. */
	static void idle() throws Exception
	{
		waitUntil("the event queue and CMS's workers idle", () -> onEdt(() -> {
			if (java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() != null)
				return false;
			for (java.awt.Window w : java.awt.Window.getWindows())
			{
				Component applet = w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
						? ((JFrame) w).getContentPane().getComponent(0) : null;
				if (w.isShowing() && applet instanceof cisco.dsbu.cms.main.CMS)
				{
					TaskScheduler workers = cisco.dsbu.cms.main.CMS.getContext((cisco.dsbu.cms.main.CMS) applet).getAdapterRegistry().getTaskManager();
					if (!workers.getQueue().isEmpty() || workers.getThreadCount() > workers.getWaitingCount())
						return false;
				}
			}
			return true;
		}), 30000);
	}

	/** Waits until the pages' commits (BasePanel.commit's workers) have ended and their windows have closed or updated. */
	static void committed() throws Exception
	{
		waitUntil("the commits ended", () -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().startsWith("commit "))
					return false;
			return true;
		}, 30000);
		idle();
	}

	/** The panel of this switch in the front panel view once the view has laid out and shows all its switches, else null. */
	static ModulePanel2 frontPanel(String hostName)
	{
		return onEdt(() -> {
			ModulePanel2 shown = null;
			for (ModulePanel2 v : FrontPanelView.clusterViews == null ? new ModulePanel2[0] : FrontPanelView.clusterViews)
			{
				if (v == null || !v.isShowing())
					return null;    // the view still lays the switches out (their widgets are its own to build)
				if (v.device.getName().equals(hostName))
					shown = v;
			}
			return shown;
		});
	}

	static <T> T onEdt(Callable<T> task)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			try
			{
				return task.call();
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					result.set(task.call());
				}
				catch (Exception e)
				{
					error.set(e);
				}
			});
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		if (error.get() != null)
			throw new IllegalStateException(error.get());
		return result.get();
	}

	static void waitUntil(String what, BooleanSupplier condition, long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
