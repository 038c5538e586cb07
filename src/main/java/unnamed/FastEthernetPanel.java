/*
 * Places every port of the device's first module in one row at y 33, one pixel apart, records each
 * position as the port's anchor, and draws a yellow 100Base-FX label near the right end.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class FastEthernetPanel extends ChassisFaceLayout {


  public FastEthernetPanel(Device switchHardware ) {
      super( switchHardware );
      cursorX = 72;
      cursorY = 33;
      gap = 1;
      groupGap = 10;
      shelfList = switchHardware.getModules();
      shelfIterator = shelfList.iterator();
      shelf = (SlotModule) shelfIterator.next(); // only one shelf
      topPorts = new PortWidget[ shelf.getPortCount() ];
      for ( int ii = 0; ii < shelf.getPortCount(); ii++ ) {
          topPorts[ii] = shelf.getPort(ii).getPanel();
          topPorts[ii].setBounds(cursorX,cursorY,topPorts[ii].imageWidth,topPorts[ii].imageHeight);
          topPorts[ii].anchorX = cursorX;
          topPorts[ii].anchorY = cursorY;
          cursorX += topPorts[ii].imageWidth + gap;
          // After ports 7 and 15 a groupGap of 10 starts a new block of eight; after port 23 the
          // cursor jumps to a fixed x of 640, so any later ports start near the label drawn at x
          // 635.
          if ( ii == 7) cursorX += groupGap;
          else if ( ii == 15 ) cursorX += groupGap;
          else if ( ii == 23 ) cursorX = 641-1;
          topPorts[ii].setBackground(borderColor2);
          add(topPorts[ii]);
      }
  }

  public void paintComponent( Graphics g ) {
      super.paintComponent(g);
      g.setFont(new Font("Serif",Font.PLAIN,9));
      g.setColor(Color.yellow);
      g.drawString("100Base-FX",635,76);
      g.setColor(Color.white);
  }
}
