/*
 * Checks the port mode editor's VLAN fields before its settings are sent. For the local port, the
 * allowed VLAN entry must be a single ID in static access mode or a range in trunk modes, and an
 * 802.1Q trunk needs a native VLAN other than N/A. The same checks run for the remote switch when
 * it is up, cluster capable and accepts the VLAN menu path. The first failure marks its field and
 * returns false.
 */
package unnamed;

class VlanValidator implements SelectionListener, FieldValidator
{
	private final PortModeEditor owner;

	VlanValidator(PortModeEditor owner)
	{
		this.owner = owner;
	}

	public void onChange(Component2 comp)
	{ /* not implemented */}

	/** Run by the mode combo's check: the fields in error show why the page is not sent. */
	public void validateField(Component2 field)
	{
		// All four fields are cleared first, so only the check that fails now stays marked.
		owner.allowedVlansField.setError(false, null);
		owner.secondAllowedVlansField.setError(false, null);
		owner.nativeVlanCombo.setError(false, null);
		owner.secondNativeVlanCombo.setError(false, null);
		validate();
	}

	public boolean validate()
	{
		String mode;
		String range;

		mode = (String) owner.adminModeCombo.getSelectedValue();
		if (SwitchportInfo.isStaticAccess(mode))
		{
			range = owner.allowedVlansField.getValue();

			// IDs must lie between 1 and the owner's maxVlan; the remote side uses secondMaxVlan.
			if (!PortModeEditor.validateVlanIdFor(owner, owner.allowedVlansField, range, 1,
					owner.maxVlan)) return false;
		}
		else if (SwitchportInfo.isTrunkMode(mode))
		{
			range = owner.allowedVlansField.getValue();

			if (!PortModeEditor.validateVlanRangeFor(owner, owner.allowedVlansField, range, 1,
					owner.maxVlan)) return false;
		}

		if (SwitchportInfo.isDot1qTrunk(mode))
		{
			if (((String) owner.nativeVlanCombo.getSelectedValue()).equals("N/A"))
			{
				owner.nativeVlanCombo.showError(true, "Set a valid native vlan");
				return false;
			}
		}

		Device device = owner.vlanConfig.secondSwitch;    // the remote end of a trunk row
		if (device != null && device.isClusterCapable() == true && device.isUp() == true
				&& device.accepts(">VLAN>VLAN...") == true)
		{
			mode = (String) owner.secondAdminModeCombo.getSelectedValue();
			if (SwitchportInfo.isStaticAccess(mode))
			{
				range = owner.secondAllowedVlansField.getValue();

				if (!PortModeEditor.validateVlanIdFor(owner, owner.secondAllowedVlansField, range,
						1, owner.secondMaxVlan)) return false;
			}
			else if (SwitchportInfo.isTrunkMode(mode))
			{
				range = owner.secondAllowedVlansField.getValue();

				if (!PortModeEditor.validateVlanRangeFor(owner, owner.secondAllowedVlansField, range,
						1, owner.secondMaxVlan)) return false;
			}

			if (SwitchportInfo.isDot1qTrunk(mode))
			{
				if (((String) owner.secondNativeVlanCombo.getSelectedValue()).equals("N/A"))
				{
					owner.secondNativeVlanCombo.showError(true, "Set a valid native vlan");
					return false;
				}
			}

			String mode1 = (String) owner.adminModeCombo.getSelectedValue();
			String mode2 = (String) owner.secondAdminModeCombo.getSelectedValue();
			// If both ends are Trunk Desirable or Trunk Auto, the check passes silently; any other
			// pairing shows a connection warning but still passes.
			if ((mode1.equals("Trunk Desirable") || mode1.equals("Trunk Auto"))
					&& (mode2.equals("Trunk Desirable") || mode2.equals("Trunk Auto"))) return true;
			owner.showWarning("Make sure that you have connection through "
					+ "Commander for applying these settings." + "\n" + "Otherwisw you may loose connection.");
			return true;
		}
		return true;
	}
}
