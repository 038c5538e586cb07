/*
 * Places each port widget of the module in a single row starting at x=95, y=0, separated by gap
 * pixels, with the panel's background color.
 */
package unnamed;

public class RowPanel extends TitledPanel {
    // One row of ports
    public RowPanel(SlotModule mod) {
        super(mod);
        cursorX = 95;
        cursorY = 0;

        ports = new ModulePanel2[mod.getPortCount()];
        for (int i = 0; i < mod.getPortCount(); i++) {
            ports[i] = mod.getPort(i).getWidget();
            ports[i].setBounds(cursorX, cursorY, ports[i]
                    .imageWidth, ports[i].imageHeight);
            cursorX = cursorX + ports[i].imageWidth + gap;
            ports[i].setBackground(backgroundColor);

            add(ports[i]);
        }

    }
}
