/*
 * Dialog that creates or edits one static MAC address entry in a caller's table: a MAC address, a
 * VLAN ID, an optional receiving interface and a list of destination interfaces. Device feature
 * strings decide which controls appear and which rules apply. Entering a VLAN ID refetches the
 * ports eligible for that VLAN and resets both interface controls. In modify mode, loading fills
 * the fields from the table's selected row. Saving writes a LabeledEntry back into the table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StaticAddressDialog extends ConfigPanel implements FieldValidator
{

    public StaticAddressDialog(HelpSession appcontext, Device device, ConfigTable table, ActionButton button, boolean flag, boolean flag1)
    {
        super(appcontext);
        modifying = false;
        update4 = false;
        // updating gates the VLAN-change handler; loadValues clears it while it sets the VLAN
        // itself.
        updating = true;
        switchContext = device;
        split = table;
        addressTableModel = button;
        // flag true means modify the table's selected row; false means create a new entry.
        modifying = flag;
        // VLAN IDs are capped at 1005 unless flag1 is false and the device accepts "4K_Vlan",
        // which raises the cap to 4094.
        smallVlanLimit = 1005;
        if(!flag1 && device.accepts("4K_Vlan"))
            smallVlanLimit = 4094;
    }

    public void buildComponents()
    {
        if(!modifying)
        {
            setTitle("Create Static Address");
            setHelpTopic("newstcdg");
        } else
        {
            setTitle("Modify Static Address");
            setHelpTopic("modstcdg");
        }
        BoxPanel containerpanel = new BoxPanel();
        addContent(containerpanel);
        BoxPanel containerpanel1 = new BoxPanel(2);
        containerpanel.add(containerpanel1);
        macField = new MacAddressField("MAC Address:");
        containerpanel1.add(macField);
        // Both the label and the accepted range come from smallVlanLimit, e.g. "VLAN ID [1-4094]:"
        // with a range of 1 to 4094.
        vlanField = new TextField("VLAN ID [1-" + smallVlanLimit + "]:", 1L, smallVlanLimit);
        containerpanel1.add(vlanField);
        BoxPanel containerpanel2 = new BoxPanel(false);
        inputInterface = new ChoiceField("Input Interface: ");
        containerpanel2.add(inputInterface);
        // The receiving interface control is always built, but it is shown and validated only when
        // the device accepts "MAC_Inport_Port".
        if(switchContext.accepts("MAC_Inport_Port"))
        {
            containerpanel.add(containerpanel2);
            inputInterface.setValidator((FieldValidator) this);
        }
        BoxPanel containerpanel3 = new BoxPanel(false);
        containerpanel3.setBorderTitle("Output Interfaces");
        outputInterfaces = new ListSelectionPanel("Available Intefaces", "Selected Interfaces", null, null);
        // On devices that accept "Mac_Single_Outport", the constraint limits the selection to one
        // destination interface; otherwise the list is unconstrained.
        MaxCountConstraint maxcountconstraint = new MaxCountConstraint(1, "Only one output interface allowed on the selected switch");
        if(switchContext.accepts("Mac_Single_Outport"))
        {
            outputInterfaces.setHandler(maxcountconstraint);
            containerpanel3.add(outputInterfaces);
            containerpanel.add(containerpanel3);
        } else
        {
            containerpanel3.add(outputInterfaces);
            containerpanel.add(containerpanel3);
        }
        macField.addChangeListener((ChangeListener) this);
        vlanField.setActionHandler((ActionHandler) this);
        outputInterfaces.setValidator((FieldValidator) this);
        if(!modifying)
            setModified(true);
    }

    /**
     * Checks whichever control triggered validation; other components are ignored.
     */
    public void validateField(Component2 component)
    {
        if(component == inputInterface)
        {
            // Nothing is checked without "MAC_Inport_Port". An enabled choice with no selection
            // must be filled in. Otherwise the error clears if all-input mode is supported or the
            // choice is enabled. A disabled choice, meaning the VLAN has no ports, is an error.
            if(switchContext.accepts("MAC_Inport_Port"))
                if(inputInterface.isEnabled() && inputInterface.getSelectedItem() == null)
                {
                    inputInterface.setError(true, "Please choose a receiving interface");
                } else
                {
                    if(switchContext.accepts("Mac_All_Input_Port") || inputInterface.isEnabled())
                        inputInterface.setError(false, "");
                    else
                        inputInterface.setError(true, "Cannot apply configurations since no receiving interface is selected. Please provide a new VLAN ID or click CANCEL to exit");
                    return;
                }
        } else
        if(component == outputInterfaces)
            if(!outputInterfaces.isControlsEnabled())
                outputInterfaces.setError(true, "Cannot apply configurations since no destination interface is selected. Please provide a new VLAN ID or click CANCEL to exit");
            else
            if(outputInterfaces.isControlsEnabled() && outputInterfaces.getLeftItems().size() == 0)
                outputInterfaces.setError(true, "Please select at least one destination interface");
            else
            if(switchContext.accepts("Mac_Single_Outport") && outputInterfaces.getLeftItems().size() > 1)
                outputInterfaces.setError(true, "Please select exactly one destination interface");
            else
            if(outputInterfaces.getLeftItems().contains(inputInterface.getSelectedItem()))
                outputInterfaces.setError(true, inputInterface.getSelectedItem() + " cannot be both a receiving port " + "and a destination port at the same time");
            else
                outputInterfaces.setError(false, "");
    }

    /**
     * Reacts only to the VLAN field, and only while updating is true, so loadValues can set the
     * VLAN without resetting the controls it is filling.
     */
    public void onChildAction(Component2 component)
    {
        if(component == vlanField)
        {
            if(updating)
            {
                if(vlanField.getValue() != null)
                {
                    CiscoSwitchCommands switchapi = switchContext.getCli();
                    String s = switchContext.getIpAddress();
                    new ArrayList();
                    Object obj;
                    // With VLAN filtering, the switch is asked for this VLAN's ports, and the call
                    // passes whether dynamic entries are preserved. Otherwise every port of the
                    // device is offered. A query failure is shown and leaves the controls
                    // unchanged.
                    if(switchContext.accepts("MAC_Vlan_Filtering"))
                    {
                        try
                        {
                            obj = switchapi.getPortsForVlan(s, vlanField.getValue().toString(), switchContext.accepts("Mac_Preserve_Dynamic"));
                        }
                        catch(ApiException e)
                        {
                            showMessage(e.getMessage());
                            return;
                        }
                    } else
                    {
                        obj = switchContext.getPortNames();
                    }
                    if(switchContext.accepts("MAC_Inport_Port"))
                        if(switchContext.accepts("Mac_All_Input_Port"))
                        {
                            ArrayList arraylist = new ArrayList();
                            arraylist.add("ALL");
                            inputInterface.setChoices(arraylist);
                            inputInterface.setSelectedItem("ALL");
                        } else
                        {
                            inputInterface.setChoices(((List) (obj)));
                            inputInterface.setSelectedItem(null);
                        }
                    else
                        inputInterface.setSelectedItem(null);
                    // Destinations reset to the full port list with none chosen.
                    outputInterfaces.setItems(((List) (obj)));
                    outputInterfaces.distribute(new ArrayList());
                    // An empty port list disables both controls, which validateField then reports
                    // as errors. The receiving choice also stays disabled on all-input devices.
                    boolean flag = ((List) (obj)).size() > 0;
                    inputInterface.setEnabled(flag && !switchContext.accepts("Mac_All_Input_Port"));
                    outputInterfaces.setControlsEnabled(flag);
                } else
                {
                    ArrayList arraylist1 = new ArrayList();
                    inputInterface.setChoices(arraylist1);
                    inputInterface.setSelectedItem(null);
                    outputInterfaces.setItems(arraylist1);
                    outputInterfaces.distribute(arraylist1);
                    inputInterface.setEnabled(false);
                    outputInterfaces.setControlsEnabled(false);
                }
            }
            return;
        }
    }

    /**
     * Fills the form only when called for the MAC field. In create mode it just empties and
     * disables the interface controls until a VLAN is entered.
     */
    public void loadValues(Component2 component)
    {
        CiscoSwitchCommands switchapi = null;
        String s = null;
        switchapi = switchContext.getCli();
        s = switchContext.getIpAddress();
        if(component == macField)
        {
            LabeledEntry controlspanel;
            if(modifying)
            {
                // Held false while vlanField is set below so that onChildAction skips its refetch;
                // it is restored at the end.
                updating = false;
                // Uses the table's first selected row: the label is the MAC, the value is the VLAN
                // ID, the extra is the receiving interface and the entries are the destinations.
                controlspanel = (LabeledEntry)split.getSelectedRows().get(0);
                macField.setText(controlspanel.getLabel());
                vlanField.setValue(Integer.parseInt(controlspanel.getValue()));
                new ArrayList();
                Object obj1;
                if(switchContext.accepts("MAC_Vlan_Filtering"))
                {
                    try
                    {
                        obj1 = switchapi.getPortsForVlan(s, controlspanel.getValue(), switchContext.accepts("Mac_Preserve_Dynamic"));
                    }
                    catch(ApiException e)
                    {
                        showMessage(e.getMessage());
                        return;
                    }
                } else
                {
                    obj1 = switchContext.getPortNames();
                }
                if(switchContext.accepts("MAC_Inport_Port"))
                {
                    String s1 = controlspanel.getExtra();
                    if(switchContext.accepts("Mac_All_Input_Port"))
                    {
                        ArrayList arraylist1 = new ArrayList();
                        arraylist1.add("ALL");
                        inputInterface.setChoices(arraylist1);
                    } else
                    {
                        // The row's receiving interface is added to the choices if the port query
                        // no longer lists it, so it can still be selected.
                        if(!((List) (obj1)).contains(s1))
                            ((List) (obj1)).add(s1);
                        inputInterface.setChoices(((List) (obj1)));
                    }
                    inputInterface.setSelectedItem(s1);
                } else
                {
                    inputInterface.setChoices(new ArrayList());
                    inputInterface.setSelectedItem(null);
                }
                List list = controlspanel.getEntries();
                // Likewise, each stored destination missing from the query result is appended, so
                // distribute can place all of the row's destinations.
                for(String s2 : (List<String>) list)
                {
                    if(!((List) (obj1)).contains(s2))
                        ((List) (obj1)).add(s2);
                }

                outputInterfaces.setItems(((List) (obj1)));
                outputInterfaces.distribute(list);
                updating = true;
            } else
            {
                ArrayList arraylist = new ArrayList();
                inputInterface.setChoices(arraylist);
                inputInterface.setSelectedItem(null);
                outputInterfaces.setItems(arraylist);
                outputInterfaces.distribute(arraylist);
                inputInterface.setEnabled(false);
                outputInterfaces.setControlsEnabled(false);
            }
        }
        return;
    }

    /**
     * Acts only for the MAC field and always reports success.
     */
    public boolean saveValues(Component2 component)
    {
        if(component == macField)
        {
            String s = macField.getText();
            String s1 = vlanField.getValue().toString();
            String s2 = (String)inputInterface.getSelectedItem();
            List list = outputInterfaces.getLeftItems();
            if(modifying)
            {
                LabeledEntry controlspanel = (LabeledEntry)split.getSelectedRows().get(0);
                // If the MAC, VLAN and receiving interface are unchanged, only the destination
                // list is updated in place; a row with no extra matches any interface. Any change
                // to those keys replaces the row with a new entry.
                if(controlspanel.getLabel().equals(s) && controlspanel.getValue().equals(s1) && (controlspanel.getExtra() != null ? controlspanel.getExtra().equals(s2) : true))
                {
                    controlspanel.setEntries(list);
                    split.fireRowsChanged();
                } else
                {
                    split.removeRow(controlspanel);
                    LabeledEntry controlspanel2 = new LabeledEntry(s, s1, s2, list);
                    split.addRow(controlspanel2);
                }
            } else
            {
                LabeledEntry controlspanel1 = new LabeledEntry(s, s1, s2, list);
                // In create mode, an equal row found by findRow is replaced rather than
                // duplicated; only a brand-new row enables the button passed in.
                LabeledEntry controlspanel3 = (LabeledEntry)split.findRow(controlspanel1);
                if(controlspanel3 == null)
                {
                    split.addRow(controlspanel1);
                    addressTableModel.setEnabled(true);
                } else
                {
                    split.removeRow(controlspanel3);
                    split.addRow(controlspanel1);
                }
            }
        }
        return true;
    }

    protected Device switchContext;
    private MacAddressField macField;
    private TextField vlanField;
    private ChoiceField inputInterface;
    private ListSelectionPanel outputInterfaces;
    private boolean modifying;
    private boolean update4;
    private boolean updating;
    private ConfigTable split;
    private ActionButton addressTableModel;
    private int smallVlanLimit;
}
