package unnamed;

import java.net.URL;
import java.util.Hashtable;

/**
 * The session's help navigator: binds the Help menu items (a help id each; the active-window
 * item shows the help of the current window, F1) and opens help topics in the help window.
 */
public class HelpNavigator implements Navigator, KeyedStore {
    private final ClusterApplet app;
    private final String contentsName;
    private final String indexName;
    private final Hashtable items = new Hashtable();
    private String activeItem;
    private HelpWindow window;

    public HelpNavigator(ClusterApplet app, String contentsName, String indexName) {
        this.app = app;
        this.contentsName = contentsName;
        this.indexName = indexName;
        app.setNavigator(this);
    }

    /** Binds the menu item that shows the help of the active window. */
    public void setActiveItem(String path) {
        activeItem = path;
        app.getDocument().setItemBinding(path, this);
    }

    /** Binds a menu item to a help id ("" = the contents). */
    public void addItem(String path, String helpId) {
        items.put(path, helpId);
        app.getDocument().setItemBinding(path, this);
    }

    private HelpWindow getWindow() {
        if (window == null)
            window = new HelpWindow(new HelpSystem("CMS Help", contentsName, indexName));
        return window;
    }

    public void navigate(String helpId) {
        HelpWindow w = getWindow();
        w.openPage(helpId == null ? "" : helpId);
        w.showWindow();
    }

    public void showHelp(String helpId) {
        navigate(helpId);
    }

    public void log(String helpId) {
        navigate(helpId);
    }

    public void setContent(URL base, URL target) {
        HelpWindow w = getWindow();
        w.setContent(base, target);
        w.showWindow();
    }

    /* KeyedStore: menu item commands */

    public void remove(String name) {
        if (name.equals(activeItem)) {
            DialogWindow current = app.getCurrentWindow();
            if (current != null && current.getRefreshable() != null)
                current.getRefreshable().refresh();
            else
                navigate("");
        }
        else
            navigate((String)items.get(name));
    }

    public DialogWindow get2(String name) {
        return null;
    }

    public boolean contains(String name) {
        return false;
    }

    public void put(String name, String value) {
    }
}
