/*
 * Runs one command string through the session's getDataAt with 0 as the second argument, ignoring
 * the result and swallowing any CliException.
 */
package unnamed;

class CommandTask implements Runnable {
    private final AdapterRegistry session;
    private final String command;

    CommandTask(AdapterRegistry session, String command) {
        this.session = session;
        this.command = command;
    }

    public void run() {
        try {
            session.getDataAt(command, 0);
        } catch (CliException ce) {
            // ignored
        }
    }
}
