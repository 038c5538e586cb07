/*
 * Edits weighted round-robin bandwidth for four egress queues of the device chosen in the parent
 * selector. createContent builds a WRR checkbox, four weight spinners limited to 1–255 and a Set
 * Defaults button. onDataChanged fetches the weights and the enabled flag through the device's
 * command object and fills the fields. apply uses the device stored by onDataChanged, so
 * onDataChanged has to run first; apply sends a checkbox change first, then sends the weights only
 * while WRR is selected. onActionPerformed keeps the spinners' enabled state in step with the
 * checkbox and resets values on Set Defaults.
 */
package unnamed;

import java.util.Vector;

public class BandwidthPage extends BasePanel
{
    private Device device;
    private DeviceSelector parentNode;
    /**
     * Weight that Set Defaults puts into every queue field.
     */
    private static final Long defaultWeight = new Long(25);
    private SpinnerField queue1Field;
    private SpinnerField queue2Field;
    private SpinnerField queue3Field;
    private SpinnerField queue4Field;
    private ActionButton setDefaultsButton;
    private ColumnLayout enableWrrBox;

    public BandwidthPage (HelpSession context, DeviceSelector parentNode)
    {

        super (context);
        this.parentNode = parentNode;
    }

    public void createContent()
    {

        setTitle("Bandwidth");
        enableWrrBox = new ColumnLayout("Enable WRR");
        enableWrrBox.addActionListener((ActionListener2)this);
        addComponent(enableWrrBox);
        // Bounds shared by all four spinners and shown in their labels, for example "Queue 1 [ 1 -
        // 255 ] : ".
        long minimum = 1;
        long maximum = 255;
        BoxPanel rowPanel = new BoxPanel(2);
        addComponent(rowPanel);
        // Each label is built the same way from the shared bounds, so all four queues show and
        // enforce one range.
        queue1Field = new SpinnerField((new StringBuffer()).append("Queue 1 [ ").append(minimum).append(" - ").append(maximum).append(" ] : ").toString(), 7, minimum, maximum);
        rowPanel.addComponent(queue1Field);
        queue2Field = new SpinnerField((new StringBuffer()).append("Queue 2 [ ").append(minimum).append(" - ").append(maximum).append(" ] : ").toString(), 7, minimum, maximum);
        rowPanel.addComponent(queue2Field);
        queue3Field = new SpinnerField((new StringBuffer()).append("Queue 3 [ ").append(minimum).append(" - ").append(maximum).append(" ] : ").toString(), 7, minimum, maximum);
        rowPanel.addComponent(queue3Field);
        queue4Field = new SpinnerField((new StringBuffer()).append("Queue 4 [ ").append(minimum).append(" - ").append(maximum).append(" ] : ").toString(), 7, minimum, maximum);
        rowPanel.addComponent(queue4Field);
        setDefaultsButton = new ActionButton("Set Defaults");
        setDefaultsButton.setAlignment(3);
        setDefaultsButton.addActionListener((ActionListener2)this);
        addComponent(setDefaultsButton);
        addTableListener((TableListener)this); // the page reads and sends all its values together
    }

    public void onDataChanged(Component2 source)
    {
        // Refreshes the stored device so that apply, which reads this field, targets the selection
        // last loaded here.
        device = parentNode.getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ipAddress = device.getIpAddress();
        try
        {
            // Element 0 of the result is read as the four weights and element 1 as the enabled
            // flag; a result of another shape fails the casts with a runtime exception rather than
            // ApiException.
            Vector vector = cli.getPortVector(ipAddress);
            int weights[] = (int[])vector.get(0);
            boolean enabled = ((Boolean)vector.get(1)).booleanValue();
            // A fourth weight of -1 is shown as 25, so a device reporting {10, 20, 30, -1} fills
            // the fields with 10, 20, 30 and 25.
            if(weights[3] == -1)
                weights[3] = 25;
            queue1Field.setValueLong(weights[0]);
            queue2Field.setValueLong(weights[1]);
            queue3Field.setValueLong(weights[2]);
            queue4Field.setValueLong(weights[3]);
            // The spinners follow the loaded flag, so weights read from a device with WRR off are
            // shown but disabled.
            enableWrrBox.setInitialSelected(enabled);
            queue1Field.setEnabled(enabled);
            queue2Field.setEnabled(enabled);
            queue3Field.setEnabled(enabled);
            queue4Field.setEnabled(enabled);
        }
        catch (ApiException ex)
        {
            showError("The system was not able to obtain bandwidth information about this device.");
        }
    }

    public boolean apply(Component2 source)
    {
        CiscoSwitchCommands cli = device.getCli();
        String ipAddress = device.getIpAddress();
        try
        {
            // The WRR state is sent only when the checkbox changed, and before the weights,
            // passing the inverse of its selection together with an empty vector.
            if(enableWrrBox.isModified())
            {
                cli.applyPortList(ipAddress, !enableWrrBox.isSelected(), new Vector(0));
                enableWrrBox.setApplied(true, null);
            }
            // With WRR unselected no weights are sent; the fields are still marked applied and the
            // method reports success.
            if(!enableWrrBox.isSelected())
            {
                queue1Field.setApplied(true, null);
                queue2Field.setApplied(true, null);
                queue3Field.setApplied(true, null);
                queue4Field.setApplied(true, null);
                return true;
            }
            // Values come from spinners bounded to 1–255, so the int casts keep them intact.
            int queueData[] = new int[4];
            queueData[0] = (int)queue1Field.getParsedValue();
            queueData[1] = (int)queue2Field.getParsedValue();
            queueData[2] = (int)queue3Field.getParsedValue();
            queueData[3] = (int)queue4Field.getParsedValue();
            cli.applyPorts(ipAddress, queueData, null, false);
            queue1Field.setApplied(true, null);
            queue2Field.setApplied(true, null);
            queue3Field.setApplied(true, null);
            queue4Field.setApplied(true, null);
            return true;
        }
        catch (ApiException ex)
        {
            // An ApiException from either the toggle or the weights shows its message and makes
            // apply return false; fields not yet marked stay unapplied.
            showError(ex.getMessage());
        }
        return false;
    }

    public void onActionPerformed(Component2 source)
    {
        if (source == enableWrrBox)
        {
            // A checkbox toggle switches all four spinners on or off together, both enabled and
            // editable.
            boolean flag = enableWrrBox.isSelected();
            queue1Field.setEnabled(flag);
            queue1Field.setEditable(flag);
            queue2Field.setEnabled(flag);
            queue2Field.setEditable(flag);
            queue3Field.setEnabled(flag);
            queue3Field.setEditable(flag);
            queue4Field.setEnabled(flag);
            queue4Field.setEditable(flag);
        }
        if (source == setDefaultsButton)
        {
            // Defaults clear the WRR checkbox and set every queue to 25.
            enableWrrBox.setSelected(false);
            queue1Field.setValue2(defaultWeight);
            queue2Field.setValue2(defaultWeight);
            queue3Field.setValue2(defaultWeight);
            queue4Field.setValue2(defaultWeight);
        }
    }
}
