package unnamed;

public class NamedPortItem extends SwitchDevice {
    public NamedPortItem( String name, int type, String label ) {
        super( name, type, label );
    }
    public NamedPortItem( String name, int type, String label, CommonSwitch2 switchHardware ) {
        super( name, type, label, switchHardware );
    }
}
