/*
 * Wraps six strings in a ValueRecord and exposes slots 0 to 4 through two sets of accessors. The
 * MAC-table and voice VLAN accessors alias the same slots, so for example setVoiceVlan changes
 * what getVlanId returns.
 */
package unnamed;

class MacEntryRow extends ValueRecord
{
  MacEntryRow(String _mac, String _vid, String _inputIntf, String _outputIntf, String _mode, String _entries) {
    // Values are stored in argument order; the last slot has no accessor here.
    super(new String[] { _mac, _vid, _inputIntf, _outputIntf, _mode, _entries },
	new int[] { 0 } );
  }

  public String getMacAddress() {return (String)get(0); }
  public String getVlanId() {return (String)get(1); }
  public void setVlanId(String _val) { set(1,_val); }
  public String getInputInterface() {return (String)get(2); }
  public void setInputInterface(String _iif) { set(2,_iif); }
  public String getOutputInterface() {return (String)get(3); }
  public void setOutputInterface(String _oif) { set(3,_oif); }
  public String getMode() {return (String)get(4);}
  public void setMode(String _mode) { set(4,_mode); }

  // the same columns as shown by the voice VLAN table
  public String getInterfaceName() {return (String)get(0); }
  /**
   * Slot 1 here is the same slot as the VLAN ID above.
   */
  public String getVoiceVlan() {return (String)get(1); }
  public void setVoiceVlan(String _val) { set(1,_val); }
  public String getVlanMode() {return (String)get(2); }
  public void setVlanMode(String _val) { set(2,_val); }
  public String getApplianceTrust() {return (String)get(3); }
  public void setApplianceTrust(String _val) { set(3,_val); }
  public String getPortFast() {return (String)get(4); }
  public void setPortFast(String _val) { set(4,_val); }
}
