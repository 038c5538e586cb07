/*
 * Adds nothing to NamedPortItem; both constructors pass their arguments straight to it.
 */
package unnamed;

public class CommandSession extends NamedPortItem {
    public CommandSession(String path, int pos, String foo) {
        super(path, pos, foo);
    }

    public CommandSession(String path, int pos, String foo, Device device) {
        super(path, pos, foo, device);
    }
}
