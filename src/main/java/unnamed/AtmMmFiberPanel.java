package unnamed;

/**
 * Panel showing ATM Multimode Fiber adapters.
 */
public class AtmMmFiberPanel extends LabelPanel2
{
  /**
   * Define a new ATM Multimode Fiber panel for a given module.
   */
  public AtmMmFiberPanel(SlotModule module)
  {
    super(module);
    // Ports run left to right from x=110. Each one moves the cursor by its width plus the gap.
    cursorX = 110;
    cursorY = 0;
    title = module.getName() + " ATM MM Fiber";

    ports = new ModulePanel2[module.getPortCount()];

    for (int n = 0; n < module.getPortCount(); n++)
    {
      ports[n] = module.getPort(n).getPanel();
      // These ports get 6 extra pixels of height above the image.
      ports[n].setBounds(cursorX, cursorY, ports[n].imageWidth, ports[n].imageHeight + 6);
      cursorX += ports[n].imageWidth + gap;
      ports[n].setBackground(backgroundColor);
      add(ports[n]);
    }
  }
}
