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

    label2 = owner.getName() + " ATM MM Fiber";

    modules = new ModulePanel2[ owner.getPortCount() ];
    for(int i=0; i< owner.getPortCount(); i++)
    {
      modules[i] = owner.getPort(i).getPanel();
      modules[i].setBounds( cursorX, cursorY, modules[i].imageWidth, modules[i].imageHeight+6 );
      cursorX += modules[i].imageWidth + gap;
      modules[i].setBackground(backgroundColor);
      add(modules[i]);
    }
  }//end constructor

}//end class
