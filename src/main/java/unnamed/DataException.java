package unnamed;

/**
 * Thrown by pages whose data cannot be read.
 */

public class DataException extends Exception
{
}
