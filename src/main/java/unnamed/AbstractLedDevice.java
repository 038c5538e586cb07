/*
 * Shows a switch's icons and reads its port LED state through the command-line interface. The
 * firmware version string drives two choices. In getLedStatus it picks how LEDs are parsed, and in
 * refresh it decides which menu entries are added; both use the same test, written in opposite
 * forms. getVdslLeds starts from the subclass's readPortLeds array and overlays VDSL colors.
 * getExtraMenuItems turns those values into port entries when accepts rejects the marker entry
 * that refresh adds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * Subclasses supply readPortLeds, the starting array for getVdslLeds and so also for
 * getExtraMenuItems.
 */
public abstract class AbstractLedDevice
    extends CommonSwitch3
{
  public AbstractLedDevice(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
  }
  
  /**
   * Picks the large icon by cluster role and then by state. A command switch is yellow when
   * faulted and green otherwise, with no down case. A standby command switch or a member is red
   * when down, otherwise yellow when faulted and green when not.
   */
  public ImageIcon getAltIcon()
  {
    ImageIcon selectedIconSource = null;
    if (isCommandSwitch())
    {
      if (isFaulted())
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon("/images/32x32-KonaCommandSwitch_yellow.gif");
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon("/images/32x32-KonaCommandSwitch_green.gif");
      }
    }
    else if (isStandbyCommand())
    {
      // Up is checked before fault, so a down standby switch shows red even if it is also faulted.
      if (isUp())
      {
        if (isFaulted())
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/32x32_LRE_StandbyCommand_yellow.gif");
        }
        else
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/32x32_LRE_StandbyCommand_green.gif");
        }
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon("/images/32x32_LRE_StandbyCommand_red.gif");
      }
    }
    else if (isUp())
    {
      if (isFaulted())
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon("/images/32x32-KonaMemberSwitch_yellow.gif");
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon("/images/32x32-KonaMemberSwitch_green.gif");
      }
    }
    else
    {
      selectedIconSource = (ImageIcon)
        context.getHandler().loadIcon("/images/32x32-KonaMemberSwitch_red.gif");
    }
    return selectedIconSource;
  }
  
  /**
   * Small-icon counterpart of getAltIcon, with the same role and state order; only the image paths
   * differ.
   */
  public ImageIcon getIcon()
  {
    ImageIcon selectedIconSource = null;
    if (isCommandSwitch())
    {
      if (isFaulted())
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
              "/images/16x16_L2LRECommanderYellow.gif");
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
              "/images/16x16_L2LRECommanderGreen.gif");
      }
    }
    else if (isStandbyCommand())
    {
      if (isUp())
      {
        if (isFaulted())
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/16x16_LRE_StandbyCommand_yellow.gif");
        }
        else
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/16x16_LRE_StandbyCommand_green.gif");
        }
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler()
            .loadIcon("/images/16x16_LRE_StandbyCommand_red.gif");
      }
    }
    else if (isUp())
    {
      if (isFaulted())
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
              "/images/16x16_L2LREMemberYellow.gif");
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
              "/images/16x16_L2LREMemberGreen.gif");
      }
    }
    else
    {
      selectedIconSource = (ImageIcon)
        context.getHandler().loadIcon("/images/16x16_L2LREMemberRed.gif");
    }
    return selectedIconSource;
  }
  
  /**
   * Returns the green/red/yellow information for the ports
   * and the green/yellow/red information for the RPS device.
   */
  public PortStatus getLedStatus(HelpSession awinInt)
  {
    // This object is what every early exit returns, so callers never get null from this method.
    PortStatusUpdate values = new PortStatusUpdate();
    if (!getStatus().equals("Up")) {
      return values;
    }
    String[] statusResponse = null;
    String[] speedResponse = null;
    String[] duplexResponse = null;
    String[] vdslResponse = null;
    String version = getVersion();
    // The combined single-query path runs only when the version contains "WC" and none of "WC(1)",
    // "WC2" or "WC3". For example, a version with "WC4" takes it, while one with "WC2" or with no
    // tag takes the per-mode queries below.
    if ((version.indexOf("WC") != -1) && 
        (version.indexOf("WC(1)") == -1) && (version.indexOf("WC2") == -1) && (version
        .indexOf("WC3") == -1))
    {
      // Mode and type are null here, and the reply is read by fixed line positions: 1 is RPS, 4
      // status, 6 duplex, 7 speed and 9 VDSL.
      String[] result = getCli().getPortLedStatus(getIpAddress(), null, null);
      // Only the array and its first line are checked; the fixed indexes below expect a reply of
      // at least ten lines.
      if ((result == null) || (result[0] == null))
      {
        log.warning("Failed to obtain LEDs for device [" + 
            getName() + "] because a getModeLEDs CLI failed.");
        
        return values;
      } 
      initLedArrays(values);
      // Takes the text after the first colon; with no colon, indexOf gives -1 and substring(0)
      // keeps the whole line.
      values.rpsValues[0] = PortStatus.parseColorCode(
          result[1].substring(result[1].indexOf(':') + 1).trim());
      // Each field is split on whitespace, so a line "label: a b c" gives the tokens a, b and c,
      // one per port.
      StringTokenizer st = new StringTokenizer(
          result[4].substring(result[4].indexOf(':') + 1));
      statusResponse = new String[st.countTokens()];
      for (int i = 0; i < statusResponse.length; i++) {
        statusResponse[i] = st.nextToken();
      }
      st = new StringTokenizer(
          result[6].substring(result[6].indexOf(':') + 1));
      duplexResponse = new String[st.countTokens()];
      for (int i = 0; i < duplexResponse.length; i++) {
        duplexResponse[i] = st.nextToken();
      }
      st = new StringTokenizer(
          result[7].substring(result[7].indexOf(':') + 1));
      speedResponse = new String[st.countTokens()];
      for (int i = 0; i < speedResponse.length; i++) {
        speedResponse[i] = st.nextToken();
      }
      st = new StringTokenizer(
          result[9].substring(result[9].indexOf(':') + 1));
      vdslResponse = new String[st.countTokens()];
      for (int i = 0; i < vdslResponse.length; i++) {
        vdslResponse[i] = st.nextToken();
      }
    }
    else
    {
      statusResponse = getCli().getPortLedStatus(
          getIpAddress(), "status", getTypeName());
      speedResponse = getCli().getPortLedStatus(
          getIpAddress(), "speed", getTypeName());
      duplexResponse = getCli().getPortLedStatus(
          getIpAddress(), "duplex", getTypeName());
      vdslResponse = getCli().getPortLedStatus(
          getIpAddress(), "vdsl", getTypeName());
      // Any missing array or null first entry aborts the whole read, so a partial answer never
      // fills some LED arrays and not others.
      if ((statusResponse == null) || 
          (speedResponse == null) || 
          (duplexResponse == null) || (vdslResponse == null) || 
          (statusResponse[0] == null) || 
          (speedResponse[0] == null) || 
          (duplexResponse[0] == null) || (vdslResponse[0] == null))
      {

        log.warning("Failed to obtain LEDs for device [" + 
            getName() + "] because a getModeLEDs CLI failed.");
        
        return values;
      } 

      initLedArrays(values);
      // On this path the RPS color comes from a separate query keyed by "es" plus the slot count.
      values.rpsValues[0] = PortStatus.parseColorCode(getCli().getPlaceholderLabel("es" + getSlotCount()));
    }

    // The raw status tokens go through applyShutdownColors before parsing, on both paths and
    // before the count check.
    applyShutdownColors(statusResponse, awinInt);
    // The status array length set by initLedArrays is the expected port count. On a mismatch such
    // as 26 expected and 28 reported, linkUp and a "Network: 26 LED: 28" description are set, and
    // the method returns without parsing colors.
    if (values.statuses.length != statusResponse.length)
    {
      values.linkUp = true;
      values.description = ("Device [" + 
          getName() + "] has a " + 
          "port count mismatch. Network: " + values.statuses.length + 
          " LED: " + statusResponse.length + ".");
      
      return values;
    } 
    // Speed and duplex are indexed up to the status count, so those replies need at least as many
    // entries as the status reply.
    for (int i = 0; i < statusResponse.length; i++)
    {
      values.statuses[i] = PortStatus.parseColorCode(statusResponse[i]);
      values.speeds[i] = PortStatus.parseColorCode(speedResponse[i]);
      values.duplexes[i] = PortStatus.parseColorCode(duplexResponse[i]);
    }
    for (int i = 0; i < vdslResponse.length; i++) {
      values.ledStates[i] = PortStatus.parseColorCode(vdslResponse[i]);
    }

    refreshStatusMessage();
    
    return values;
  }
  
  /**
   * Supplies the default per-port array that getVdslLeds returns unchanged on any failure and
   * overlays otherwise.
   */
  protected abstract byte[] readPortLeds();
  
  public byte[] getVdslLeds()
  {
    String[] vdslResponse = null;
    byte[] vdslLeds = null;
    

    // Read before the status check, so even a down device returns this default array.
    vdslLeds = readPortLeds();
    if (!getStatus().equals("Up")) {
      return vdslLeds;
    }

    vdslResponse = getCli().getPortLedStatus(getIpAddress(), "vdsl", 
        getTypeName());
    if ((vdslResponse == null) || (vdslResponse[0] == null))
    {
      log.info("Failed to obtain VDSL status for device [" + 
          getName() + "] because a getModeLEDs CLI failed.");
      
      return vdslLeds;
    } 

    // The lengths must match exactly; otherwise the default array is returned and the mismatch is
    // only logged.
    if (vdslLeds.length != vdslResponse.length)
    {
      log.info("Device [" + 
          getName() + "] has a " + 
          "port count mismatch for VDSL. Network: " + vdslLeds.length + 
          " LED: " + vdslResponse.length + ".");
      
      return vdslLeds;
    } 

    // the first four entries are not taken from the VDSL response
    for (int i = 0; i < 4; i++) {
      // These entries get the code 4 and parsing starts at index 4, which is also where
      // getExtraMenuItems begins its scan.
      vdslLeds[i] = 4;
    }
    for (int i = 4; i < vdslResponse.length; i++) {
      vdslLeds[i] = PortStatus.parseColorCode(vdslResponse[i]);
    }
    return vdslLeds;
  }
  
  /**
   * Runs the superclass refresh, then returns early unless the version passes the same "WC" test
   * that selects the combined path in getLedStatus.
   */
  public void refresh()
  {
    super.refresh();    
    String fw = getVersion();
    if ((fw.indexOf("WC") == -1) || 
        (fw.indexOf("WC(1)") != -1) || 
        (fw.indexOf("WC2") != -1) || (fw
        .indexOf("WC3") != -1)) {
      return;
    }

    menuItems.add("CISCO585-LRE");    
    // A version containing "WC4" gets only the marker entry; other qualifying versions also get
    // the upgrade and rate entries.
    if (fw.indexOf("WC4") == -1) {
      menuItems.add(">Administration>LRE Software Upgrade...");
      menuItems.add(">Device>LRE Rate Selection...");
    }
  }
  
  /**
   * Returns null rather than an empty array when no ports qualify.
   */
  public String[] getExtraMenuItems()
  {
    String[] pathName = null;
    if (!accepts("CISCO585-LRE"))
    {
      byte[] vdslValues = getVdslLeds();      
      ArrayList vdslPorts = new ArrayList();      
      String lrePortName = null;
      // Index 4 becomes port 1. For example, a value of 1 at index 6 yields "LongReachEthernet0/3"
      // followed by fixed fields.
      for (int portIndex = 4; portIndex < vdslValues.length; portIndex++) {
        if (vdslValues[portIndex] == 1)
        {
          lrePortName = "LongReachEthernet0/" + (
            portIndex - 3) + 
            ",NA,CERTIFIED," + "CISCO575-LRE";
          
          vdslPorts.add(lrePortName);
        }
      }
      if (!vdslPorts.isEmpty())
      {
        pathName = new String[vdslPorts.size()];
        for (int j = 0; j < vdslPorts.size(); j++)
          pathName[j] = ((String)vdslPorts.get(j));
      }
    }
    else {
      // Otherwise the entries come straight from getLreCpeInfo for this device's address.
      pathName = getCli().getLreCpeInfo(getIpAddress());
    }
    return pathName;
  }
}
