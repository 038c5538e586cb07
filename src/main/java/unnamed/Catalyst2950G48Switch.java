/*
 * Models a fixed 48-port switch with two trailing gigabit ports, all in one module kept at index 0
 * of the device's module list. The constructor lays out the ports. Once the switch is up and the
 * cluster condition holds, updateFeatures calls applyPortTypes, which reads port-type strings from
 * the CLI and fits transceivers onto the two gigabit ports at their fixed positions 48 and 49.
 */
package unnamed;

import java.awt.Image;

/**
 * CommonSwitch derivative for the 2950G-48
 */
public final class Catalyst2950G48Switch extends CommandSwitch {
        public Catalyst2950G48Switch(ClusterData discoveredSwitch, HelpSession context) {
                super(discoveredSwitch, context);

                typeName = "WS-C2950G-48-EI";
                firmware = "Catalyst 2950G-48";
                SlotModule top = SlotModule.create("Fixed", 0, this);

                // Each pass adds two ports, numbered i+1 and i+2, so index i from 0 to 47 holds
                // port number i+1; the first port of each pair gets clearState 0 and the second
                // gets clearState 1.
                for (int i = 0; i < 48; i += 2) {
                        top.addPort(new ModulePort(this, 0,  i + 1));
                        top.getPort(i).clearState(0);

                        top.addPort(new ModulePort(this, 0,  i + 2));
                        top.getPort(i + 1).clearState(1);
                }

                // The two gigabit ports follow the 48 fixed ports.
                for (int i = 1; i <= 2; i++) {
                        NetworkPort port = new GigabitEthernetPort2(this, 0, i);
                        port.setOffset(48 + (i-1));
                        top.addPort(port);
                }

                modules.add(0, top);
        }

        public ModulePanel2 getPainter() {
                if (painter == null)
                        painter = new KeypadPanel(this);

                return painter;
        }

    public Image getImage() {
                return context.getHandler().getImage("c2950.gif");
        }

    public void updateFeatures() {

        super.updateFeatures();

        if ((isUp() && (isClusterCapable() || switchType == 8))) {
            applyPortTypes();

            // Always do this after the switch is up.
            refreshStatusMessage();
        }
    }

    public void applyPortTypes() {
        // parseResponses must return at least 50 entries, one per port position, or a warning is
        // logged and no transceiver is set.
        String[] types = getCli().parseResponses(ipAddress, 0);

        // Make sure we got what we want.
        if (types.length < 50) {
            log.warning("WSC2950_48G_Switch: expected 50 port types, received "
                + types.length + " types.");
            return;
        }

        // Apply these port types to the ports on the chassis.
        SlotModule top = (SlotModule)modules.get(0);

        // Only entries 48 and 49 are used, and the casts depend on the constructor placing the
        // gigabit ports there; a null entry leaves that port's transceiver unchanged.
        for (int i = 48; i < 50; i++) {
            GigabitEthernetPort2 port = (GigabitEthernetPort2)top.getPort(i);
            if (types[i] != null) {
                port.setTransceiver(Transceiver.create(types[i],port));
            }
        }
    }

}
