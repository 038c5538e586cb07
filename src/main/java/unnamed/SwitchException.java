package unnamed;

/**
 * Exception Class for commonSwitch
 */

public class SwitchException extends Exception
{
    public SwitchException (String msg)
    {
        // The message is kept as the Exception detail message.
        super (msg);
    }
}
