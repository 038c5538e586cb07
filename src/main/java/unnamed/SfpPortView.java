/*
 * Draws one port as two images: a port LED icon and a module-slot image drawn beneath a short
 * label. setMode chooses both images from one mode code. paintComponent draws the slot image, the
 * part of the slot name after its first slash, and an optional double border.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

public class SfpPortView extends PortWidget {
  Image sfpImage;

  public SfpPortView(NetworkPort port) {
    super(port);
    baseWidth = 2;
    baseY = 11;
    label = "";
    image = FrontPanelView.app.getImageLoader().getImage("cool.gif");
    sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    imageWidth = image.getWidth(this);
    imageHeight = image.getHeight(this);
    addMouseListener(this);
  }

  public void setMode(byte mode) {
    // Codes 7 to 31 form five blocks of five, and each block fixes the slot image. Codes 7–11 use
    // sfp_cool, 12–16 sfp_green, 17–21 sfp_amber, 22–26 sfp_brown and 27–31 sfp_blinkgreen. From
    // 12 on, offsets 0 to 4 in a block pick the green, blinking green, cool, amber and brown
    // icons. So 15 gives the amber icon over sfp_green. The block 7–11 orders its icons cool,
    // green, blinking green, amber, brown.
    if (mode == 8) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("green.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    } else if (mode == 9) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("RJ45_BlinkGreen.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    } else if (mode == 10) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amber.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    } else if (mode == 11) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brown.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    } else if (mode == 7) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("cool.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_cool.gif");
    } else if (mode == 12) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("green.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_green.gif");
    } else if (mode == 13) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("RJ45_BlinkGreen.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_green.gif");
    } else if (mode == 14) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("cool.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_green.gif");
    } else if (mode == 15) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amber.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_green.gif");
    } else if (mode == 16) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brown.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_green.gif");
    } else if (mode == 17) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("green.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_amber.gif");
    } else if (mode == 18) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("RJ45_BlinkGreen.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_amber.gif");
    } else if (mode == 20) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amber.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_amber.gif");
    } else if (mode == 21) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brown.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_amber.gif");
    } else if (mode == 19) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("cool.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_amber.gif");
    } else if (mode == 22) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("green.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_brown.gif");
    } else if (mode == 23) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("RJ45_BlinkGreen.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_brown.gif");
    } else if (mode == 25) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amber.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_brown.gif");
    } else if (mode == 26) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brown.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_brown.gif");
    } else if (mode == 24) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("cool.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_brown.gif");
    } else if (mode == 28) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("RJ45_BlinkGreen.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_blinkgreen.gif");
    } else if (mode == 27) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("green.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_blinkgreen.gif");
    } else if (mode == 30) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("amber.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_blinkgreen.gif");
    } else if (mode == 31) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("brown.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_blinkgreen.gif");
    } else if (mode == 29) {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().getIcon("cool.gif");
      sfpImage = FrontPanelView.app.getImageLoader().getImage("sfp_blinkgreen.gif");
    }
    // Any code outside 7 to 31 leaves icon and sfpImage unchanged, so image is reset from the
    // current icon.
    image = icon.getImage();
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // The slot image is scaled into a 21 by 18 box, whatever its own size.
    g.drawImage(sfpImage,1, 9, 21, 18, this);
    g.setColor(Color.white); g.setFont(new Font("TimesRoman",
    Font.PLAIN, 9)); slotType = slotInfo.getName();
    // show only the part after the slot separator
    g.drawString(slotType.substring(slotType.indexOf("/")+1),10,8);
    bounds = getBounds(); size = bounds.getSize();
    // drawRect covers width+1 pixels, hence the -1. The second rectangle is inset by one pixel to
    // make a two-pixel frame.
    if (hasBorderColor()) { g.setColor(borderColor);
      g.drawRect(0,0,size.width-1,size.height-1);
      g.drawRect(1,1,size.width-3,size.height-3); }
   
  }
}
