package unnamed;

/**
 * Thrown when a topology link cannot be created because one of its nodes is not in the view.
 */

public class InvalidStateException extends Exception
{
    public InvalidStateException (String msg)
    {
        super (msg);
    }
}
