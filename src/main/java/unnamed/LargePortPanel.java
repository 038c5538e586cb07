/*
 * Lays out the first module's ports on a panel face. The first 48 go in paired columns and the
 * last two are stacked at the right. After the base state update, it passes pairs of bits to
 * whichever of those last two ports are LED panels.
 */
package unnamed;

public class LargePortPanel extends PortPanelBase {
  public LargePortPanel(Device device) {
    super(device);
    cursorX = 72;
    groupGap = 5;
    shelfList = device.getModules();
    shelfIterator = shelfList.iterator();
    shelf = (SlotModule) shelfIterator.next();
    topPorts = new PortWidget[shelf.getPortCount()];
    // Even indices go on the upper row and odd ones on the lower row, so each pair shares an x.
    // The module must report at least 50 ports.
    for (int i = 0; i < 48; i++) {
      topPorts[i] = shelf.getPort(i).getPanel();
      if (i % 2 == 0)
        cursorY = 23;
      else
        cursorY = 48;
      topPorts[i].anchorX = cursorX;
      topPorts[i].anchorY = cursorY;
      topPorts[i].setBounds(cursorX, cursorY, topPorts[i].imageWidth,
          topPorts[i].imageHeight + 10);
      topPorts[i].setBackground(borderColor2);
      add(topPorts[i]);
      if (i % 2 != 0) {
        cursorX += topPorts[i].imageWidth + gap;
        // The extra groupGap after ports 15 and 31 splits the columns into three blocks of eight.
        if(i==15 || i==31)
          cursorX += groupGap;
      }
    }
    cursorX = 645;
    cursorY = 23;
    for (int i = 48; i < 50; i++) {
      topPorts[i] = shelf.getPort(i).getPanel();
      topPorts[i].anchorX = cursorX;
      topPorts[i].anchorY = cursorY;
      topPorts[i].imageWidth = (int) (topPorts[i].image.getWidth(this) * .8);
      topPorts[i].imageHeight = (int) (topPorts[i].image.getHeight(this) *
          .65);
      topPorts[i].labelX = 5;
      topPorts[i].labelY = 25;
      topPorts[i].setBounds(cursorX, cursorY, 45, 26);
      topPorts[i].setBackground(borderColor2);
      add(topPorts[i]);
      cursorY += 27;
    }
  }
  
  @Override
  public void applyState(PortStatus status) {
    super.applyState(status);
    int l=0;
    for (int i = 48; i < 50; i++) {
      if(topPorts[i] instanceof LedPortPanel) {
        // Only LED panels consume bits. If both are LED panels, port 48 gets bits 0–1 and port 49
        // gets bits 2–3.
        topPorts[i].setModes(bits[l], bits[l+1]);
        l+=2;
      }
    }
  } 
}
