/*
 * Shows and edits a switch's VTP (VLAN Trunking Protocol) settings inside a VLAN page.
 * buildControls creates read-only status fields and editable choices, and loadSettings fills them
 * through the device's CLI object. saveSettings sends only the modified settings, one call each,
 * and records a result for each field. handleAction reacts to the chosen mode: it enables or
 * disables the fields and the VLAN create button, and warns about extended VLANs. The owning
 * VlanPage supplies the device and the trunk panel through its static accessors.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

class VtpConfigPanel extends BasePanel {

    private EditableTextField vtpVersion;
    private EditableTextField configRevision;
    private EditableTextField maxVlansSupported;
    private EditableTextField existingVlanCount;
    private EditableTextField lastModifiedBy;
    private ChoiceField v2Mode;
    private ChoiceField vtpMode;
    private ChoiceField pruningMode;
    private EditableTextField domainName;
    private EditableTextField vtpPassword;
    /**
     * The owning page, used with VlanPage's static accessors to reach the device and the trunk
     * panel.
     */
    private final VlanPage controller;

    /**
     * The third argument is ignored; construction is passed on to the private constructor.
     */
    VtpConfigPanel(VlanPage page, HelpSession session, UnusedStub unused) {
        this(page, session);
    }

    private VtpConfigPanel(VlanPage page, HelpSession session) {
        super(session, 4);
        controller = page;
    }

    public void buildControls() {
        setTitle("Configure VTP");
        setHelpId("vlanw");
        
        vtpVersion = new EditableTextField("VTP Version:", 3);
        // Status values are made both non-editable and disabled; loadSettings fills them, and
        // saveSettings never reads them.
        vtpVersion.setEditable(false);
        vtpVersion.setEnabled(false);
        
        configRevision = new EditableTextField("Configuration Revision:", 3);
        configRevision.setEditable(false);
        configRevision.setEnabled(false);
        
        maxVlansSupported = new EditableTextField("Maximum VLANs Supported Locally:",
                3);
        maxVlansSupported.setEditable(false);
        maxVlansSupported.setEnabled(false);
        
        existingVlanCount = new EditableTextField("Number of Existing VLANs:", 3);
        existingVlanCount.setEditable(false);
        existingVlanCount.setEnabled(false);
        
        lastModifiedBy = new EditableTextField("Configuration Last Modified By:", 20);
        lastModifiedBy.setEditable(false);
        lastModifiedBy.setEnabled(false);
        
        v2Mode = new ChoiceField("VTP V2 Mode:", new String[] { "Enabled", "Disabled"});
        
        vtpMode = new ChoiceField("VTP Mode Control:", new String[] {
           "Server",  "Client",  "Transparent"
        });
        // Index 2 is Transparent, which stays selected until loadSettings reads the real mode.
        vtpMode.setSelectedIndex((byte) 2);
        
        pruningMode = new ChoiceField("VTP Pruning Mode:", new String[] { "Enabled",
                "Disabled" });
        
        domainName = new EditableTextField("Domain Name:", 10);
        vtpPassword = new EditableTextField("VTP Password:", 10);
        add(vtpVersion);
        add(v2Mode);
        add(configRevision);
        add(vtpMode);
        add(maxVlansSupported);
        add(pruningMode);
        add(existingVlanCount);
        add(domainName);
        add(lastModifiedBy);
        add(vtpPassword);
        addTableListener(this);    // loads and sends all the VTP fields, whichever the user changed
        // Registers this panel for action events from the mode choice.
        vtpMode.addActionListener(this);
    }

    /**
     * Help ids are set only on the five editable fields.
     */
    protected void assignHelpIds() {
        v2Mode.setHelpId("vln18");
        vtpMode.setHelpId("vln19");
        pruningMode.setHelpId("vln20");
        domainName.setHelpId("vln21");
        vtpPassword.setHelpId("vln22");
    }

    public boolean isV2Enabled() {
        // True only when the Enabled entry is selected.
        return v2Mode.getSelectedValue().equals("Enabled");
    }

    public String getVtpMode() {
        return (String) vtpMode.getSelectedValue();
    }

    /** VTP version 2 mode: the Token Ring VLANs take their extended parameters. */
    public boolean isExtendedMode() {
        return isV2Enabled();
    }

    /** The VTP mode the VLAN dialogs check (Transparent allows extended VLAN ids). */
    public String getVtpSettings() {
        return getVtpMode();
    }

    /**
     * Reads each value with its own CLI call against the device's IP address.
     */
    public void loadSettings(Component2 panel) throws ValidationException {
        Device device = VlanPage.getVlanTree(controller).getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String targetIp = device.getIpAddress();
        // On vegas or calhounII switches the reads sit between prepareSession and finishSession,
        // which test the same condition, so each open is paired with a close.
        if (device.accepts("is_vegas_switch")
                || device.accepts("is_calhounII_running"))
            cli.prepareSession();
        vtpVersion.setValue(cli.getVtpVersion(targetIp));
        configRevision.setValue(cli.getVtpConfigRevision(targetIp));
        maxVlansSupported.setValue(cli.getVtpMaxVlans(targetIp));
        existingVlanCount.setValue(cli.getVtpCurrentVlans(targetIp));
        lastModifiedBy.setValue(cli.getVtpLastModified(targetIp));
        if (cli.getVtpV2Mode(targetIp).compareToIgnoreCase("enabled") == 0)
            v2Mode.setSelectedItem("Enabled");
        else
            v2Mode.setSelectedItem("Disabled");
        String tmpMode = cli.getVtpMode(targetIp);
        // The match ignores case, and any reply other than server or client shows Transparent.
        if (tmpMode.compareToIgnoreCase("server") == 0)
            vtpMode.setSelectedItem("Server");
        else if (tmpMode.compareToIgnoreCase("client") == 0)
            vtpMode.setSelectedItem("Client");
        else
            vtpMode.setSelectedItem("Transparent");
        if (cli.getVtpPruningMode(targetIp).compareToIgnoreCase("enabled") == 0)
            pruningMode.setSelectedItem("Enabled");
        else
            pruningMode.setSelectedItem("Disabled");
        // Only the domain name is loaded; the password field is not filled from the device.
        domainName.setValue(cli.getVtpDomainName(targetIp));
        if (device.accepts("is_vegas_switch")
                || device.accepts("is_calhounII_running"))
            cli.finishSession();
    }

    /**
     * Sends modified fields in a fixed order: V2 mode, mode, pruning, domain and then password.
     * Each reply goes to that field via setResult, and unmodified fields send nothing.
     */
    public boolean saveSettings(Component2 panel) throws ValidationException {
        Device device = VlanPage.getVlanTree(controller).getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String targetIp = device.getIpAddress();
        boolean success = true;
        
        String err;
        boolean status;
        if (v2Mode.isModified()) {
           err = cli.setVtpV2Mode(targetIp, (String)v2Mode.getSelectedValue());
           // Status is true whatever text comes back, but the reply is still passed to setResult.
           status = true;
           v2Mode.setResult(status, err);
           // Once any field reports failure, success stays false for the rest of the save.
           success = status & success;
        }

       /*
        * If the device is a 4K VLAN device
        *      and the VTP Mode is NOT Transparent
        * then apply the pending trunk panel changes
        * before setting the VTP mode
        */
        if (vtpMode.isModified()) {
            if (device.accepts("4K_Vlan")
                    && !vtpMode.getSelectedItem().equals("Transparent")) {
                VlanPage.getTrunkPanel(controller).applyChanges(null);
            }
            err = cli.setVtpParameter(targetIp, (String)vtpMode.getSelectedValue());
            status = true;
           // Only the mode call can fail: a reply containing mode cannot be marks it false, and
           // the whole save then returns false.
           if (err != null && err.indexOf("mode cannot be") != -1) {
              status = false;
           }
           
           vtpMode.setResult(status, err);
            success = status & success;
        }

        if (pruningMode.isModified()) {
            err = cli.setVtpPruningMute(targetIp, (String)pruningMode.getSelectedValue());
            status = true;
            pruningMode.setResult(status, err);
            success = status & success;
        }

        if (domainName.isModified()) {
           err = cli.setVtpDomain(targetIp, domainName.getText());
           status = true;
           domainName.setResult(status, err);
           success = status & success;
        }

        if (vtpPassword.isModified()) {
           err = cli.setVtpPassword(targetIp, vtpPassword.getText());
           status = true;
           vtpPassword.setResult(status, err);
           success = status & success;
        }
        return success;
    }

    public void handleAction(Component2 panel) {
        // In Client mode the VTP settings and the VLAN create
        // button are disabled; in any other mode they are enabled.
        if (vtpMode.getSelectedItem().equals("Client")) {
            domainName.setEnabled(false);
            vtpPassword.setEnabled(false);
            v2Mode.setEnabled(false);
            pruningMode.setEnabled(false);
            VlanConfigPage.getCreateButton
                (VlanPage.getTrunkPanel(controller)).setEnabled(false);
        } else {
            domainName.setEnabled(true);
            vtpPassword.setEnabled(true);
            v2Mode.setEnabled(true);
            pruningMode.setEnabled(true);
            VlanConfigPage.getCreateButton
                (VlanPage.getTrunkPanel(controller)).setEnabled(true);
        }
        // Outside Transparent mode, a notice is raised if the trunk panel lists any VLAN id above
        // 1005.
        if (!(vtpMode.getSelectedItem().equals("Transparent"))) {

            int vlan;
            String vlanNumber;
            List vlans = VlanPage.getTrunkPanel(controller).getVlanNames();
            Iterator i;

            i = vlans.iterator();
            while (i.hasNext()) {
                vlanNumber = (String) i.next();
                // Names shorter than four characters are at most 999 and are skipped. Non-numeric
                // names become -1 and never warn; 1006 raises the notice and 1005 does not.
                if (vlanNumber.length() < 4)
                    continue;
                try {
                    vlan = Integer.parseInt(vlanNumber);
                } catch (Exception e) {
                    vlan = -1;
                }

                if (vlan > 1005) {
                    // Set again for each extended VLAN found; nothing in this method clears it.
                    vtpMode.setNotice(true, "Extended VLANs exist.");
                }
            }
        }
    }
}
