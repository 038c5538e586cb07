/*
 * Lays out the first module's ports for a smaller face. Twelve ports go in paired columns, and two
 * larger ports sit side by side to the right. After the base update, each of those two that is an
 * LED panel takes two bits.
 */
package unnamed;

public class PortRowPanel2 extends ChassisFaceLayout {
  public PortRowPanel2(Device device) {
    super(device);
    cursorX = 72;
    cursorY = 33;
    shelfList = device.getModules();
    shelfIterator = shelfList.iterator();
    shelf = (SlotModule) shelfIterator.next();
    topPorts = new PortWidget[shelf.getPortCount()];
    for (int i = 0; i < 12; i++) {
      topPorts[i] = shelf.getPort(i).getPanel();
      // Even indices sit on the upper row and odd ones on the lower, so x advances only after each
      // odd port, giving six columns.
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
      if (i % 2 != 0)
        cursorX += topPorts[i].imageWidth + gap;
    }
    cursorX = 471;
    cursorY = 33;
    for (int i = 12; i < 14; i++) {
      topPorts[i] = shelf.getPort(i).getPanel();
      topPorts[i].anchorX = cursorX;
      topPorts[i].anchorY = cursorY;
      topPorts[i].setBounds(cursorX, cursorY, 47, 38);
      topPorts[i].setBackground(borderColor2);
      add(topPorts[i]);
      // The two ports land at x 471 and 601, both at y 33.
      cursorX += 130;
    }
  }
  
  @Override
  public void applyState(PortStatus status) {
    super.applyState(status);
    int l=0;
    // l grows only for LED panels, so if only port 13 is one, it takes bits 0 and 1.
    for (int i = 12; i < 14; i++) {
      if(topPorts[i] instanceof LedPortPanel) {
        topPorts[i].setModes(bits[l], bits[l+1]);
        l+=2;
      }
    }
   } 
  
   
}
