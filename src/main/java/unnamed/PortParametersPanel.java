/*
 * Shows and edits the spanning-tree BPDU guard switch and a per-VLAN table of port parameters for
 * the device chosen in the owning StpPanel. buildLayout creates a checkbox, a VLAN chooser, the
 * port table and a Modify button, and registers this panel as their listener. refreshFields loads
 * one component at a time, either from the device's CiscoSwitchCommands or from the VLAN names,
 * enabled flags, port list and ready flag that the owner holds. applyChanges sends the BPDU guard
 * value and each edited table row back to the device. The table depends on the chooser, because
 * the table rows come from the VLAN it has selected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** 
 * Presents the BPDU Guard setting and the port specific state,
 * root cost, path cost, priority, and PortFast.
 */
final class PortParametersPanel extends BasePanel {

    // provider for the entire STP panel
	private final StpPanel owner;

	/** Checkbox for enabling or disabling BPDU guard. */
    private ColumnLayout bpduGuardCheckbox;
    
    /** Table of port parameters. */
    private ConfigTable portTable;
    
    /* Chooser for selecting which VLAN to display. */
    private ChoiceField portSelector;
    
    /** Button for modifying the remaining attributes of a port. */
    private ActionButton modifyButton;
	    
    /**
     * Creates a new instance.
     * @param stpPanel provider that contains global data for the STP panel.
     * @param helpSession context in which to display help.
     */
    private PortParametersPanel( final StpPanel stpPanel, final HelpSession helpSession) {
        super(helpSession);
        owner = stpPanel;
    }

    /**
     * The third argument is never read; this constructor only delegates to the private one.
     */
    PortParametersPanel(final StpPanel stpPanel, final HelpSession helpSession, final UnusedStub unused) {
        this(stpPanel, helpSession);
    }

    public void buildLayout() {
        setTitle("Port Parameters");

        final BoxPanel vlanIdBox = new BoxPanel();
        vlanIdBox.setBorderTitle("VLAN ID");

        bpduGuardCheckbox = new ColumnLayout("Enable BPDU Guard");
        // The column order matches the StpPortRow setters used in refreshFields: name, state, root
        // cost, PortFast, path cost, priority.
        portTable = new ConfigTable(
        new String[] { "Port", "State", "Root Cost", "Port Fast", "Path Cost", "Priority"
        });
        portTable.setVisibleRowCount(4);
        portTable.setSortColumn(3);
        modifyButton = new ActionButton("Modify");
        modifyButton.setEnabled(false);
        
        addComponent(bpduGuardCheckbox);
        addComponent(vlanIdBox);
        addComponent(portTable);
        addComponent(modifyButton);
        modifyButton.setAlignment(3);

        portSelector = new ChoiceField();
        portSelector.setEditable(false);
        portSelector.setColumns(1);

        vlanIdBox.add(portSelector);

        portSelector.addActionListener(this);
        portTable.addActionListener(this);
        modifyButton.addActionListener(this);
        bpduGuardCheckbox.addTableListener(this);
        portSelector.addTableListener(this);
        portTable.addTableListener(this);
    }
    
    public void onAction(final Component2 comp) {
        if (comp.equals(portSelector)) {
            // force the table to fetch again
            portTable.refresh();
            
        }
        else if (comp.equals(modifyButton)) {
        	// Opens the port dialog for the device currently chosen in the owner, handing it the
        	// port table.
        	final Device device = StpPanel.getDeviceSelection(owner).getDevice();
			showDialog(new StpPortPanel(super.helpSession, device, portTable));
		}    
    }

    public void onSelectionChanged(final Component2 comp) {
        if (comp.equals(portTable)) {
            // Modify stays enabled only while table rows are selected, matching its disabled start
            // in buildLayout.
            modifyButton.setEnabled(!portTable.isSelectionEmpty());
            
            
        }
    }
    
    public void refreshFields(final Component2 comp)
        throws ValidationException
    {
        final Device device = StpPanel.getDeviceSelection(owner).getDevice();
		final CiscoSwitchCommands session = device.getCommands();
		final String name = device.getIpAddress();

		// Each refresh first resets the checkbox status to success, before any branch can set an
		// error on it.
		bpduGuardCheckbox.setStatus(true, null);
		
        // The device did not accept the VLAN query
		if (StpPanel.getVlanNames(owner)[0].indexOf("Invalid input") != -1) {
		    
			// This branch runs when the first VLAN name holds the device's Invalid input reply, so
			// the owner's VLAN name array must have at least one entry. The checkbox appears only
			// if the device has one of the three properties. The method then returns before any
			// per-component load and before the port labels are set.
			if (!device.hasProperty("is_vegas_switch") &&
				    !device.hasProperty("is_calhounII_running") &&
				    !device.hasProperty("STP_bpdu_guard"))
			{
				bpduGuardCheckbox.setVisible(false);
			}
			else
			{
				bpduGuardCheckbox.setVisible(true);
			}

			// The notice is shown once: clearing the pending flag means later refreshes only set
			// the checkbox visibility here.
			if (StpPanel.isReadOnlyNoticePending(owner))
			{
				StpPanel.setReady(owner, true);
				portTable.setRows(new ArrayList());
				bpduGuardCheckbox.setStatus(false, "Not Supported in Read-Only mode.");
				portSelector.setStatus(false, "Not Supported in Read-Only mode.");
				StpPanel.setReadOnlyNoticePending(owner, false);
			}
			return;
		}

        if (comp.equals(bpduGuardCheckbox)) {
            // get the current status on global BPDU
            if (!device.hasProperty("is_vegas_switch") &&
                    !device.hasProperty("is_calhounII_running") &&
                    !device.hasProperty("STP_bpdu_guard"))
            {
                bpduGuardCheckbox.setVisible(false);
            }
            else
            {
                bpduGuardCheckbox.setVisible(true);
                // Setting both the original and the current value from the device makes the
                // checkbox start out matching the device.
                bpduGuardCheckbox.setOriginalValue(session.isBpduGuardEnabled(name));
                bpduGuardCheckbox.setValue(bpduGuardCheckbox.getOriginalValue());
            }
        } // if bpduguard
        else if (comp.equals(portSelector)) {
        		// Keeps the names whose flag at the same index is true. For example, names 1, 10,
        		// 20 with flags true, false, true give 1 and 20, and 1 is selected.
        		final List enabledVlans = new ArrayList();
                for (int i = 0; i < StpPanel.getVlanNames(owner).length; i++)
                {
                    if (StpPanel.getVlanEnabled(owner)[i]==true)
                    {
                        enabledVlans.add(StpPanel.getVlanNames(owner)[i]);
                    }
                }    
                
                if(enabledVlans.size()>0)
                {
	                portSelector.setItems(enabledVlans);
	                portSelector.setInitialItem(enabledVlans.get(0));
	                portSelector.setCurrentItem(enabledVlans.get(0));
                }
                else
                {
                    // With no enabled VLAN, a single empty item is offered; the table branch
                    // treats an empty ID as a request for an empty table.
                    enabledVlans.add("");
                    portSelector.setItems(enabledVlans);
    	            portSelector.setInitialItem("");
                }
                
            
        } 
        else if (comp.equals(portTable)) {
            String vlanId = (String)portSelector.getCurrentItem();
            
            //If the table is selected before any VLAN has been selected
            if (vlanId == null)
            {
                // Falls back to the initial item when the table refreshes before the user has
                // picked a VLAN.
                vlanId = (String)portSelector.getInitialItem();
            }
            
            if (vlanId.equals(""))
            {
                portTable.setRows(Collections.EMPTY_LIST);
                return;
            }
            
            SpanningTree stpVlanDetail;
            
            // Once the owner is ready, the detail comes from its cached port list; otherwise the
            // device is queried and the detail goes through updatePortfastStatus before rows are
            // built from it.
            if (StpPanel.isReady(owner)) {
				stpVlanDetail = 
				    StpPanel.findPortByName(owner, vlanId, StpPanel.getPortList(owner));
			} 
            else {
				stpVlanDetail = session.getStpVlanDetail(name, vlanId);
				
			    session.updatePortfastStatus(name, stpVlanDetail);
			}
            
            final List rows = new ArrayList();
			final List returnedItems = stpVlanDetail.ports;
            if (returnedItems == null)
            {
                portTable.setRows(Collections.EMPTY_LIST);
                return;
            }
            
			for (int i = 0; i < returnedItems.size(); ++i) {
				final Item item = (Item)returnedItems.get(i);
				final StpPortRow row = new StpPortRow();
                // The Item fields are mapped by position onto the columns: type holds root cost,
                // label PortFast, value path cost and unit priority.
                row.setPortName(item.name);
                row.setState(item.description);
                row.setRootCost(item.type);
                row.setPortFast(item.label);
                row.setCost(item.value);
                row.setPriority(item.unit);
				rows.add(row);
			} // for each item
            portTable.setRows(rows);
		} // for port
        
        // Reached after every branch that did not return early, so it also runs on checkbox and
        // chooser refreshes.
        portTable.setColumnData(0, StpPanel.getPortLabels(owner).namesOf(device));
    } // refreshFields()

    public boolean applyChanges(Component2 comp)
        throws ValidationException
    {
        // Nothing is sent unless the checkbox or the table reports a change; otherwise the method
        // simply returns true.
        if (bpduGuardCheckbox.isModified() || portTable.isModified()) {
			final Device device = StpPanel.getDeviceSelection(owner).getDevice();
			final CiscoSwitchCommands session = device.getCommands();
			final String name = device.getIpAddress();

			boolean result = true;
			if (bpduGuardCheckbox.isModified()) {
			    final String bpduGuardValue = session.setBpduGuard(name, bpduGuardCheckbox.isChecked());
			    result = isSuccess(bpduGuardValue);
			    bpduGuardCheckbox.setStatus(result, null);
			} // global bpduGuard

			// Cost and priority are set per VLAN using the selected ID, while PortFast is set per
			// port with no VLAN argument.
			final String vlanId = (String)portSelector.getValue();
			
			final Iterator setList = portTable.getChangedRows().iterator();
			while (setList.hasNext()) {
			    // Each changed row pairs the row as loaded (first) with the row as edited
			    // (second), and only fields that differ are sent.
			    final ObjectPair row = (ObjectPair)setList.next();
			    final StpPortRow startValue = (StpPortRow)row.first;
				final StpPortRow endValue = (StpPortRow)row.second;

				boolean rowResult = true;
				final String endEnabled = endValue.getPortFast();
				// On devices with the portfast_trunk property, Enabled is sent as Trunk; any other
				// value, such as Disabled, is sent unchanged.
				if (!endEnabled.equals(startValue.getPortFast())) {
				    //This entry has been edited 
				    if( device.hasProperty("portfast_trunk") && 
                        endEnabled.equals("Enabled") )
                    {
                        //Trunk
				        session.setPortfast(name, endValue.getPortId(), "Trunk");
				    }
				    else
				    {
				        session.setPortfast(name, endValue.getPortId(), endEnabled);
				    }
				}

				final String endRoot = endValue.getCost();
				if (!endRoot.equals(startValue.getCost())) {
				    //This entry has been edited 
					session.setPortCost(name, endValue.getPortId(), vlanId, endRoot);
				}

				final String endPriority= endValue.getPriority();
				if (!endPriority.equals(startValue.getPriority())) {
				    //This entry has been edited 
                    session.setPortPriority(name, endValue.getPortId(), vlanId, endPriority);
				}
                portTable.setRowStatus(row, rowResult, null);
				result &= rowResult;
			} // set

			// The table status follows result, which holds the BPDU guard outcome ANDed with every
			// row result.
			portTable.setStatus(result, null);
			return result;
		} // bpdu guard or stp values
            
        return true;
    } // applyChanges()

} // PortParametersPanel class
