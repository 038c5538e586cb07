/*
 * Lets the user set root guard on the ports selected in a shared ConfigTable. buildLayout creates
 * the combo that loadValues and applyChanges use, so it must run first. The combo labels "Enable"
 * and "Disable" map to the stored values "Enabled" and "Disabled". loadValues preselects a label
 * only when every selected row agrees, and applyChanges writes the chosen state back to the rows
 * and refreshes the table.
 */
package unnamed;

import java.util.List;

public final class RootGuardPanel extends BasePanel
{
    private ConfigTable ports;
    private Device settings;
    private ChoiceField rootGuardCombo;
    
    /**
     * Constructor.
     */
    public RootGuardPanel(final HelpSession env, final ConfigTable ports)
    {
        super(env);
        this.settings = settings;
        this.ports    = ports; 
    }
    
    /**
     * Builds the GUI contents.
     */
    public void buildLayout()
    {
        setTitle("Modify Root Guard");
        setHelpId("stpmdrt");

        final BoxPanel mainPanel =  new BoxPanel(2);
        mainPanel.addLabel("Root Guard Status");
        addPanel(mainPanel);
        
        rootGuardCombo = new ChoiceField("Root Guard: ",new String[] {"","Enable","Disable"});
        mainPanel.addComponent(rootGuardCombo);
        
        rootGuardCombo.addChangeListener(this);
    }
    
    /**
     * Loads data referenced by this panel.
     */
    public void loadValues(Component2 updatedComp)
        throws LoadException
    {
        String rgState = null;

        // Any disagreement resets the state to null and stops the scan; for example, rows Enabled,
        // Enabled, Disabled leave the combo at its blank entry.
        for(StringPairRow row : (List<StringPairRow>)ports.getSelectedRows())
        {
            if (rgState == null)
            {
                rgState = row.getValue();
            }
            else if (!rgState.equals(row.getValue()))
            {
                rgState = null;
                break;
            }
        }
        
        if (rgState != null)
        {
            // Any stored value other than "Enabled" is shown as Disable.
            rootGuardCombo.setValue(rgState.equals("Enabled") ? "Enable" : "Disable");
        }
    }

    /**
     * Applies the changes to the table data.
     */
    public boolean applyChanges(Component2 updatedComp)
        throws LoadException
    {
        // The blank first entry means no choice, so nothing is written.
        final String rgState = (String)rootGuardCombo.getValue();
        
        // Ignore empty state and change only if requested.
        if (!rgState.equals("") && rootGuardCombo.isModified())
        {
            // Convert literal into the value stored in the store.
            final String stateStr = rgState.equals("Enable") ? "Enabled" : "Disabled";
            
            for(StringPairRow row : (List<StringPairRow>)ports.getSelectedRows())
            {
                if (!stateStr.equals(row.getValue()))
                {
                    row.setValue(stateStr);
                }
            }
            // Refreshed once, after all selected rows have been updated.
            ports.refreshTable();
        }
        
        return true;
    }
}
