/*
 * Lays the module's port panels out in one row starting at x=110, advancing the cursor by each
 * panel's width plus the gap and giving each panel six extra pixels of height.
 */
package unnamed;

public class ModulePanel extends TitledPanel {
  public ModulePanel(SlotModule module) {
    super(module);
    cursorX = 110;
    cursorY = 0;

    title = module.getName() + " ATM SM-LR";

    ports = new ModulePanel2[module.getPortCount()];

    for (int i = 0; i < module.getPortCount(); i++) {
      ports[i] = module.getPort(i).getPanel();
      ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight + 6);
      cursorX += (ports[i].imageWidth + gap);
      ports[i].setBackground(backgroundColor);
      add(ports[i]);
    }
  }
}
