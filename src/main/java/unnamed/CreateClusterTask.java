/*
 * Creates a cluster whose command switch is the first switch in the cluster data read when the
 * panel is constructed. The panel shows that switch, a command switch number from 0 to 15 and a
 * name field of width 16. Apply passes the switch's IP address, the name and the number to
 * getClusterConfig. A non-empty reply is treated as an error message; an empty one leads to the
 * cluster refresh tasks being registered.
 */
package unnamed;

/**
 * Class used to instantiate a cluster.
 *
 * <P/>The command switch is displayed for user sanity checking.
 * The command switch number and cluster name can be entered.
 */

public final class CreateClusterTask extends BasePanel {

    protected SpinnerField numberField;
    protected EditableTextField nameField;
    protected Device commander;
    protected ClusterData clusterInfo;

    public CreateClusterTask(HelpSession ss) {
        super(ss, 2);

        try {
            // If the data cannot be read, construction fails, so build never runs without
            // clusterInfo.
            clusterInfo = (ClusterData)(ss.getCallbacks()
                                .get("clusterdata"));
        } catch(CliException e) {
            // the panel cannot be built when the cluster data cannot be read
            throw new IllegalStateException("Cluster data cannot be read", e);
        }
    }

    public void build() {
        setTitle("Create Cluster");
        setHelpId("clstcre");
        setMaxWait(10);

        // The first switch in the list is taken as the new command switch.
        commander = (Device)((clusterInfo.getSwitches()).get(0));

        // Label indicating who the commander is
        addField(new LabelField("New Cluster Command Switch:", commander.getName()));

        numberField = new SpinnerField("Command Switch Number:", 2, 0L, 15L);
        numberField.setValueLong(0L);
        numberField.addListener((TableListener)this);
        addField(numberField);

        nameField = new EditableTextField("New Cluster Name:", 16);
        nameField.addListener((SelectionListener)this);
        nameField.addListener((TableListener)this);
        addField(nameField);
    }

    public boolean updateDeviceFromMirror(Component2 c)
                    throws TaskException {
        // Only the name field triggers the command; the number is read from the spinner at that
        // moment, and an empty spinner gives 0.
        if(c != nameField)
            return true;

        String errMsg = "";
        errMsg = commander.getCli().getClusterConfig(
                commander.getIpAddress(),
                nameField.getText(),
                numberField.getParsedValue());
        // An empty string means success; any other text is shown to the user and the apply fails.
        if(!(errMsg.equals(""))) {
            showError(errMsg);
            return false;
        }

        (super.session.getCallbacks()).registerTask("clusterdata");
        if((super.session.getDocument()).isItemChecked(
                ">View>Front Panel..."))
            (super.session.getCallbacks()).registerTask("clusterLED");

        return true;
    }

    public void validateTask(Component2 c) {
        if(c != nameField)
            return;

        String name = nameField.getText();

        // Whitespace-only names count as empty.
        if(name.trim().equals(""))
            nameField.setErrorState(true,
                "A cluster name must be specified.");
        else {
            for(int i = 0; i < name.length(); i++) {
                char cx = name.charAt(i);
                // Each character must be a letter, digit, hyphen or underscore, e.g. "lab_1"
                // passes and "lab 1" fails at the space; the loop keeps going after a bad
                // character.
                if(!(Character.isLetterOrDigit(cx))
                && cx != '-'
                && cx != '_') {
                    nameField.setErrorState(true,
                        "Only A-Z, a-z, 0-9, - and "
                            + "_ allowed.");
                }
            }
        }
    }
}
