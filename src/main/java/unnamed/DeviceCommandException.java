package unnamed;

/**
 * Thrown by pages when a device command they send fails.
 */

public class DeviceCommandException extends Exception
{
}
