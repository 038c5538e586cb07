package unnamed;

/**
 * Thrown by configuration panels when their values cannot be loaded or applied.
 */

public class PanelException extends Exception
{
    public PanelException (String msg)
    {
        super (msg);
    }
}
