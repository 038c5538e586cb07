/*
 * Builds and drives a dialog that edits the settings of the ports selected in a ConfigTable on one
 * device. buildControls creates the choice fields. loadSettings then sets each field's item list,
 * selection and enabled and visible state from the selected ports' names and the device's
 * capability checks. saveSettings writes every modified, non-blank choice back into each selected
 * PortInfo and refreshes the table. With one port selected the fields show that port's current
 * values; with several they mostly start blank, and a blank entry leaves that value unchanged.
 * Within loadSettings later rules override earlier ones, so the order of the checks decides the
 * final state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class PortSettingsPanel extends BasePanel {
   /**
    * Table whose selected rows are the PortInfo objects being edited; every method reads the
    * selection again, so the selection at call time is what counts.
    */
   private ConfigTable selectedPorts;
   /**
    * Device whose type name, version, modules, port lookup, CLI object and accepts checks decide
    * which choices are offered and locked.
    */
   private Device device;
   private EditableTextField description;
   private ChoiceField status;
   private ChoiceField duplex;
   private ChoiceField speed;
   private ChoiceField portFast;
   private ChoiceField priority8021p;
   private ChoiceField flowControl;
   private ChoiceField inlinePower;
   /**
    * Static, so every panel instance shares it; the static initializer sets it to level 1 when the
    * class loads, and setAdvancedMode replaces it with level 2.
    */
   private static AbstractLogger modeCache;
   
   public void setAdvancedMode() {
      modeCache = AbstractLogger.getLogger(2);
   }

   public PortSettingsPanel(HelpSession helpSession, Device commonswitch2, ConfigTable configtable) {
      super(helpSession, 2);
      device = commonswitch2;
      selectedPorts = configtable;
   }

   /**
    * Must run before loadSettings and saveSettings, which use the fields created here. The title
    * names the port only when exactly one is selected.
    */
   public void buildControls() {
      List portList = selectedPorts.getSelectedItems();
      if(portList.size() == 1) {
         PortInfo portInfo = (PortInfo)portList.get(0);
         setTitle("Modify Port Settings - " + portInfo.getName());
      } else {
         setTitle("Modify Port Settings");
      }
      setHelpId("portdg");
      description = new EditableTextField("Description:", 13);
      description.setPlaceholder("?");
      // Editable only for a single selection; saveSettings would copy one modified description to
      // every selected port.
      description.setEnabled(portList.size() == 1);
      // Each list starts with a blank entry; saveSettings skips blank selections, so blank means
      // keep each port's current value.
      status = new ChoiceField("Status:", new String[] { "", "Enable", "Disable" });
      duplex = new ChoiceField("Duplex:", new String[] {
         "", "Half", "Full", "Auto", "Full with Flow Control"
      });
      speed = new ChoiceField("Speed:", new String[] { "", "10", "100", "Auto" });
      // Devices accepting portfast_trunk get the extra static-access option, which loadSettings
      // selects when a port reports Static Access.
      if(device.accepts("portfast_trunk")) {
         portFast = new ChoiceField("Port Fast:", new String[] {
            "", "Enable when Static Access", "Enable", "Disable"
         });
      } else {
         portFast = new ChoiceField("Port Fast:", new String[] { "", "Enable", "Disable" });
      }
      priority8021p = new ChoiceField("802.1p Priority:", new String[] {
         "", "0", "1", "2", "3", "4", "5", "6", "7"
      });
      flowControl = new ChoiceField("Flow Control:", new String[] {
         "", "None", "Asymmetric", "Symmetric", "Any"
      });
      inlinePower = new ChoiceField("Inline Power:", new String[] { "", "auto", "never" });
      add(description);
      add(status);
      add(duplex);
      add(speed);
      add(portFast);
      add(priority8021p);
      add(flowControl);
      add(inlinePower);
      addTableListener(this);
   }

   /**
    * Any selection size other than one, including zero, takes the multi-port path. There each
    * isAll flag starts true and is cleared by the first port that fails its name test, so with no
    * ports selected every such flag stays true.
    */
   public void loadSettings(Component2 component2) throws ValidationException {
      List portList = selectedPorts.getSelectedItems();
      if(portList.size() != 1) {
         boolean foundC19 = false;
         // The C19 and 2820 families share the Ethernet and FastEthernet duplex and speed rules
         // applied further down.
         if((device.getTypeName().indexOf("C19") != -1) || (device.getTypeName().indexOf("2820") != -1)) {
            foundC19 = true;
         }
         boolean isAllEthernet = true;
         boolean isAllFastEthernet = true;
         Iterator iter;
         if(foundC19) {
            iter = portList.iterator();
            while(iter.hasNext()) {
               PortInfo portInfo2 = (PortInfo)iter.next();
               // The Ethernet prefix test is case-sensitive, while the FastEthernet test
               // lower-cases the name first; the loop stops once both flags are false.
               if(!portInfo2.getName().startsWith("Ether")) {
                  isAllEthernet = false;
               }
               if(!portInfo2.getName().toLowerCase().startsWith("fastether")) {
                  isAllFastEthernet = false;
               }
               if(!isAllEthernet && !isAllFastEthernet) {
                  break;
               }
            }
         }
         boolean isAll1000 = true;
         PortInfo portInfo;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo = (PortInfo)iter.next();
            // Matches gig anywhere in the name in any case, for example GigabitEthernet0/1.
            if(portInfo.getName().toLowerCase().indexOf("gig") == -1) {
               isAll1000 = false;
               break;
            }
         }
         boolean isAllFastEthernets = true;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo = (PortInfo)iter.next();
            String portInfoName = portInfo.getName();
            // A port counts only if its name starts with Fa and the device resolves it to a
            // FastEthernetPort2 or UplinkPort; such selections get a locked 100/Full further down.
            if(!portInfoName.startsWith("Fa")) {
               isAllFastEthernets = false;
               break;
            }
            NetworkPort networkPort = device.findPort(portInfoName);
            if(!(networkPort instanceof FastEthernetPort2)
               && !(networkPort instanceof UplinkPort)) {
               isAllFastEthernets = false;
               break;
            }
         }
         boolean isAllATM = true;
         PortInfo portInfo2;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo2 = (PortInfo)iter.next();
            if(portInfo2.getName().indexOf("ATM") == -1) {
               isAllATM = false;
               break;
            }
         }
         boolean isAllFDDI = true;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo2 = (PortInfo)iter.next();
            if(portInfo2.getName().toLowerCase().indexOf("fdd") == -1) {
               isAllFDDI = false;
               break;
            }
         }
         boolean is8021pCapable = true;
         if(device.getCli().isEnterpriseEdition(device.getIpAddress())) {
            is8021pCapable = false;
         }
         boolean isFEOnly = true;
         PortInfo portInfo3;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo3 = (PortInfo)iter.next();
            if(portInfo3.getName().toLowerCase().indexOf("gig") != -1) {
               isFEOnly = false;
               break;
            }
         }
         // On a WS-C2950T-24 both flags become true only when some selected port name contains
         // gig, because non-gig ports are skipped. On a vegas switch the first port already makes
         // the speed list selectable, and the 1000 option is added unless the version starts with
         // 12.0. On any other device the first iteration breaks with both flags still false.
         boolean isGSelectable = false;
         boolean isGEnabledSpeed = false;
         for(iter = portList.iterator(); iter.hasNext(); ) {
            portInfo3 = (PortInfo)iter.next();
            if(device.getTypeName().indexOf("WS-C2950T-24") != -1) {
               if(portInfo3.getName().toLowerCase().indexOf("gig") == -1) {
                  continue;
               }
               isGSelectable = true;
               isGEnabledSpeed = true;
            } else if(device.accepts("is_vegas_switch")) {
               isGSelectable = true;
               if(device.getVersion().startsWith("12.0")) {
                  continue;
               }
               isGEnabledSpeed = true;
            }
            break;
         }
         boolean isLongReachport = false;
         PortInfo lreport;
         // The LRE rule holds only if every selected name starts with Long and appears in the
         // device's list of LRE-supported modes.
         if(device.accepts("CISCO585-LRE")) {
            isLongReachport = true;
            iter = portList.iterator();
            List lreModes = device.getCli().getLreSupportedModes(device.getIpAddress());
            while(iter.hasNext()) {
               lreport = (PortInfo)iter.next();
               if(!(lreport.getName().startsWith("Long"))
                  || !(lreModes.contains(lreport.getName()))) {
                  isLongReachport = false;
                  break;
               }
            }
         }
         // Priority stays hidden unless the device accepts 802Dot1p.
         boolean dontSetPortPriorities = true;
         if(device.accepts("802Dot1p")) {
            dontSetPortPriorities = false;
         }
         // On C19/2820 devices, all-Ethernet selections lock the speed at 10 and all-FastEthernet
         // selections lock it at 100. The duplex list offers Full with Flow Control unless the
         // ports sit in the 2818 module, which is locked to Half.
         if(foundC19) {
            if(isAllEthernet) {
               speed.setSelectedItem("10");
               speed.setEnabled(false);
               duplex.setItems(Arrays.asList(new String[] { "", "Half", "Full" }));
               duplex.setSelectedItem("");
            } else if(isAllFastEthernet) {
               speed.setSelectedItem("100");
               speed.setEnabled(false);
               if(portsMatchModule()) {
                  duplex.setItems(Arrays.asList(new String[] { "Half" }));
                  duplex.setSelectedItem("Half");
                  duplex.setEnabled(false);
               } else {
                  duplex.setItems(Arrays.asList(new String[] {
                     "", "Half", "Full", "Full with Flow Control"
                  }));
                  duplex.setSelectedItem("");
               }
            } else if(!portsMatchModule()) {
               duplex.setItems(Arrays.asList(new String[] {
                  "", "Half", "Full", "Full with Flow Control"
               }));
               duplex.setSelectedItem("");
            }
         }
         // Runs after the C19 block, so on C35 or C29 devices, or for all-gigabit selections, this
         // duplex list replaces the one set above.
         if(isAll1000
            || ((device.getTypeName().indexOf("C35") != -1) || (device
               .getTypeName().indexOf("C29") != -1))) {
            duplex.setItems(Arrays.asList(new String[] { "", "Half", "Full", "Auto" }));
            duplex.setSelectedItem("");
         }
         // isGSelectable takes precedence over isAll1000. On a vegas switch that is not running
         // 12.0, an all-gigabit selection therefore gets an editable speed list that includes 1000
         // instead of a speed locked at 1000.
         if(isGSelectable) {
            if(isGEnabledSpeed) {
               speed.setItems(Arrays.asList(new String[] {
                  "", "10", "100", "1000", "Auto"
               }));
               speed.setSelectedItem("");
            }
         } else if(isAll1000) {
            speed.setItems(Arrays.asList(new String[] { "", "10", "100", "1000", "Auto" }));
            speed.setSelectedItem("1000");
            speed.setEnabled(false);
            if(device.accepts("is_calhounII_running")) {
               speed.setEnabled(false);
               duplex.setSelectedItem("Auto");
               duplex.setEnabled(false);
            }
         }
         // Applied after the gigabit rules, so these FastEthernet ports end up with speed 100 and
         // duplex Full, both locked.
         if(isAllFastEthernets) {
            speed.setSelectedItem("100");
            speed.setEnabled(false);
            duplex.setSelectedItem("Full");
            duplex.setEnabled(false);
         }
         if(device.accepts("is_calhounII_running")) {
            flowControl.setVisible(false);
         }
         // ATM selections show a speed locked at 155, an entry added only for this case.
         if(isAllATM) {
            speed.setItems(Arrays.asList(new String[] { "", "10", "100", "155", "Auto" }));
            speed.setSelectedItem("155");
            speed.setEnabled(false);
            portFast.setEnabled(false);
         }
         if(isAllFDDI) {
            speed.setSelectedItem("100");
            speed.setEnabled(false);
            duplex.setSelectedItem("Full");
            duplex.setEnabled(false);
            portFast.setEnabled(false);
         }
         if(is8021pCapable) {
            priority8021p.setEnabled(false);
         }
         if(isFEOnly) {
            flowControl.setEnabled(false);
         }
         if(dontSetPortPriorities) {
            priority8021p.setVisible(false);
         }
         boolean telVendorSwitch = false;
         if(device.accepts("tel")) {
            telVendorSwitch = true;
         }
         // Inline power is shown only when the device accepts tel, and it is disabled for
         // all-gigabit selections.
         if(telVendorSwitch) {
            if(isAll1000) {
               inlinePower.setEnabled(false);
            }
         } else {
            inlinePower.setVisible(false);
         }
         // These two Auto-only locks run last on this path, so they override every earlier speed
         // and duplex setting.
         if(allPortsAutoCapable()) {
            duplex.setItems(Arrays.asList(new String[] { "Auto" }));
            duplex.setSelectedItem("Auto");
            duplex.setEnabled(false);
            speed.setItems(Arrays.asList(new String[] { "Auto" }));
            speed.setSelectedItem("Auto");
            speed.setEnabled(false);
         }
         if(isLongReachport) {
            duplex.setItems(Arrays.asList(new String[] { "Auto" }));
            duplex.setSelectedItem("Auto");
            duplex.setEnabled(false);
            speed.setItems(Arrays.asList(new String[] { "Auto" }));
            speed.setSelectedItem("Auto");
            speed.setEnabled(false);
         }
      } else {
         // Single-port path: the fields are first filled from the port's reported values and then
         // narrowed by the device and port-name rules below.
         PortInfo onePort = (PortInfo)portList.get(0);
         String portNameLowerCase = onePort.getName().toLowerCase();
         description.setValue(onePort.getDescription());
         if(onePort.getStatus().indexOf("enabled") != -1) {
            status.setSelectedItem("Enable");
         } else {
            status.setSelectedItem("Disable");
         }
         // The Auto duplex entry is added only for gigabit ports or C35/C29 devices; other ports
         // keep the list from buildControls.
         if((portNameLowerCase.indexOf("gig") != -1)
            || (device.getTypeName().indexOf("C35") != -1)
            || (device.getTypeName().indexOf("C29") != -1)) {
            duplex.setItems(Arrays.asList(new String[] { "", "Half", "Full", "Auto" }));
         }
         if((device.getTypeName().indexOf("C19") != -1)
            || (device.getTypeName().indexOf("2820") != -1)) {
            if(portNameLowerCase.startsWith("ether")) {
               duplex.setItems(Arrays.asList(new String[] { "", "Half", "Full" }));
            } else if(!portsMatchModule()) {
               duplex.setItems(Arrays.asList(new String[] {
                  "", "Half", "Full", "Full with Flow Control"
               }));
            }
         }
         String dx = onePort.getDuplex().toLowerCase();
         // full-flow is tested before full because it also contains full; a reply matching none of
         // the tests leaves the selection unchanged.
         if(dx.indexOf("half") != -1) {
            duplex.setSelectedItem("Half");
         } else if(dx.indexOf("full-flow") != -1) {
            duplex.setSelectedItem("Full with Flow Control");
         } else if(dx.indexOf("full") != -1) {
            duplex.setSelectedItem("Full");
         } else if(dx.indexOf("auto") != -1) {
            duplex.setSelectedItem("Auto");
         }
         String sp = onePort.getSpeed().toLowerCase();
         // 100 is tested before 10 because it contains 10. A reported 1000 also contains 100, so
         // it selects 100 here; the gigabit block below sets 1000 where it applies.
         if(sp.indexOf("100") != -1) {
            speed.setSelectedItem("100");
         } else if(sp.indexOf("10") != -1) {
            speed.setSelectedItem("10");
         } else if(sp.indexOf("auto") != -1) {
            speed.setSelectedItem("Auto");
         }
         String pf = onePort.getPortFast();
         // Not Available is not in the normal list, so the list is replaced to make it selectable
         // before the field is locked.
         if(pf.equals("Not Available")) {
            portFast.setItems(Arrays.asList(new String[] {
               "Not Available", "Enable", "Disable"
            }));
            portFast.setSelectedItem("Not Available");
            portFast.setEnabled(false);
         } else if(pf.equals("disabled")) {
            portFast.setSelectedItem("Disable");
         } else if(pf.indexOf("Static Access") != -1) {
            portFast.setSelectedItem("Enable when Static Access");
         } else if(pf.equals("enabled")) {
            portFast.setSelectedItem("Enable");
         }
         String fc = onePort.getFlowControl();
         // Flow control is disabled for NA ports, vegas switches and long-reach ports, and hidden
         // on calhounII switches.
         if(fc.equals("NA") || device.accepts("is_vegas_switch")
            || portNameLowerCase.startsWith("long")) {
            flowControl.setEnabled(false);
         } else if(device.accepts("is_calhounII_running")) {
            flowControl.setVisible(false);
         } else {
            String fc2Send = "";
            StringTokenizer tknzr = new StringTokenizer(fc, ",");
            // Only the first comma-separated token is selected; for example, Symmetric,Asymmetric
            // selects Symmetric.
            fc2Send = tknzr.nextToken();
            flowControl.setSelectedItem(fc2Send);
         }
         if(device.accepts("802Dot1p")) {
            String priority = onePort.getPriority();
            priority8021p.setSelectedItem(priority);
         } else {
            priority8021p.setVisible(false);
         }
         boolean telVendorSwitch = false;
         if(device.accepts("tel")) {
            telVendorSwitch = true;
         }
         if(telVendorSwitch) {
            if(portNameLowerCase.indexOf("gig") != -1) {
               inlinePower.setEnabled(false);
            } else {
               inlinePower.setSelectedItem(onePort
                  .getInlinePower());
            }
         } else {
            inlinePower.setVisible(false);
         }
         // Outside vegas switches, gigabit speed is locked at 1000, except on a WS-C2950T-24,
         // where it stays editable and shows 1000 only if reported. On vegas switches running 12.0
         // the speed list is left without a 1000 entry.
         if(portNameLowerCase.indexOf("gig") != -1) {
            if(!device.accepts("is_vegas_switch")) {
               speed.setItems(Arrays.asList(new String[] {
                  "", "10", "100", "1000", "Auto"
               }));
               if(device.getTypeName().indexOf("WS-C2950T-24") == -1) {
                  speed.setSelectedItem("1000");
                  speed.setEnabled(false);
               } else {
                  if(sp.indexOf("1000") != -1) {
                     speed.setSelectedItem("1000");
                  }
               }
            } else if(!device.getVersion().startsWith("12.0")) {
               speed.setItems(Arrays.asList(new String[] {
                  "", "10", "100", "1000", "Auto"
               }));
               if(sp.indexOf("1000") != -1) {
                  speed.setSelectedItem("1000");
               }
            }
            if(device.accepts("is_calhounII_running")) {
               speed.setEnabled(false);
               duplex.setEnabled(false);
               flowControl.setVisible(false);
            }
         }
         if(portNameLowerCase.indexOf("atm") != -1) {
            speed.setItems(Arrays.asList(new String[] { "", "10", "100", "155", "Auto" }));
            speed.setSelectedItem("155");
            speed.setEnabled(false);
            duplex.setSelectedItem("Full");
            duplex.setEnabled(false);
            portFast.setEnabled(false);
         }
         if(portNameLowerCase.indexOf("fdd") != -1) {
            speed.setSelectedItem("100");
            speed.setEnabled(false);
            duplex.setSelectedItem("Full");
            duplex.setEnabled(false);
            portFast.setEnabled(false);
         }
         // Ports named ethernet are locked at 10, overriding any speed selected above.
         if(portNameLowerCase.startsWith("ethernet")) {
            speed.setSelectedItem("10");
            speed.setEnabled(false);
         }
         // Ports in the 2818 module slot are locked to Half, overriding the duplex read from the
         // port.
         if(portsMatchModule()) {
            duplex.setItems(Arrays.asList(new String[] { "Half" }));
            duplex.setSelectedItem("Half");
            duplex.setEnabled(false);
         }
         if(((device.getTypeName().indexOf("C19") != -1) || (device
            .getTypeName().indexOf("2820") != -1))
            && portNameLowerCase.startsWith("fastether")) {
            speed.setSelectedItem("100");
            speed.setEnabled(false);
         }
         // From here on the checks override the earlier ones: auto-capable ports, fixed
         // FastEthernet port classes and LRE-supported ports each lock speed and duplex.
         if(allPortsAutoCapable()) {
            duplex.setItems(Arrays.asList(new String[] { "Auto" }));
            duplex.setSelectedItem("Auto");
            duplex.setEnabled(false);
            speed.setItems(Arrays.asList(new String[] { "Auto" }));
            speed.setSelectedItem("Auto");
            speed.setEnabled(false);
         }
         if(portNameLowerCase.startsWith("fa")) {
            NetworkPort networkPort = device.findPort(onePort.getName());
            if((networkPort instanceof FastEthernetPort2)
               || (networkPort instanceof UplinkPort)) {
               duplex.setSelectedItem("Full");
               duplex.setEnabled(false);
               speed.setSelectedItem("100");
               speed.setEnabled(false);
            }
         }
         if(device.accepts("CISCO585-LRE") && portNameLowerCase.startsWith("long")) {
            if(device.getCli().getLreSupportedModes(device.getIpAddress())
               .contains(onePort.getName())) {
               duplex.setSelectedItem("Auto");
               duplex.setEnabled(false);
               speed.setSelectedItem("Auto");
               speed.setEnabled(false);
            }
         }
      }
   }

   /**
    * Returns false unless the device is a vegas switch and its CLI returns an auto-capability map.
    * It returns true only if no selected port name maps to Boolean.FALSE, so an empty selection
    * gives true.
    */
   private boolean allPortsAutoCapable() {
      if(!device.accepts("is_vegas_switch")) {
         return false;
      }
      Map autoCapableMap = ((SwitchDevice2)device.getCli())
         .getAutoCapableMap(device.getIpAddress());
      if(autoCapableMap == null) {
         return false;
      }
      Iterator iter = selectedPorts.getSelectedItems().iterator();
      while(iter.hasNext()) {
         PortInfo portI = (PortInfo)iter.next();
         if(autoCapableMap.get(portI.getName()).equals(Boolean.FALSE)) {
            return false;
         }
      }
      return true;
   }

   // True when the switch is a 2820 and every selected port sits in the slot of its 2818 module.
   private boolean portsMatchModule() {
      Iterator iter = null;
      int moduleNumber = -1;
      if(device.getTypeName().indexOf("2820") == -1) {
         return false;
      }
      // Takes the slot of the first module whose name contains 2818; if there is no such module
      // the method returns false.
      iter = device.getModules().iterator();
      while(iter.hasNext()) {
         SlotModule slotModule = (SlotModule)iter.next();
         if(slotModule.getName().indexOf("2818") != -1) {
            moduleNumber = slotModule.getSlot();
            break;
         }
      }
      if(moduleNumber == -1) {
         return false;
      }
      iter = selectedPorts.getSelectedItems().iterator();
      while(iter.hasNext()) {
         PortInfo port = (PortInfo)iter.next();
         String portName = port.getName();
         int slashIndex = portName.indexOf('/');
         if(slashIndex == -1) {
            return false;
         }
         try {
            // The single character before the first slash is read as the slot: Fa1/3 gives 1, and
            // a name like Fa12/1 compares only the 2.
            int partnum = Integer.parseInt(portName.substring(
               slashIndex - 1, slashIndex));
            if(partnum != moduleNumber) {
               return false;
            }
         } catch(NumberFormatException nfe) {
            return false;
         }
      }
      // Reached when every selected port matched the module slot, or when no ports are selected.
      return true;
   }

   /**
    * Walks every selected port and applies each field that is both non-blank and modified. The
    * changed flag decides whether the table is refreshed afterwards.
    */
   public boolean saveSettings(Component2 component2) throws ValidationException {
      Iterator iter = selectedPorts.getSelectedItems().iterator();
      boolean changed = false;
      while(iter.hasNext()) {
         PortInfo port = (PortInfo)iter.next();
         if(description.isModified()) {
            port.setDescription(description.getText());
            changed = true;
         }
         String val = (String)status.getSelectedValue();
         if((val.length() != 0) && (changed |= status.isModified())) {
            // Stored as enabled or disabled, the form loadSettings looks for in the status text.
            port.setStatus(val.equals("Enable") ? "enabled" : "disabled");
         }
         // Duplex and speed are stored lower-cased; for example, Full with Flow Control becomes
         // full with flow control.
         val = ((String)duplex.getSelectedValue()).toLowerCase();
         if((val.length() != 0) && duplex.isModified()) {
            port.setDuplex(val);
            changed = true;
         }
         val = ((String)speed.getSelectedValue()).toLowerCase();
         if((val.length() != 0) && speed.isModified()) {
            port.setSpeed(val);
            changed = true;
         }
         // PortFast is left untouched for ports whose current value is NA.
         if(!(port.getPortFast().equals("NA"))) {
            val = (String)portFast.getSelectedValue();
            if((val.length() != 0) && portFast.isModified()) {
               port.setPortFast(val);
               changed = true;
            }
         }
         val = (String)flowControl.getSelectedValue();
         if((val.length() != 0) && flowControl.isModified()) {
            port.setFlowControl(val);
            changed = true;
         }
         val = (String)priority8021p.getSelectedValue();
         if((val.length() != 0) && priority8021p.isModified()) {
            port.setPriority(val);
            changed = true;
         }
         val = (String)inlinePower.getSelectedValue();
         if((val.length() != 0) && inlinePower.isModified()) {
            port.setInlinePower(val);
            changed = true;
         }
      }
      if(changed) {
         // Refreshes every table row, not only the selected ones, and only when at least one value
         // changed.
         selectedPorts.refreshRows(0, selectedPorts.getRowCount() - 1);
      }
      // Always returns true; the declared ValidationException is never thrown in this method.
      return true;
   }

   static {
      modeCache = AbstractLogger.getLogger(1);
   }
}
