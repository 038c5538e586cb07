package unnamed;

/**
 * Class used to run an application only in topology view.
 * Display a warning message if it is run in other view.
 */


public final class TopologyOnlyCommand implements KeyedStore {

    HelpSession session;
    boolean busy = false;

    public TopologyOnlyCommand(HelpSession sess) {
        session = sess;
    }

    /**
     * The key is ignored. busy is true only while the warning is logged, so contains reports true
     * only during that call.
     */
    public void remove(String key) {
        busy = true;
        session.getDataSource().logWarning("Warning", "This command is only applicable when the topology view is open.");
        busy = false;
    }

    /**
     * This store never returns a dialog, and put stores nothing.
     */
    public DialogWindow get2(String key) {
        return null;
    }

    public boolean contains(String key) { return busy; }

    public void put(String key, String value) { }

}
