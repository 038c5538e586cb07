package unnamed;

/**
 * Thrown when a slot or module of a device cannot be added or found.
 */

public class SlotException extends Exception
{
    public SlotException (String msg)
    {
        super (msg);
    }
}
