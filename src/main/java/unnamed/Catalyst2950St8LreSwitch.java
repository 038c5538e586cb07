package unnamed;

import java.awt.Image;

/**
 * CommonSwitch derivative for the 2950ST-8-LRE
 */
public final class Catalyst2950St8LreSwitch extends CommonSwitch {
    public Catalyst2950St8LreSwitch(ClusterData discoveredSwitch, HelpSession context) {
        super(discoveredSwitch, context);

        typeName = "WS-C2950ST-8-LRE";
        firmware = "Catalyst 2950ST-8-LRE";

        SlotModule top = SlotModule.create("Fixed", 0, this);

        // The eight Long Reach Ethernet ports
        for (int i = 1; i <= 8; i++) {
            top.addPort(new LongReachEthernetPort(this, 0,  i));
        }

        // The two gigabit ports follow the eight LRE ports.
        for (int i = 1; i <= 2; i++) {
            NetworkPort port = new GigabitPort2(this, 0, i);

            // Offsets 8 and 9 follow the LRE positions 0 to 7.
            port.setOffset(8 + (i-1));
            top.addPort(port);
        }

        modules.add(0, top);
    }

        public void applyPortTypes() {

        // Apply these port types to the ports on the chassis.
        SlotModule top = (SlotModule)modules.get(0);

        // Position 8 + (i-1) holds GigabitEthernet0/i; for example, i = 2 asks for
        // "GigabitEthernet0/2" and sets position 9.
        for (int i = 1; i <= 2; i++) {
            GigabitPort2 port = (GigabitPort2)top.getPort(8 + (i-1));

            // The cast requires getCli() to return an LreCommands here.
            String gbic = ((LreCommands)getCli()).getGbicType(ipAddress, "GigabitEthernet0/" + i);
            port.setSource(Transceiver.create(gbic, port));
        }
    }

    public ModulePanel2 getPainter() {
        if (painter == null)
                        painter = new Rj21PortPanel(this);

        return painter;
    }

    public Image getImage() {
        return context.getHandler().getImage("c2950.gif");
    }

        public void updateFeatures() {

                super.updateFeatures();

                // Port types are only queried from a switch that is up and either cluster capable
                // or of switchType 8.
                if((isUp() && (isClusterCapable() || switchType == 8))) {
                        applyPortTypes();
                        // Always do this after the switch is up.
                        refreshStatusMessage();
                }
        }
}
