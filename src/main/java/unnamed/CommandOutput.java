package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A ProgressMonitor that collects the CLI commands issued on the threads it
 * is attached to (BaseCliEngine.addRecords).  The mode gives the flags
 * BaseCliEngine.isCommandAllowed reads: 1 = record only, 2 = run only show
 * commands, 4 = run every command.
 */

public class CommandOutput implements ProgressMonitor
{
    private List lines = new ArrayList();
    private int flags;

    public void setMode(byte mode)
    {
        flags = mode;
    }

    public int getFlags()
    {
        return flags;
    }

    public void addCommand(CliCommand command)
    {
        lines.add(command);
    }

    /** The recorded commands (CliCommand), in the order issued. */
    public List getLines()
    {
        return lines;
    }

    public void report(String message)
    {
        System.out.println(message);
    }

    public void print(String message)
    {
        System.out.println(message);
    }
}
