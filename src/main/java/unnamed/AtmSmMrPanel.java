/*
 * Builds the ATM SM-MR view of a slot module. Its port widgets are placed in one row starting at x
 * 110, each one 6 pixels taller than its image. The title is the module name followed by "ATM
 * SM-MR".
 */
package unnamed;

public class AtmSmMrPanel extends TitledPanel {
    public AtmSmMrPanel(SlotModule shelf1) {

        super(shelf1);

        cursorX = 110;
        cursorY = 0;
        title = shelf1.getName() + " " + "ATM SM-MR";

        ports = new ModulePanel2[shelf1.getPortCount()];

        for (int i = 0; i < shelf1.getPortCount(); i++) {
            ports[i] = shelf1.getPort(i).getWidget();
            ports[i].setBounds(cursorX, cursorY,
                    ports[i].imageWidth,
                    ports[i].imageHeight + 6);

            // Each following port starts after this port's image width plus gap.
            cursorX = cursorX + ports[i].imageWidth + gap;
            ports[i].setBackground(backgroundColor);
            add(ports[i]);
        }
    }

}
