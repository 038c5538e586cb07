package unnamed;

/**
 * Thrown by the adapter registry (AdapterRegistry, the cluster callbacks) when an adapter cannot be registered, found or read.
 */

public class CliException extends Exception
{
    public CliException (String msg)
    {
        super (msg);
    }
}
