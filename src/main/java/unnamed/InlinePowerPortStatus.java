package unnamed;

/**
 * LED state of a switch with inline power (3524-PWR XL): the PortStatus
 * arrays plus the inline power LED of every port and the system LED.
 */

public class InlinePowerPortStatus extends PortStatus
{
    public byte[] inlinePower;
    public byte[] systemStatus;
}
