/*
 * Shows a device name and a port name, each as a fixed label followed by a value label, plus a
 * second value column when layoutType is 3. The setFirst methods route to the value labels and the
 * setSecond methods to the extra labels. buildLayout must run before any setter, since it creates
 * every label.
 */
package unnamed;

class DevicePortHeader extends BoxPanel {

  int layoutType;
  LabelField deviceLabel;
  LabelField deviceValue;
  LabelField deviceExtra;
  LabelField portLabel;
  LabelField portValue;
  LabelField portExtra;
  private final PortModeEditor owner;

  public DevicePortHeader(PortModeEditor _owner, int _layoutType) {
    super(_layoutType);
    owner = _owner;
    layoutType = _layoutType;
  }

  public void buildLayout() {
    deviceLabel = new LabelField("Device: ");
    addComponent(deviceLabel);
    deviceValue = new LabelField(" " );
    addComponent(deviceValue);
    deviceExtra = new LabelField(" ");
    // Extra labels are created in every layout so their setters never meet null, but they join the
    // panel only in layout 3; otherwise their text is set but not displayed.
    if (layoutType == 3) {
      addComponent(deviceExtra);
    }

    portLabel = new LabelField("Port: ");
    addComponent(portLabel);
    portValue = new LabelField(" " );
    addComponent(portValue);
    portExtra = new LabelField(" ");
    if (layoutType == 3) {
      addComponent(portExtra);
    }
  }

  public void setDeviceName(String deviceNameStr) {
    deviceValue.setText(deviceNameStr);
  }

  public void setPortName(String portNameStr) {
    portValue.setText(portNameStr);
  }

  public void setDeviceExtra(String data) {
    deviceExtra.setText(data);
  }

  public void setPortExtra(String data) {
    portExtra.setText(data);
  }

  public void setFirstDeviceName(String name) {
    setDeviceName(name);
  }

  public void setFirstPortName(String name) {
    setPortName(name);
  }

  public void setSecondDeviceName(String name) {
    setDeviceExtra(name);
  }

  public void setSecondPortName(String name) {
    setPortExtra(name);
  }

  /** Shows or hides the "Device:" and "Port:" labels of the header. */
  public void setHeaderVisible(boolean visible) {
    if (deviceLabel == null)    // header not built: in the expert view only the top panel has one
      return;
    deviceLabel.getPanel().setVisible(visible);
    portLabel.getPanel().setVisible(visible);
  }
}
