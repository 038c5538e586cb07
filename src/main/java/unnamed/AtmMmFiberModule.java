package unnamed;

/**
 * This class renders a panel which shows the ports of an
 *  ATM MM fiber module
 */
public class AtmMmFiberModule extends TitledPanel
{
  public AtmMmFiberModule(SlotModule owner)
  {
    super(owner);

    cursorX = 110;
    cursorY = 00;

    title = owner.getName() + " ATM MM Fiber";

    // One panel per port, placed left to right from x 110. Each port moves the cursor by its image
    // width plus gap, and its box is 6 pixels taller than its image.
    ports = new ModulePanel2[ owner.getPortCount() ];
    for(int i=0; i< owner.getPortCount(); i++)
    {
      ports[i] = owner.getPort(i).getPanel();
      ports[i].setBounds( cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight+6 );
      cursorX += ports[i].imageWidth + gap;
      ports[i].setBackground(backgroundColor);
      add(ports[i]);
    }
  }//end constructor

}//end class
