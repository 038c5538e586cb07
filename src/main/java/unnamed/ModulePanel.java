package unnamed;

public class ModulePanel extends TitledPanel {
  public ModulePanel(SlotModule module) {
    super(module);
    xPos = 110;
    yPos = 0;

    title = module.getName() + " ATM SM-LR";

    panels = new ModulePanel2[module.getPortCount()];

    for (int i = 0; i < module.getPortCount(); i++) {
      panels[i] = module.getPort(i).getPanel();
      panels[i].setBounds(xPos, yPos, panels[i].imageWidth, panels[i].imageHeight + 6);
      xPos += (panels[i].imageWidth + gap);
      panels[i].setBackground(backgroundColor);
      add(panels[i]);
    }
  }
}
