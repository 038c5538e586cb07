package unnamed;

import java.util.Iterator;

/**
 * Modify dialog of the Root Parameters tab (RootParamsPanel): the STP protocol, bridge priority,
 * max age, hello time and forward delay of the selected VLANs. The tab sends the changed rows
 * when the STP page is applied.
 */
final class RootParamsDialog extends BasePanel
{
    private final Device device;
    private final ConfigTable rootTable;

    private ChoiceField protocolCombo;
    private EditableTextField priorityField;
    private EditableTextField maxAgeField;
    private EditableTextField helloTimeField;
    private EditableTextField forwardDelayField;

    public RootParamsDialog(final HelpSession session, final Device device, final ConfigTable rootTable)
    {
        super(session);
        this.device = device;
        this.rootTable = rootTable;
    }

    public void buildUi()
    {
        setTitle("Modify Root Parameters");

        final BoxPanel mainPanel = new BoxPanel(2);
        mainPanel.addLabel("Root Parameters");
        addPanel(mainPanel);

        protocolCombo = new ChoiceField("Protocol:", new String[] {"", "ieee", "ibm", "dec"});
        priorityField = new EditableTextField("Priority [0-65535]:", 6);
        maxAgeField = new EditableTextField("Max Age [6-40]:", 6);
        helloTimeField = new EditableTextField("Hello Time [1-10]:", 6);
        forwardDelayField = new EditableTextField("Forward Delay [4-30]:", 6);
        priorityField.setAllowedChars("0123456789");
        maxAgeField.setAllowedChars("0123456789");
        helloTimeField.setAllowedChars("0123456789");
        forwardDelayField.setAllowedChars("0123456789");
        // the EA images run IEEE spanning tree only
        protocolCombo.setEnabled(!device.accepts("is_vegas_switch"));

        mainPanel.addComponent(protocolCombo);
        mainPanel.addComponent(priorityField);
        mainPanel.addComponent(maxAgeField);
        mainPanel.addComponent(helloTimeField);
        mainPanel.addComponent(forwardDelayField);

        protocolCombo.addTableListener(this);
        priorityField.addTableListener(this);
        maxAgeField.addTableListener(this);
        helloTimeField.addTableListener(this);
        forwardDelayField.addTableListener(this);
    }

    /**
     * Shows the values the selected VLANs have in common.
     */
    public void loadValues(final Component2 comp)
    {
        String zone = null, offset = null, rule = null, period = null, label = null;
        boolean first = true;
        for (Iterator i = rootTable.getSelectedRows().iterator(); i.hasNext();)
        {
            final ScheduleRule row = (ScheduleRule) i.next();
            if (first)
            {
                zone = row.getZone();
                offset = row.getOffset();
                rule = row.getRule();
                period = row.getPeriod();
                label = row.getLabel();
                first = false;
                continue;
            }
            zone = common(zone, row.getZone());
            offset = common(offset, row.getOffset());
            rule = common(rule, row.getRule());
            period = common(period, row.getPeriod());
            label = common(label, row.getLabel());
        }
        protocolCombo.setValue(zone != null ? zone : "");
        priorityField.setValue(offset != null ? offset : "");
        maxAgeField.setValue(rule != null ? rule : "");
        helloTimeField.setValue(period != null ? period : "");
        forwardDelayField.setValue(label != null ? label : "");
    }

    private static String common(final String value, final String other)
    {
        return value != null && value.equals(other) ? value : null;
    }

    public boolean validate()
    {
        return checkRange(priorityField, 0, 65535) && checkRange(maxAgeField, 6, 40)
                && checkRange(helloTimeField, 1, 10) && checkRange(forwardDelayField, 4, 30);
    }

    private boolean checkRange(final EditableTextField field, final int min, final int max)
    {
        final String text = field.getText();
        if (text.length() == 0)
            return true;
        int value = -1;
        try
        {
            value = Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
        }
        if (value < min || value > max)
        {
            showMessage(field.getTitle() + " " + text + " is out of range.");
            return false;
        }
        return true;
    }

    /**
     * Puts the entered values into the selected rows of the root table.
     */
    public boolean applyChanges(final Component2 comp)
    {
        final String zone = (String) protocolCombo.getValue();
        for (Iterator i = rootTable.getSelectedRows().iterator(); i.hasNext();)
        {
            final ScheduleRule row = (ScheduleRule) i.next();
            if (protocolCombo.isModified() && zone.length() > 0)
                row.setZone(zone);
            if (priorityField.isModified() && priorityField.getText().length() > 0)
                row.setOffset(priorityField.getText());
            if (maxAgeField.isModified() && maxAgeField.getText().length() > 0)
                row.setRule(maxAgeField.getText());
            if (helloTimeField.isModified() && helloTimeField.getText().length() > 0)
                row.setPeriod(helloTimeField.getText());
            if (forwardDelayField.isModified() && forwardDelayField.getText().length() > 0)
                row.setLabel(forwardDelayField.getText());
        }
        rootTable.refreshTable();
        return true;
    }
}
