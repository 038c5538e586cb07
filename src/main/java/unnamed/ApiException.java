package unnamed;

/**
 * Thrown by the CLI command classes when a switch command fails or its output cannot be used; the message is the switch's answer or a description of the failure.
 * Unchecked: pages call the command methods from hooks that declare only their own exceptions and let it reach the framework.
 */

public class ApiException extends RuntimeException
{
    public ApiException (String msg)
    {
        super (msg);
    }
}
