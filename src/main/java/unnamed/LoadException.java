package unnamed;

/**
 * Thrown by pages whose values cannot be loaded from the devices.
 */

public class LoadException extends Exception
{
}
