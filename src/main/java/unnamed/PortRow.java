package unnamed;

/**
 * Row of the VLAN ports table: a port of the switch (and, for a trunk link,
 * the port at the other end on the remote switch) with its administrative
 * mode and encapsulation, VLANs, pruned VLANs and native VLAN as loaded and
 * as changed in the port mode dialog, and its operational mode.
 */
class PortRow extends EditableRow {

    private static final int MODE = 0, ENCAPSULATION = 1, VLANS = 2, PRUNING = 3, NATIVE = 4;

    final Device device;
    final Device firstSwitch;
    final Device secondSwitch;
    final LinkRecord link;
    final String operMode;
    final String operEncap;
    final String secondOperMode;
    final String secondOperEncap;

    private final String firstName;
    private final String secondName;
    private final String[] first;
    private final String[] second;
    private String[] firstLoaded;
    private String[] secondLoaded;
    private final int secondColumn;

    PortRow(String name, String adminMode, String adminEncap, String operMode, String operEncap,
            String vlans, String pruningVlans, String nativeVlan,
            String secondName, String secondAdminMode, String secondAdminEncap, String secondOperMode,
            String secondOperEncap, String secondVlans, String secondPruningVlans, String secondNativeVlan,
            Device device, Device secondDevice, LinkRecord link, boolean showRemoteDevice) {
        super(cells(name, adminMode, adminEncap, operMode, operEncap, vlans,
                    secondName, secondAdminMode, secondAdminEncap, secondOperMode, secondOperEncap, secondVlans,
                    secondDevice, showRemoteDevice));
        this.device = device;
        this.firstSwitch = device;
        this.secondSwitch = secondDevice;
        this.link = link;
        this.operMode = operMode;
        this.operEncap = operEncap;
        this.secondOperMode = secondOperMode;
        this.secondOperEncap = secondOperEncap;
        this.firstName = name;
        this.secondName = secondName;
        this.first = new String[] { adminMode, adminEncap, vlans, pruningVlans, nativeVlan };
        this.second = new String[] { secondAdminMode, secondAdminEncap, secondVlans, secondPruningVlans, secondNativeVlan };
        this.firstLoaded = first.clone();
        this.secondLoaded = second.clone();
        this.secondColumn = showRemoteDevice ? 5 : 4;
    }

    private static EditorWidget[] cells(String name, String adminMode, String adminEncap, String operMode,
                                        String operEncap, String vlans, String secondName, String secondAdminMode,
                                        String secondAdminEncap, String secondOperMode, String secondOperEncap,
                                        String secondVlans, Device secondDevice, boolean showRemoteDevice) {
        java.util.List cells = new java.util.ArrayList();
        cells.add(new LabelField(name));
        cells.add(new LabelField(modeText(adminMode, adminEncap)));
        cells.add(new LabelField(modeText(operMode, operEncap)));
        cells.add(new LabelField(vlans));
        if (showRemoteDevice) cells.add(new LabelField(secondDevice == null ? "" : secondDevice.getName()));
        cells.add(new LabelField(secondName));
        cells.add(new LabelField(modeText(secondAdminMode, secondAdminEncap)));
        cells.add(new LabelField(modeText(secondOperMode, secondOperEncap)));
        cells.add(new LabelField(secondVlans));
        return (EditorWidget[])cells.toArray(new EditorWidget[cells.size()]);
    }

    /** "trunk (802.1q)" style text of a mode and its encapsulation. */
    private static String modeText(String mode, String encapsulation) {
        if (mode == null) return "";
        if (encapsulation == null || encapsulation.length() == 0 || encapsulation.equals("Unknown")) return mode;
        return mode + " (" + encapsulation + ")";
    }

    /** True if the switch is the remote end of the row's trunk. */
    private boolean isSecond(Device d) {
        if (d == null || secondSwitch == null) return false;
        if (d == secondSwitch || d.equals(secondSwitch)) return true;
        if (d == firstSwitch || d.equals(firstSwitch)) return false;
        return d.getName() != null && d.getName().equals(secondSwitch.getName());
    }

    private String value(Device d, int attribute) {
        return isSecond(d) ? second[attribute] : first[attribute];
    }

    private String loaded(Device d, int attribute) {
        return isSecond(d) ? secondLoaded[attribute] : firstLoaded[attribute];
    }

    private void store(Device d, int attribute, String value) {
        boolean remote = isSecond(d);
        String[] values = remote ? second : first;
        values[attribute] = value;
        int offset = remote ? secondColumn : 0;
        getItem(offset + 1).setValue(modeText(values[MODE], values[ENCAPSULATION]));
        getItem(offset + 3).setValue(values[VLANS]);
    }

    public String getInterfaceName(Device d) { return isSecond(d) ? secondName : firstName; }
    public String getPortName(Device d) { return getInterfaceName(d); }

    public String getAdminMode(Device d) { return value(d, MODE); }
    public String getAdminEncapsulation(Device d) { return value(d, ENCAPSULATION); }
    public String getAllowedVlans(Device d) { return value(d, VLANS); }
    public String getPruningVlans(Device d) { return value(d, PRUNING); }
    public String getNativeVlan(Device d) { return value(d, NATIVE); }

    public String getOriginalAdminMode(Device d) { return loaded(d, MODE); }
    public String getOriginalAdminEncapsulation(Device d) { return loaded(d, ENCAPSULATION); }
    public String getOriginalAllowedVlans(Device d) { return loaded(d, VLANS); }
    public String getOriginalPruningVlans(Device d) { return loaded(d, PRUNING); }
    public String getOriginalNativeVlan(Device d) { return loaded(d, NATIVE); }

    public void storeAdminMode(Device d, String value) { store(d, MODE, value); }
    public void storeAdminEncapsulation(Device d, String value) { store(d, ENCAPSULATION, value); }
    public void storeAllowedVlans(Device d, String value) { store(d, VLANS, value); }
    public void storePruningVlans(Device d, String value) { store(d, PRUNING, value); }
    public void storeNativeVlan(Device d, String value) { store(d, NATIVE, value); }

    /** True if the port settings differ from the loaded ones. */
    public boolean isChanged() {
        return !java.util.Arrays.equals(first, firstLoaded) || !java.util.Arrays.equals(second, secondLoaded);
    }

    /** The settings were sent: they are the loaded settings now. */
    void commit() {
        firstLoaded = first.clone();
        secondLoaded = second.clone();
    }
}
