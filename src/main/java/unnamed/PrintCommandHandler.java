/*
 * Binds three menu command strings (close, preview, print) to itself on the session's menu system
 * and dispatches them in remove. Preview calls deactivate and print calls activate on the
 * Activatable of the session's current dialog window, and each shows a message dialog when no
 * window is open. Close goes to the session's printer. get2, contains and put return null, return
 * false and do nothing.
 */
package unnamed;

import javax.swing.JOptionPane;

public class PrintCommandHandler implements KeyedStore
{
    private HelpSession session;

    private String closeCommand;

    private String previewCommand;

    private String printCommand;


    public PrintCommandHandler(HelpSession session, String closeCommand, String previewCommand,
        String printCommand)
    {
        this.session = session;

        this.closeCommand = closeCommand;
        this.previewCommand = previewCommand;
        this.printCommand = printCommand;

        // The session's menu bar must be set before construction, since the bindings are
        // registered here.
        MenuSystem menu = session.getDocument();
        menu.setItemBinding(closeCommand, this);
        menu.setItemBinding(previewCommand, this);
        menu.setItemBinding(printCommand, this);
    }


    private Activatable getActivatable()
    {
        DialogWindow window = session.getCurrentWindow();

        if (window == null)
            return null;
        else
            return window.getActivatable();
    }


    public void remove(String command)
    {
        PrintJob printer = session.getPrinter();

        // Without a printer every command, including preview and print, is ignored.
        if (printer == null)
            return;

        Activatable activatable = getActivatable();

        // commands are compared by identity with the registered strings
        if (command == closeCommand)
            printer.close();
        else if (command == previewCommand)
        {
            if (activatable != null)
                activatable.deactivate();
            else
                JOptionPane.showMessageDialog(null, "Cannot preview print, no window is open.");
        }
        else if (command == printCommand)
        {
            if (activatable != null)
                activatable.activate();
            else
                JOptionPane.showMessageDialog(null, "Cannot print, no window is open.");
        }
    }


    public DialogWindow get2(String command)
    {
        return null;
    }


    public boolean contains(String command)
    {
        return false;
    }


    public void put(String command, String value)
    {
    }
}
