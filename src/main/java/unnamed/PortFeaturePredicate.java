/*
 * Device filter that accepts a device exactly when the device accepts the stored feature name.
 */
package unnamed;

class PortFeaturePredicate implements DeviceFilter {

    private String featureName;

    PortFeaturePredicate(String featureName) {
        this.featureName = featureName;
    }

    public boolean accepts(Device device) {
        return device.accepts(featureName);
    }
}
