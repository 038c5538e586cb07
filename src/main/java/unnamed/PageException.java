package unnamed;

/**
 * Thrown by pages whose values cannot be applied.
 */

public class PageException extends Exception
{
}
