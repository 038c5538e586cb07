/*
 * Change listener that moves one VLAN's settings between the edit dialog's fields and the first
 * selected row of its record table. loadValues copies the row into the fields, locks fields
 * according to the VLAN ID and fills only the extra fields that match the media type. saveValues
 * writes back only the fields reported as modified, then tells the table that every row was
 * updated. Both methods reach the dialog's widgets through VlanEditDialog's static accessors. They
 * convert two values between display and stored form: status Suspended/Suspend, and the enable
 * flag On/Off versus Enable/Disable.
 */
package unnamed;

class VlanDataSync implements ChangeListener
{

    private VlanDataSync(VlanEditDialog vlaneditdialog)
    {
        dialog = vlaneditdialog;
    }

    public void loadValues(Component2 component)
        throws ConfigException
    {
        String status = null;
        TableRow16 vlan;
        // Requires at least one selected row; the first one is edited.
        vlan = (TableRow16)VlanEditDialog.getRecordTable(dialog).getSelectedRows().get(0);
        // The row's name holds the VLAN ID, which is parsed below, so it must be numeric.
        VlanEditDialog.getVlanIdField(dialog).setText(vlan.getName());
        VlanEditDialog.getModelField(dialog).setText(vlan.getModel());
        status = vlan.getSerial();
	int index=0;
	// Any status containing "suspend" in any letter case displays as "Suspended", e.g.
	// "act/lsuspend" becomes "Suspended"; other values are shown as stored.
	index=status.toLowerCase().indexOf("suspend");
        if(index != -1)
            status = "Suspended";
        VlanEditDialog.getStatusCombo(dialog).setSelectedItem(status);
        String mediaType;
        // The row's version value serves as the media type that chooses the extra fields below.
        mediaType = vlan.getVersion();
        VlanEditDialog.getVersionCombo(dialog).setSelectedItem(vlan.getVersion());
        VlanEditDialog.getImageField(dialog).setText(vlan.getImage());
        VlanEditDialog.getLocationField(dialog).setText(vlan.getLocation());
        VlanEditDialog.getContactField(dialog).setText(vlan.getContact());
        VlanEditDialog.getDescriptionField(dialog).setText(vlan.getDescription());

        boolean flag = false;
        int vlanId = Integer.parseInt(vlan.getName());

        // VLAN 1 and VLANs 1002 to 1005 are fixed: model, location, status, contact and
        // description are disabled, and the other fields keep their previous enabled state.
        if(vlanId == 1 || vlanId > 1001 && vlanId < 1006)
        {            
            VlanEditDialog.getModelField(dialog).setEnabled(false);
            VlanEditDialog.getLocationField(dialog).setEnabled(false);
            VlanEditDialog.getStatusCombo(dialog).setEnabled(false);
            VlanEditDialog.getContactField(dialog).setEnabled(false);
            VlanEditDialog.getDescriptionField(dialog).setEnabled(false);
        } 
        else
        {
            // Otherwise the listed fields are enabled only for IDs up to 1005; for example, VLAN
            // 100 is editable and VLAN 2000 is not.
            flag = vlanId <= 1005;
            VlanEditDialog.getModelField(dialog).setEnabled(flag);
            VlanEditDialog.getModelField(dialog).setEnabled(flag);
            VlanEditDialog.getVersionCombo(dialog).setEnabled(flag);
            VlanEditDialog.getImageField(dialog).setEnabled(flag);
            VlanEditDialog.getContactField(dialog).setEnabled(flag);
            VlanEditDialog.getDescriptionField(dialog).setEnabled(flag);
            VlanEditDialog.getStatusCombo(dialog).setEnabled(flag);
        }
        // Token Ring/TRCRF and FDDI rows fill address and mask, while Token-Ring-Net/TRBRF and
        // FDDI-Net rows fill gateway and domain. Any other media type leaves those fields as they
        // were.
        if(mediaType.equals("Token Ring/TRCRF") || mediaType.equals("FDDI"))
        {
            VlanEditDialog.getAddressField(dialog).setText(vlan.getAddress());
            VlanEditDialog.getMaskField(dialog).setText(vlan.getMask());
            // The host, system contact, system location and enable fields are filled only for
            // Token Ring/TRCRF while the dialog's token ring section is visible. Comments starting
            // with "Enable" after trimming show "On"; anything else shows "Off".
            if(mediaType.equals("Token Ring/TRCRF") && VlanEditDialog.isTokenRingVisible(dialog))
            {
                VlanEditDialog.getHostNameCombo(dialog).setSelectedItem(vlan.getHostName());
                VlanEditDialog.getSysContactField(dialog).setText(vlan.getSysContact());
                VlanEditDialog.getSysLocationField(dialog).setText(vlan.getSysLocation());
                String s6 = "Off";
                String comments = vlan.getComments().trim();
                if(comments.startsWith("Enable"))
                    s6 = "On";
                VlanEditDialog.getEnableCombo(dialog).setSelectedItem(s6);
            }
        } else
        if(mediaType.equals("Token-Ring-Net/TRBRF") || mediaType.equals("FDDI-Net"))
        {
            VlanEditDialog.getGatewayField(dialog).setText(vlan.getGateway());
            VlanEditDialog.getDomainCombo(dialog).setSelectedItem(vlan.getDomain());
        }
        return;
		
    }

    public boolean saveValues(Component2 component)
        throws ConfigException
    {
		String status = null;
        // Only fields whose isModified is true are copied, so untouched fields leave the row's
        // value as it was.
        TableRow16 vlan = (TableRow16)VlanEditDialog.getRecordTable(dialog).getSelectedRows().get(0);
        if(VlanEditDialog.getModelField(dialog).isModified())
            vlan.setModel(VlanEditDialog.getModelField(dialog).getText());
        if(VlanEditDialog.getImageField(dialog).isModified())
            vlan.setImage(VlanEditDialog.getImageField(dialog).getText());
        if(VlanEditDialog.getLocationField(dialog).isModified())
            vlan.setLocation(VlanEditDialog.getLocationField(dialog).getText());
        if(VlanEditDialog.getContactField(dialog).isModified())
            vlan.setContact(VlanEditDialog.getContactField(dialog).getText());
        if(VlanEditDialog.getDescriptionField(dialog).isModified())
            vlan.setDescription(VlanEditDialog.getDescriptionField(dialog).getText());
        if(VlanEditDialog.getStatusCombo(dialog).isModified())
        {
            status = (String)VlanEditDialog.getStatusCombo(dialog).getSelectedItem();
            // "Suspended" is stored back as "Suspend", reversing the load conversion; other
            // statuses are stored as displayed.
            if(status.equalsIgnoreCase("Suspended"))
                status = "Suspend";
            vlan.setSerial(status);
        }
        if(VlanEditDialog.getAddressField(dialog).isModified())
            vlan.setAddress(VlanEditDialog.getAddressField(dialog).getText());
        if(VlanEditDialog.getMaskField(dialog).isModified())
            vlan.setMask(VlanEditDialog.getMaskField(dialog).getText());
        if(VlanEditDialog.getGatewayField(dialog).isModified())
            vlan.setGateway(VlanEditDialog.getGatewayField(dialog).getText());
        if(VlanEditDialog.getDomainCombo(dialog).isModified())
            vlan.setDomain((String)VlanEditDialog.getDomainCombo(dialog).getSelectedItem());
        if(VlanEditDialog.getHostNameCombo(dialog).isModified())
            vlan.setHostName((String)VlanEditDialog.getHostNameCombo(dialog).getSelectedItem());
        if(VlanEditDialog.getSysContactField(dialog).isModified())
            vlan.setSysContact(VlanEditDialog.getSysContactField(dialog).getText());
        if(VlanEditDialog.getSysLocationField(dialog).isModified())
            vlan.setSysLocation(VlanEditDialog.getSysLocationField(dialog).getText());
        if(VlanEditDialog.getEnableCombo(dialog).isModified())
        {
            String s1 = (String)VlanEditDialog.getEnableCombo(dialog).getSelectedItem();
            String s2 = "Disable";
            // "On" is stored as "Enable"; anything else is stored as "Disable".
            if(s1.equalsIgnoreCase("On"))
                s2 = "Enable";
            vlan.setComments(s2);
        }
        // Notifies every row from 0 to rowCount-1 rather than just the edited one, and the save
        // always reports success.
        VlanEditDialog.getRecordTable(dialog).fireRowsUpdated(0, VlanEditDialog.getRecordTable(dialog).getRowCount() - 1);
        return true;
    }
      private final VlanEditDialog dialog;

    VlanDataSync(VlanEditDialog vlaneditdialog, VlanSyncAccess access)
    {
        this(vlaneditdialog);
    }
}
