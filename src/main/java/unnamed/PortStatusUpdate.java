package unnamed;

/**
 * LED state of an LRE switch (2900 LRE XL): the PortStatus arrays plus one
 * mode LED value per port (ledStates, read from the VDSL LED column), sized
 * by the device's initLedArrays.
 */

public class PortStatusUpdate extends PortStatus
{
    public byte[] ledStates;
}
