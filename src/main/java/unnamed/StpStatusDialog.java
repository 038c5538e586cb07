package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Modify dialog of the STP Status tab (SpanningTreeStatusPanel): enables or disables spanning tree
 * on the selected VLANs. The tab sends the changed rows when the STP page is applied.
 */
public final class StpStatusDialog extends BasePanel
{
    private final ConfigTable vlans;
    private ChoiceField statusCombo;

    public StpStatusDialog(final HelpSession env, final ConfigTable vlans)
    {
        super(env);
        this.vlans = vlans;
    }

    public void buildLayout()
    {
        setTitle("Modify STP Status");

        final BoxPanel mainPanel = new BoxPanel(2);
        mainPanel.addLabel("Spanning-Tree Status");
        addPanel(mainPanel);

        statusCombo = new ChoiceField("Spanning-Tree Status: ", new String[] {"", "Enabled", "Disabled"});
        mainPanel.addComponent(statusCombo);

        statusCombo.addChangeListener(this);
    }

    /**
     * Shows the status of the selected VLANs if they all have the same.
     */
    public void loadValues(Component2 updatedComp)
    {
        String state = null;
        for (Iterator it = vlans.getSelectedRows().iterator(); it.hasNext();)
        {
            final StringPair row = (StringPair) it.next();
            if (state == null)
            {
                state = row.getSecond();
            }
            else if (!state.equals(row.getSecond()))
            {
                state = null;
                break;
            }
        }
        statusCombo.setValue(state != null ? state : "");
    }

    /**
     * Puts the chosen status into the selected rows of the VLAN table.
     */
    public boolean applyChanges(Component2 updatedComp)
    {
        final String state = (String) statusCombo.getValue();
        if (!state.equals("") && statusCombo.isModified())
        {
            for (Iterator it = vlans.getSelectedRows().iterator(); it.hasNext();)
            {
                final StringPair row = (StringPair) it.next();
                if (!state.equals(row.getSecond()))
                    row.setSecond(state);
            }
            vlans.refreshTable();
        }
        return true;
    }
}
