package unnamed;

class MacEntryRow extends ValueRecord
{
  private MacEntryRow(String _mac, String _vid, String _inputIntf, String _outputIntf, String _mode, String _entries) {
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
}
