package unnamed;

/**
 * Filter for selecting a device.
 */
public interface DeviceFilter {
  /**
   * Determines whether a given <code>device</code> is acceptable.
   * @param device the device to be tested.
   * @return <code>true</code> if the given device is acceptable;
   *         <code>false</code> otherwise.
   */
  boolean accepts(Device device);
}
