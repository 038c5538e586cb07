/*
 * Draws a mode panel showing a status LED, two module LEDs and an icon for the current display
 * mode. It pushes one of three per-port byte arrays to the port widgets. applyState caches every
 * array from a PortStatus and applies the one selected by locked. The button runs actionPerformed,
 * which advances the mode, stores it on the device and reapplies the cached arrays without a new
 * status. So applyState must run first, or there is nothing to show.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class PortModePanel extends DevicePanel {
  Image modeIcon;
  Image statIcon;
  Image duplexIcon;
  Image speedIcon;

  public PortModePanel(Device device) {
    super(device);
    borderColor2 = new Color(82, 115, 140);
    buttonColor = new Color(115, 132, 165);
    modeIcon = FrontPanelView.app.getImageLoader().getImage("mmode.gif");
    width = image.getHeight(this);
    height = image.getWidth(this);
    statIcon = FrontPanelView.app.getImageLoader().getImage("modestat.gif");
    duplexIcon = FrontPanelView.app.getImageLoader().getImage("modedup.gif");
    speedIcon = FrontPanelView.app.getImageLoader().getImage("modespd.gif");
    deviceX = 11;
    deviceY = 130;
    panelWidth = 42;
    panelHeight = 12;
    // The button listens to this panel, so clicks reach actionPerformed.
    button.setBounds(deviceX, deviceY, panelWidth, panelHeight);
    button.setBackground(buttonColor);
    add(button);
    button.addActionListener(this);
    button.addMouseListener(this);
    portOffsets = rowYsBottom;
 }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.drawImage(modeIcon, 2, 8, this);
    try {
      // Codes 1, 2, 5 and 6 select green, amber, blinking green or blinking amber; any other value
      // shows the off image. Any exception skips only this LED.
      if (state == 1)
        g.drawImage(greenImage, 38, 44, this);
      else if (state == 2)
        g.drawImage(amberImage, 38, 44, this);
      else if (state == 5)
        g.drawImage(blinkGreenImage, 38, 44, this);
      else if (state == 6)
        g.drawImage(blinkAmberImage, 38, 44, this);
      else
        g.drawImage(offImage, 38, 44, this);
    } catch (Exception e) {
    }
    try {
      // Each module LED reads its own slot of codesC; an exception, such as from a null or short
      // array, leaves that LED undrawn.
      if (codesC[0] == 1)
        g.drawImage(greenImage, 28, 74, this);
      else if (codesC[0] == 2)
        g.drawImage(amberImage, 28, 74, this);
      else
        g.drawImage(offImage, 28, 74, this);
    } catch (Exception e) {
    }
    try {
      if (codesC[1] == 1)
        g.drawImage(greenImage, 51, 74, this);
      else if (codesC[1] == 2)
        g.drawImage(amberImage, 51, 74, this);
      else
        g.drawImage(offImage, 51, 74, this);
    } catch (Exception e) {
    }
    // Unknown modes fall back to the same icon as mode 0.
    switch (locked) {
    case 0:
      g.drawImage(statIcon, 2, 118, this);
      break;
    case 1:
      g.drawImage(duplexIcon, 2, 118, this);
      break;
    case 2:
      g.drawImage(speedIcon, 2, 118, this);
      break;
    default:
      g.drawImage(statIcon, 2, 118, this);
      break;
    }
  }

  @Override
  public void update(Graphics g) {
    paintComponents(g);
  }

  public ModulePanel2 layoutItem(ModulePanel2 item, int af) {
    // Any af other than 1 puts the item in the right-hand slot; both slots share y, width and
    // height.
    if(af==1)
      item.setBounds(228, 28, 198, 45);
    else
      item.setBounds(465, 28, 198, 45);
    return item; 
  }

  @Override
  public void applyState(PortStatus status) {
    // The arrays are kept as given, so a later mode change in actionPerformed reuses these values.
    state = status.rpsValues[0];
    states = status.statuses;
    altStates = status.speeds;
    levels = status.duplexes;
    bits = status.razors;
    codesC = status.modules;
    switch(locked) {
    case 0:
      applyBytes(states); break;
    case 1:
      applyBytes(levels); break;
    case 2:
      applyBytes(altStates); break;
    default: break;
    }
  }


  /**
   * k runs through bytes without resetting between groups. Top ports take bytes 0 to
   * topPorts.length-1, then middle ports, then bottom ports. If codesC[0] is 0, the bottom ports
   * start right after the top ports.
   */
  protected void applyBytes(byte[] bytes) {
    int k,l=0;
    try {
      for (k = 0; k < topPorts.length; k++) {
        topPorts[k].setMode(bytes[k]);
      }
      if (codesC[0] != 0) {
        // l is shared by middle and bottom LED panels, so each LED panel takes the next two bits
        // in order.
        for(int i=0;i<midPorts.length;k++,i++) {
          midPorts[i].setMode(bytes[k]);
          if (midPorts[i] instanceof LedPortPanel) {
            midPorts[i].setModes(bits[l], bits[l + 1]);
            l += 2;
          }
        }
      }
      if (codesC[1] != 0) {
        for(int i=0;i<bottomPorts.length;k++,i++) {
          bottomPorts[i].setMode(bytes[k]);
          if (bottomPorts[i] instanceof LedPortPanel) {
            bottomPorts[i].setModes(bits[l], bits[l + 1]);
            l += 2;
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public void actionPerformed(ActionEvent ae) {
    if(!isInteractive(((Component)ae.getSource())))
      return;
    // cycle the display mode: 0 -> 2 -> 1 -> 0
    locked = device.getLayoutMode();
    // Any stored value outside 0 to 2 goes to 0.
    if(locked==0)
      locked=2;
    else if(locked==2)
      locked=1;
    else 
      locked=0;
    device.setLayoutMode(locked);
    // The arrays cached by applyState are reapplied here to match the new mode.
    repaint();
    switch (locked) {
    case 0:
      applyBytes(states);
      break;
    case 1:
      applyBytes(levels);
      break;
    case 2:
      applyBytes(altStates);
      break;
    default:
      break;
    }
  }
}
