package unnamed;

/**
 * A panel showing a set of labeled ports for an ATM UTP module.
 */
public class AtmUtpPanel extends LabelPanel2
{
  public AtmUtpPanel(SlotModule module)
  {
    super(module);

    // Ports run left to right from x=110, each moving the cursor by its width plus the gap.
    cursorX = 110;
    cursorY = 0;
    title = module.getName() + " ATM UTP";

    ports = new ModulePanel2[module.getPortCount()];

    for (int n = 0; n < module.getPortCount(); n++)
    {
      ports[n] = module.getPort(n).getPanel();
      ports[n].setBounds(cursorX, cursorY, ports[n].imageWidth, ports[n].imageHeight);
      cursorX += ports[n].imageWidth + gap;
      ports[n].setBackground(backgroundColor);
      add(ports[n]);
    }
  }
}
