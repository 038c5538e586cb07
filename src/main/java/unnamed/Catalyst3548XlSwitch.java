/*
 * Models a fixed 48-port switch with two gigabit ports at indices 48 and 49 of its single module
 * at index 0. Once the switch is up and the cluster condition holds, updateFeatures calls
 * applyPortTypes, which fits transceivers from CLI port-type strings.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst3548XlSwitch extends WorkgroupSwitch {
    public Catalyst3548XlSwitch(ClusterData discoveredSwitch, HelpSession context) {
        super(discoveredSwitch, context);

        typeName = "WS3548-XL";
        firmware = "Catalyst 3548-XL";
        portCount = 8;

        SlotModule top = SlotModule.create("Fixed", 0, this);

        // Index i holds port number i+1 for 0 to 47, and each added pair gets clearState 0 and
        // then 1.
        for (int i = 0; i < 48; i += 2) {
            top.addPort(new ModulePort(this, 0,  i + 1));
            top.getPort(i).clearState(0);

            top.addPort(new ModulePort(this, 0,  i + 2));
            top.getPort(i + 1).clearState(1);
        }

        // The two gigabit ports follow the 48 fixed ports.
        for (int i = 0; i < 2; i++) {
            NetworkPort port = new GigabitEthernetPort2(this, 0, i + 1);
            port.setOffset(48 + i);
            top.addPort(port);
        }

        modules.add(0, top);
    }

    public void updateFeatures() {
        super.updateFeatures();

        if (isUp() && (isClusterCapable() || switchType == 8)) {

            applyPortTypes();

            // Always do this after the switch is up.
            refreshStatusMessage();
        }
    }

    public void applyPortTypes() {
        // Port index i takes entry i+1, so ports 48 and 49 read entries 49 and 50; at least 51
        // entries are needed, and fewer are logged with nothing applied.
        String[] types = getCli().parseResponses(ipAddress, 0);

        // Make sure we got what we want.
        if (types.length < 51) {
            log.warning("WSC3548XL_Switch: expected 50 port types, received "
                + types.length + " types.");
            return;
        }

        // Apply these port types to the ports on the chassis.
        SlotModule top = (SlotModule)modules.get(0);

        for (int i = 48; i < 50; i++) {
            GigabitEthernetPort2 port = (GigabitEthernetPort2)top.getPort(i);
            port.setTransceiver(Transceiver.create(types[i+1], port));
        }
    }

    public ModulePanel2 getPainter() {
        if (painter == null)
            painter = new Port48Panel(this);

        return painter;
    }

    public Image getImage() {
        return context.getHandler().getImage("c3500.gif");
    }
}
