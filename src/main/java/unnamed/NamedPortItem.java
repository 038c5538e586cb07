/*
 * Adds no behaviour of its own: both constructors hand name, type, label and, optionally, the
 * device straight to SwitchDevice.
 */
package unnamed;

public class NamedPortItem extends SwitchDevice {
    public NamedPortItem( String name, int type, String label ) {
        super( name, type, label );
    }
    public NamedPortItem( String name, int type, String label, Device switchHardware ) {
        super( name, type, label, switchHardware );
    }
}
