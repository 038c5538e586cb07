package unnamed;

/**
 * Port table model that wraps the port info of a single device.
 */
public class PortTableModel extends PortInfo {

    /*************************************************************************
     * Constructors                                                          *
     ************************************************************************/

    /**
     * Creates a new PortTableModel with the specified device and the specified
     * session.
     * 
     * @param a_device  the device whose ports are being monitored
     * @param t_session the session from which to draw port information
     */
    public PortTableModel(Device a_device, PortColumnModel t_session) {
        super(a_device, t_session, null);
        // One column more than there are settings attributes. The headers start as columnCount
        // empty slots.
        columnCount = 1 + t_session.getSettingsAttributes().length;
        setHeaders(new String[columnCount]);
        setRenderer(defaultRenderer);
    }

    /**
     * Returns the value stored for the given port.
     */
    public int valueAt(int port) {
        // port is used directly as an array index and must be in 0..length-1 of the settings
        // attributes. columns must hold a PortColumnModel or the cast fails.
        return ((PortColumnModel) columns).getSettingsAttributes()[port];
    }
}
