package unnamed;

/**
 * Thrown when a topology node or link is created with a name that is already registered.
 */

public class DuplicateNameException extends Exception
{
    public DuplicateNameException (String msg)
    {
        super (msg);
    }
}
