/*
 * Shows VMPS settings for the owner's active device and pushes retry and reconfirm changes to
 * devices. buildLayout must run first, since it creates the fields that loadValues and
 * applyChanges use, including the two server fields stored on the owner. loadValues reads each
 * setting through the active device's CLI and shows either the text or a not-supported status when
 * the response contains Invalid input. applyChanges sends selected values to each eligible device
 * and reports success per field.
 */
package unnamed;

class VmpsConfigPanel extends BasePanel {
    
    // Owning panel
    private final VmpsPanel owner;
    
    // Configuration Fields
    private EditableTextField queryVersionField;
    /**
     * Number of retries, bounded 1 to 10; its value is sent to devices only when selected.
     */
    private ValueHolder retriesField;
    /**
     * Reconfirmation interval, bounded 1 to 120.
     */
    private ValueHolder reconfirmField;
    
    // Status Area
    private StatusArea statusTable;
    private ActionButton refreshButton;
    
    /***************************************************************************
     * Constructor
     **************************************************************************/
    
    public VmpsConfigPanel(VmpsPanel owner, HelpSession menuHelp) {
        super(menuHelp);
        this.owner = owner;
    }
    
    // Build current panel
    public void buildLayout() {
        // Title
        setTitle("VMPS Info");
        // Containers
        BoxPanel configPane = new BoxPanel(2);
        BoxPanel statusPane = new BoxPanel();
        statusPane.setTitle("Reconfiguration Status");
        statusPane.setBordered(true);
        // Add to parent
        add(configPane);
        add(statusPane);
        
        // query version is displayed but not modifiable
        queryVersionField = new EditableTextField("VLAN Query Protocol Version:", 4);
        // Disabled as well as read-only, so it only displays the version read by loadValues.
        queryVersionField.setEditable(false);
        queryVersionField.setEnabled(false);
        
        // VMPS server fields
        owner.setFallbackField(new ReadOnlyField("Current VMPS:"));
        // Stored on the owner rather than here; loadValues later fills them through the owner's
        // getters.
        owner.getFallbackField().setEditable(false);
        owner.getFallbackField().setEnabled(false);
        owner.setVmpsServerField(new ReadOnlyField("Primary VMPS:"));
        owner.getVmpsServerField().setEditable(false);
        owner.getVmpsServerField().setEnabled(false);
        
        // Configuration Fields
        retriesField = new ValueHolder("Number of Retries:[1-10]", 1L, 10L);
        // The bounds passed match the ranges shown in the labels.
        reconfirmField = new ValueHolder("Reconfirmation Interval:[1-120]", 1L, 120L);
        
        // Configuration Panel
        configPane.add(queryVersionField);
        configPane.add(owner.getFallbackField());
        configPane.add(owner.getVmpsServerField());
        configPane.add(this.retriesField);
        configPane.add(this.reconfirmField);
        
        // status table
        this.statusTable = new StatusArea();
        // Read-only and disabled; loadValues fills it with the reconfirm status text.
        this.statusTable.setSize(400, 40);
        this.statusTable.setEditable(false);
        this.statusTable.setEnabled(false);
        
        // refresh button
        this.refreshButton = new ActionButton("Refresh");
        
        // Status Panel
        statusPane.add(this.statusTable);
        
        // listeners
        this.refreshButton.addActionListener(this);
        addTableListener(this);    // reads and sends both values, whichever the user changed
    }
    
    /** Get the latest vmps configuration info */
    public void loadValues(Component2 a_source) throws DeviceException {
        // Uses the entry at the owner's active index, so that index must lie within the entries
        // array.
        Device t_device = owner.getVmpsEntries()[owner.getActiveEntryIndex()];
        CiscoSwitchCommands t_cli = t_device.getCli();
        String t_host = t_device.getIpAddress();
        
        String t_table = t_cli.getVmpsReconfirmStatus(t_host);
        
        // Update table
        if( t_table.indexOf("Invalid input") != -1 ) {
            // A response containing Invalid input shows a not-supported status and marks the owner
            // modified; only this first read does the latter.
            this.statusTable.setStatus(false, "Not Supported in Read-Only mode.");
            owner.setModified(true);
        }
        // Good mode
        else {
            this.statusTable.setText(t_table);            
        }
        
        // Read primary VMPS
        String t_primary = t_cli.getVmpsPrimaryServer(t_host);
        if( t_primary.indexOf("Invalid input") != -1 ) {
            owner.getVmpsServerField().setStatus(false, "Not Supported in Read-Only mode.");
        }
        else {
            owner.getVmpsServerField().setText(t_primary);
        }
        
        // Read current VMPS
        String t_current = t_cli.getVmpsCurrentServer(t_host);
        if( t_current.indexOf("Invalid input") != -1 ) {
            owner.getFallbackField().setStatus(false, "Not Supported in Read-Only mode.");   
        }
        else {
            owner.getFallbackField().setText(t_current);
        }
        
        // read VLAN Query Version
        String t_queryVersion = t_cli.getVmpsVersion(t_host);
        if( t_queryVersion.indexOf("Invalid input") != -1 ) {
            this.queryVersionField.setStatus(false, "Not Supported in Read-Only mode.") ;  
        }
        else {
            this.queryVersionField.setText(t_queryVersion);
        }
       
        //Read retries  
        String t_retries = t_cli.getVmpsRetryCount(t_host);
        if( t_retries.indexOf("Invalid input") != -1 ) {
            this.retriesField.setStatus(false, "Not Supported in Read-Only mode.") ;  
        }
        else {
            // The response must parse as a decimal long, else new Long throws
            // NumberFormatException and the reconfirm read below is skipped.
            this.retriesField.setValue(new Long(t_retries));
        }

        //Read reconfirmInterval
        String t_reconfirm = t_cli.getVmpsReconfirmInterval(t_host);
        if( t_reconfirm.indexOf("Invalid input") != -1 ) {
            this.reconfirmField.setStatus(false, "Not Supported in Read-Only mode.");  
        }
        else {
            this.reconfirmField.setValue(new Long(t_reconfirm));
        }
    }    
    
    /** Apply the modified retry and reconfirm values to every VMPS-capable device that is up */
    public boolean applyChanges(Component2 a_source) throws DeviceException {
        boolean statusOK = true;
        
        String t_host = null;
        CiscoSwitchCommands t_cli = null;
        
        // Global changes
        String retriesResponse = null;
        boolean retriesOK = true;
        String reconfirmResponse = null;
        boolean reconfirmOK = true;
        
        // Each entry that accepts the VMPS path and whose status is not Down gets the change; all
        // others are skipped.
        for(int i = 0; i < owner.getVmpsEntries().length; i++) {
            if((owner.getVmpsEntries()[i].accepts(">VLAN>VMPS...")) 
            &&
           !(owner.getVmpsEntries()[i].getStatus().equals("Down") ) ){
            
                t_cli = owner.getVmpsEntries()[i].getCli();
                t_host = owner.getVmpsEntries()[i].getIpAddress();
                
                // Only a selected field is sent; a rejected response is written to the shared
                // logger and clears that field's flag, but the loop goes on to the remaining
                // devices.
                if( retriesField.isSelected() ) {
                    // The value is sent in its decimal string form.
                    retriesResponse = t_cli.setVmpsRetry(t_host, "" + retriesField.getValue());
                    if( !isValidResponse(retriesResponse) ) {
                        VmpsPanel.getLogger().setText(retriesResponse);
                        retriesOK = false;
                    }
                }
                if( reconfirmField.isSelected() ) {
                    reconfirmResponse = t_cli.setVmpsReconfirm(t_host, "" + reconfirmField.getValue());                                     
                    if( !isValidResponse(reconfirmResponse) ) {
                        VmpsPanel.getLogger().setText(reconfirmResponse);
                        reconfirmOK = false;
                    }
                }

            }
        }    
        // Statuses are set once after all devices, so one failing device marks the whole field
        // failed; with no eligible device both flags stay true.
        retriesField.setStatus(retriesOK, null);
        reconfirmField.setStatus(reconfirmOK, null);
        // statusOK starts true, so the result is simply retriesOK and reconfirmOK together.
        statusOK = statusOK && retriesOK && reconfirmOK;                                             
        
        
        return statusOK;
    }
    
    // Reset Display values
    public void resetStatus(Component2 a_source) {
        // Only the status area is cleared; the configuration fields keep their values.
        this.statusTable.clear();
    }
}
