package unnamed;

/**
 * Thrown by BaseCliEngine when command records (ProgressMonitor) cannot be looked up, added or removed for a thread.
 * Unchecked, like ApiException: action handlers that run commands declare it although their listener interfaces do not.
 */

public class CommandException extends RuntimeException
{
    public CommandException (String msg)
    {
        super (msg);
    }
}
