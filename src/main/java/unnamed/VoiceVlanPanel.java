/*
 * Edits voice VLAN, VLAN mode, port fast and appliance trust for MacEntryRow rows selected in a
 * shared ConfigTable. Each row keeps these in its VLAN id, input interface, mode and output
 * interface. buildLayout creates three field groups. loadValues adds the device's VLANs, fetched
 * through its CLI, and fills the fields from a single selected row, or blanks them for several.
 * handleAction keeps dependent fields consistent as choices change. applyChanges copies each
 * modified field to every selected row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceVlanPanel extends BasePanel
{
    private Device settings;
    private ConfigTable ports;

    private BoxPanel voiceVlanPanel;
    private ValueHolder vlanIdField;
    private ChoiceField voiceVlanCombo;

    private BoxPanel portSettingsPanel;
    private ChoiceField vlanModeCombo;
    private ChoiceField portFastCombo;

    private BoxPanel trustPanel;
    private SpinnerField cosField;
    private ChoiceField trustCombo;
 
    /**
     * Upper bound for a new VLAN id: 1001 by default and 4094 when the device accepts "4K_Vlan";
     * it is set once in the constructor.
     */
    private int maxVlan;

    private static AbstractLogger logger = AbstractLogger.getLogger(1);
    public void setLogLevel()
    {
        // The logger is static, so this swaps it for every instance of the panel.
        logger =  AbstractLogger.getLogger(2);
    }
 
    public VoiceVlanPanel(HelpSession env, Device settings, ConfigTable tbl)
    {
        super(env);
        this.settings = settings;
        ports = tbl;
		maxVlan = 1001;
        if (settings.accepts("4K_Vlan"))
   			maxVlan = 4094;
    }

    public void buildLayout()
    {
        setHelpId("vvlanmod");
        setColumns(3);

        // The title carries the MAC address only when exactly one row is selected; each selected
        // row must be a MacEntryRow.
        List rows = ports.getSelectedRows();
	    if (rows.size() == 1)
	    {
    		MacEntryRow mer = (MacEntryRow)rows.get(0);
		    setTitle("Modify Voice VLAN - " + mer.getMacAddress());
        }
        else
        {
	        setTitle("Modify Voice VLAN");
        }

	    voiceVlanPanel = new BoxPanel(2);
	    voiceVlanPanel.addLabel("Voice VLAN");
	    vlanIdField = new ValueHolder("[1-" + maxVlan + "]:", 1, maxVlan);
	    // Fixed choices; loadValues appends the VLAN ids reported by the device.
	    voiceVlanCombo = new ChoiceField("Voice VLAN:", new String[] {"New VLAN ID", "Native VLAN", "None", "Untagged"});
	    voiceVlanCombo.addActionListener(this);
	    voiceVlanPanel.addComponent(voiceVlanCombo);
	    voiceVlanPanel.addComponent(vlanIdField);

	    portSettingsPanel = new BoxPanel(2);
	    portSettingsPanel.addLabel("Port Settings");
	    vlanModeCombo = new ChoiceField("VLAN Mode:", new String[] {"", "Static Access", "802.1Q Trunk", "ISL Trunk"});
	    vlanModeCombo.addActionListener(this);
	    portSettingsPanel.addComponent(vlanModeCombo);
	    if (settings.accepts("portfast_trunk"))
	    {
	    	portFastCombo = new ChoiceField("Port Fast:", new String[] {"Enable when Static Access", "Enable", "Disable"});
	    }
	    else 
	    {
	    	portFastCombo = new ChoiceField("Port Fast:", new String[] {"Enable", "Disable"});
	    }
	    portSettingsPanel.addActionListener(this);
	    portSettingsPanel.addComponent(portFastCombo);

	    trustPanel = new BoxPanel(3);
	    trustPanel.addLabel("Appliance Trust");
	    cosField = new SpinnerField("", 1, 0, 7);
	    cosField.setEditable(false);
	    trustCombo = new ChoiceField("Appliance Trust:", new String[] {"CoS", "None", "Trust"});
	    trustCombo.addActionListener(this);
	    trustPanel.addComponent(trustCombo);
	    trustPanel.addComponent(cosField);
	    String stype = settings.getTypeName();
	    // CoS trust is only offered on these models or with multi access support
	    if (stype.indexOf("C3524-PWR-XL") == -1 && stype.indexOf("C3548-XL") == -1
	        && !settings.accepts("multi_access"))
	    {
	    	trustCombo.removeItem("CoS");
	    }

	    addPanel(voiceVlanPanel);
	    addPanel(portSettingsPanel);
	    addPanel(trustPanel);

        voiceVlanPanel.setEnabled(true);
        portSettingsPanel.setEnabled(true);
        trustPanel.setEnabled(true);

        addChangeListener(this);
        addActionListener(this);
    }

    protected void refreshPanels()
    {
        voiceVlanPanel.setId("vvln3");
        portSettingsPanel.setId("vvln4");
        trustPanel.setId("vvln5");
    }

    public void handleAction(Component2 source)
    {
		if (source == voiceVlanCombo)
		{
            String str = (String) voiceVlanCombo.getValue();
            // "New VLAN ID" enables the id field; any other choice clears its value and error
            // state and disables it.
            if (str.equals("New VLAN ID"))
            {
                vlanIdField.setEnabled(true);
            }
            else
            {
                if (vlanIdField.isSet())
                {
                	vlanIdField.setErrorState(false, null);
                	vlanIdField.setValue((Long) null);
                }
                vlanIdField.setEnabled(false);
            }
            // On multi-access devices, the trunk modes and the blank entry are removed from the
            // VLAN mode choices.
            if (settings.accepts("multi_access"))
            {
                vlanModeCombo.removeItem("ISL Trunk");
                vlanModeCombo.removeItem("802.1Q Trunk");
                vlanModeCombo.removeItem("");
            }
            else if (str.equals("Untagged") || str.equals("None"))
            {
                vlanModeCombo.setEnabled(true);
                // Untagged or None leave the VLAN mode open to the user, and the "ISL Trunk" entry
                // is removed or added back depending on the device type, the choice and the
                // selected index.
                if ((settings instanceof CommandSwitch)
                    || !str.equals("None"))
                {
                    if (vlanModeCombo.getSelectedIndex() == 4)
                    {
                        vlanModeCombo.removeItem("ISL Trunk");
                    }
                }
                else
                {
                    if (vlanModeCombo.getSelectedIndex() == 3)
                    {
                        vlanModeCombo.addItem("ISL Trunk");
                    }
                    vlanModeCombo.setSelectedItem(vlanModeCombo.getText());
                }
            }
            else
            {
                // A tagged voice VLAN forces a trunk mode
                if (str.equals(""))
                {
                    vlanModeCombo.setSelectedItem(vlanModeCombo.getText());
                }
                else
                {
                    // A specific or native voice VLAN selects 802.1Q Trunk and locks the mode
                    // combo; a blank choice reselects the combo's current text.
                    vlanModeCombo.setSelectedItem("802.1Q Trunk");
                }
                vlanModeCombo.setEnabled(false);
            }
            // None forces the trust to None and locks it; moving away from None unlocks trust
            // again and reselects its current text.
            if (str.equals("None"))
            {
                trustCombo.setSelectedItem("None");
                trustCombo.setEnabled(false);
            }
            else if (!trustCombo.isEnabled())
            {
                trustCombo.setEnabled(true);
                trustCombo.setSelectedItem(trustCombo.getText());
            }
        }
        else if (source == trustCombo)
        {
			// The CoS spinner is usable only while CoS is the chosen trust.
			cosField.setEnabled(trustCombo.getValue().equals("CoS"));
        }
	}

    public void loadValues(Component2 comp)
    {
        List rows = ports.getSelectedRows();
        CiscoSwitchCommands cli = settings.getCli();
        String sip = settings.getIpAddress();
		List vlans = new ArrayList();
		List vl = null;

		// Any exception from the VLAN query is discarded and leaves vl null, so no device VLANs
		// are added, and any numeric voice VLAN is later treated as new.
		try
		{
            vl = cli.getVlans(sip);
        }
     	catch (Exception e) {}
        if (vl != null)
        {
            for (Iterator i = vl.iterator(); i.hasNext();)
            {
                VlanInfo nf = (VlanInfo) i.next();
                // The id goes both into the list used for membership checks below and into the
                // combo.
                vlans.add(nf.vlanId);
                voiceVlanCombo.addItem(nf.vlanId);
            }
        }

        if (rows.size() == 1)
	    {
    		MacEntryRow mer = (MacEntryRow)rows.get(0);
    		String mac = mer.getMacAddress();
    		String voicevlan = mer.getVlanId();
    		String vlanmode = mer.getInputInterface();
            String trust = mer.getOutputInterface();
            String fs = mer.getMode();

            int idx;
            // A numeric VLAN the device lists is selected directly; a numeric one it does not
            // list, such as "150", goes into the id field with "New VLAN ID"; a non-numeric value
            // is selected in the combo as text.
            try
            {
                idx = Integer.parseInt(voicevlan);
                if (vlans.contains(voicevlan))
                {
                    vlanIdField.setValue((Long) null);
                    vlanIdField.setEnabled(false);
	                voiceVlanCombo.setValue(voicevlan);
                }
                else
            	{
                	vlanIdField.setValue(idx);
                	vlanIdField.setEnabled(true);
	          	    voiceVlanCombo.setValue("New VLAN ID");
            	}
            }
            catch (Exception ee)
            {
                vlanIdField.setValue((Long) null);
                vlanIdField.setEnabled(false);
                voiceVlanCombo.setValue(voicevlan);
            }
            // Any mode other than the three known ones is shown as blank.
            if (!vlanmode.equals("Static Access") && !vlanmode.equals("802.1Q Trunk")
                && !vlanmode.equals("ISL Trunk")) 
            	vlanmode = "";
            vlanModeCombo.setValue(vlanmode);
            if (fs.equals("Not Available"))
            {
            	// A "Not Available" state is added as a choice, selected and locked.
            	portFastCombo.addItem("Not Available");
            	portFastCombo.setValue("Not Available");
            	portFastCombo.setEnabled(false);
			}
			else if (fs.equals("Enabled"))
			{
				portFastCombo.setValue("Enable");
			}
			else if (fs.indexOf("Static Access") != -1)
			{
				portFastCombo.setValue("Enable when Static Access");
			}
			else
			{
				portFastCombo.setValue("Disable");
			}
            try
            {
                // A numeric trust is a CoS value: on CoS-capable devices it loads the spinner and
                // selects CoS, and otherwise a blank choice is added and selected. A non-numeric
                // trust is selected as text, with the spinner set to 0 and disabled.
                idx = Integer.parseInt(trust);
                String stype = settings.getTypeName();
                if (stype.indexOf("C3524-PWR-XL") != -1 || stype.indexOf("C3548-XL") != -1
                    || settings.accepts("multi_access"))
                {
                    cosField.setValueLong(idx);
                    cosField.setEnabled(true);
                    trustCombo.setValue("CoS");
                }
                else
                {
                    trustCombo.addItem("");
                    trustCombo.setValue("");
                    cosField.setEnabled(false);
                }
            }
            catch (Exception ee)
            {
                cosField.setValueLong(0);
                cosField.setEnabled(false);
                trustCombo.setValue(trust);
            }
        }
        else
        {
	        // With several rows selected, blank choices are added and selected, so nothing is
	        // written unless the user picks a value.
	        vlanIdField.setValue((Long) null);
	        vlanIdField.setEnabled(false);
	        voiceVlanCombo.addItem("");
	        voiceVlanCombo.setValue("");
	        vlanModeCombo.setValue("");
	        portFastCombo.addItem("");
	        portFastCombo.setValue("");
	        trustCombo.addItem("");
	        trustCombo.setValue("");
	        cosField.setValueLong(0);
	        cosField.setEnabled(false);
    	}
    }

    public boolean applyChanges(Component2 comp)
    {
		Iterator i = ports.getSelectedRows().iterator();
		boolean modded = false;
        String voicevlan = ""; 
        String vlanmode = "";
        String fs = "";
        String trust = "";

        // A change to the combo takes precedence over an edit of the id field; "New VLAN ID" with
        // an empty id field gives "", so no VLAN is written.
        if (voiceVlanCombo.isModified())
        {
        	modded = true;
        	voicevlan = (String)voiceVlanCombo.getValue();
			if (voicevlan.equals("New VLAN ID"))
        		voicevlan = vlanIdField.getValue() == null ? "" : vlanIdField.getValue().toString();
        }
        else if (vlanIdField.isEdited() && vlanIdField.isModified())
        {
        	modded              = true;
            voicevlan = vlanIdField.getValue() == null ? "" : vlanIdField.getValue().toString();
        }
        if (vlanModeCombo.isModified())
        {
            modded   = true;
    		vlanmode = (String) vlanModeCombo.getValue();
        }
        if (portFastCombo.isModified())
        {
        	modded      = true;
			fs = (String)portFastCombo.getValue();
			// Same suffix rule as the stored form: "Enable" becomes "Enabled", while choices
			// containing "Access" are kept as they are.
			if (fs.indexOf("Access") == -1)
				fs += "d";
        }
        if (trustCombo.isModified())
        {
        	modded              = true;
            trust = (String) trustCombo.getValue();
			if (trust.equalsIgnoreCase("CoS"))
			{
    	        // CoS is stored as the spinner number, for example "5", which loadValues later
    	        // parses back as a CoS value.
    	        trust = String.valueOf(cosField.getParsedValue());
			}
        }
        else if (cosField.isEdited() && cosField.isModified())
        {
        	modded              = true;
            trust = String.valueOf(cosField.getParsedValue());
        }

        // An empty string means the field was not modified; the same values are applied to every
        // selected row.
        while (i.hasNext())
        {
    		MacEntryRow mer = (MacEntryRow)i.next();
    		if (!voicevlan.equals(""))
            	mer.setVlanId(voicevlan);
            if (!vlanmode.equals(""))
				mer.setInputInterface(vlanmode);
    		if (!fs.equals(""))
           		mer.setMode(fs);
            if (!trust.equals(""))
            	mer.setOutputInterface(trust);
        }
        if (modded)
	        ports.fireRowsUpdated(0, ports.getRowCount() - 1);
	    return true;	
    }
}
