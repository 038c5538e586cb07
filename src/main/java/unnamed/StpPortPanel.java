/*
 * Edits port fast, path cost and priority for the STP port rows selected in a shared ConfigTable.
 * The rows keep port fast in their detail, path cost in their address and priority in their port.
 * loadValues fills each field only when every selected row agrees on it. applyChanges writes each
 * non-blank field to the rows that differ and refreshes the table once if any row changed.
 * validateTask marks priority outside 0-255 or path cost outside 1-65535 as an error.
 */
package unnamed;

import java.util.List;

public final class StpPortPanel extends BasePanel
{
    private ConfigTable ports;
    private ChoiceField portFastCombo;
    private EditableTextField pathCostField;
    private EditableTextField priorityField;
    private Device settings;
    
    /**
     * Constructor.
     */
    public StpPortPanel(final HelpSession env,
                        final Device settings,
                        final ConfigTable ports)
    {
        super(env);
        this.ports    = ports; 
        this.settings = settings;
    }
    
    /**
     * Builds the GUI contents.
     */
    public void buildLayout()
    {
        setTitle("Modify STP Port Parameters");
        setHelpId("stpport");
        
        final BoxPanel mainPanel =  new BoxPanel(2);
        mainPanel.addLabel("Port Options");
        addPanel(mainPanel);
        // Devices that accept "portfast_trunk" get an extra "Enable when Static Access" choice;
        // the blank first entry means leave unchanged.
        if(settings.accepts("portfast_trunk"))
        {
        	portFastCombo = new ChoiceField("Port Fast:",new String[] {"",
        														"Enable when Static Access",
                                               					"Enable","Disable"});
        }
        else
        {
        	portFastCombo = new ChoiceField("Port Fast:",new String[] {"","Enable","Disable"});
        }
        pathCostField = new EditableTextField("Path Cost (1-65535):",10);
        priorityField = new EditableTextField("Priority (0-255):",10);
        
        mainPanel.addComponent(portFastCombo);
        mainPanel.addComponent(pathCostField);
        mainPanel.addComponent(priorityField);

        /**
         * Listen for changes in the input fields.
         */
        pathCostField.addTaskListener(this);
        priorityField.addTaskListener(this);
        pathCostField.addTableListener(this);
        priorityField.addTableListener(this);
        portFastCombo.addChangeListener(this);
    }
    
    
    /**
     * Flags the given field when its value is out of range.
     */
    public void validateTask(final Component2 comp)
    {
        // Only the field that triggered the event is checked, and this method only sets the error
        // state; it does not clear it.
        if (comp.equals(priorityField))
        {
            if (!isInRange(priorityField.getInputText(),0,255))
            {
                priorityField.setErrorState(true,"Please specify a port priority between 0 - 255.");
            }
        }
        else if (comp.equals(pathCostField))
        {
            if (!isInRange(pathCostField.getInputText(),1,65535))
            {
                pathCostField.setErrorState(true,"Please specify a path cost between 1 - 65535.");
            }
        }
    }
    
    /**
     * Validates whether the provided integer is in this range (inclusive).
     */
    private static boolean isInRange(final String value,final int minRange,final int maxRange)
    {
        // Example: "256" against 0-255 is false; "abc" or an empty string fails parsing and is
        // also false.
        try
        {
            final int intValue = Integer.parseInt(value);
            
            if (intValue < minRange || intValue > maxRange)
            {
                return false;
            }
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Loads data referenced by this panel.
     */
    public void loadValues(Component2 updatedComp)
        throws LoadException
    {
        String portFastStr = null;
        String pathCostStr = null;
        String prioStr     = null;
        boolean bPFConflict  = false;
        boolean bCostConflict = false;
        boolean bPrioConflict = false;
        
        // Each value is tracked separately, and comparison for a value stops at its first
        // conflict; for example, details Enabled then Disabled leave the port fast combo
        // untouched.
        for(StpPortRow row : (List<StpPortRow>)ports.getSelectedRows())
        {
            if (!bPFConflict)
            {
                if (portFastStr == null)
                {
                    portFastStr = row.getDetail();
                }
                else
                {
                    bPFConflict = !portFastStr.equals(row.getDetail());
                }
            }
            if (!bCostConflict)
            {
                if (pathCostStr == null)
                {
                    pathCostStr = row.getAddress();
                }
                else
                {
                    bCostConflict = !pathCostStr.equals(row.getAddress());
                }
            }
            if (!bPrioConflict)
            {
                if (prioStr == null)
                {
                    prioStr = row.getPort();
                }
                else
                {
                    bPrioConflict = !prioStr.equals(row.getPort());
                }
            }
        }

        if (!bPFConflict)
        {
        	// "Enabled" maps to Enable, any detail containing "Static Access" maps to that option,
        	// and anything else maps to Disable.
        	if(portFastStr.equals("Enabled"))
        	{
				portFastCombo.setValue("Enable");
			}
			else if (portFastStr.indexOf("Static Access") != -1)
			{
				portFastCombo.setValue("Enable when Static Access");
			}
			else
			{
				portFastCombo.setValue("Disable");
			}
        }
        if (!bCostConflict)
        {
            pathCostField.setText(pathCostStr);
        }
        if (!bPrioConflict)
        {
            priorityField.setText(prioStr);
        }
    }

    /**
     * Applies the changes to the table data.
     */
    public boolean applyChanges(Component2 updatedComp)
        throws LoadException
    {
        boolean modified = false;
        
        final String portFastStr = (String)portFastCombo.getValue();
        final String pathCostStr = pathCostField.getText();
        final String prioStr     = priorityField.getText();

        for(StpPortRow row : (List<StpPortRow>)ports.getSelectedRows())
        {
            if (!portFastStr.equals("") && !portFastStr.equals(row.getDetail()))
            {
                // Plain labels get a "d" suffix to match the stored form: "Enable" becomes
                // "Enabled" and "Disable" becomes "Disabled", while "Enable when Static Access"
                // contains "Access" and is kept as it is.
                String newDetail = portFastStr;
                if (portFastStr.indexOf("Access") == -1)
                	newDetail += "d";
                 
                row.setDetail(newDetail);
                modified = true;
           }
            // A blank field leaves every row unchanged; the values are not range-checked here.
            if (!pathCostStr.equals("") && !pathCostStr.equals(row.getAddress()))
            {
                row.setAddress(pathCostStr);
                modified = true;
            }
            if (!prioStr.equals("") && !prioStr.equals(row.getPort()))
            {
                row.setPort(prioStr);
                modified = true;
            }
        }
        // The table is refreshed only when at least one row changed.
        if (modified)
        {
            ports.refreshTable();
        }
        return true;
    }
}
