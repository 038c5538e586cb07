package unnamed;

/**
 * Thrown by table validators that reject a value.
 */

public class TableException extends Exception
{
}
