package unnamed;

/**
 * Thrown by device-selection pages when the devices to work on cannot be determined.
 */

public class DeviceException extends Exception
{
}
