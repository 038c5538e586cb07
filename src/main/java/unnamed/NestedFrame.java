/*
 * A Host frame that also remembers the DialogWindow it belongs to and returns it from getOwner.
 * The other constructor arguments are passed unchanged to Host.
 */
package unnamed;

class NestedFrame
extends Host {
    private final DialogWindow window;

    private NestedFrame(DialogWindow dialogWindow, HelpSession helpSession, String string, Host host, boolean bl, boolean bl2, boolean bl3, boolean bl4, boolean bl5) {
        super(helpSession, string, host, bl, bl2, bl3, bl4, bl5);
        this.window = dialogWindow;
    }

    DialogWindow getOwner() {
        return this.window;
    }

    /**
     * Package-level entry point that delegates to the private constructor.
     */
    NestedFrame(DialogWindow dialogWindow, HelpSession helpSession, String string, Host host, boolean bl, boolean bl2, boolean bl3, boolean bl4, boolean bl5, BoundActionListener listener) {
        this(dialogWindow, helpSession, string, host, bl, bl2, bl3, bl4, bl5);
    }
}
