/*
 * Maps eight CoS values to queue IDs 1–4 in the shared queue table, loading the current map from
 * the selected device and sending only the changed rows on apply.
 */
package unnamed;

import java.util.Iterator;

public class CosQueuePage extends QueueTablePage
{

    public CosQueuePage (HelpSession context, DeviceSelector deviceSelector)
    {

        super (context, deviceSelector);
    }

    public void createContent ()
    {

        super.createContent ();
        setTitle ("CoS-QueueID");
    }

    protected String[] getColumnNames ()
    {

        return (new String [] {
            "CoS", "Queue ID"
        });
    }

    /**
     * A two-element range is used only as editor bounds, so validateEdit performs no membership
     * check for this page.
     */
    protected int[] getValueRange ()
    {

        return (new int [] {
            1, 4
        });
    }

    protected int[] loadValues ()
    {

        device = parentNode.getDevice ();
        return device.getCli ().getVlanPortIds (device.getIpAddress (), null);
    }

    // Two CoS values share each queue
    protected int[] getDefaultValues ()
    {

        int defaults[] = new int [8];
        // Integer division pairs the values: CoS 0 and 1 get queue 1, 2 and 3 get queue 2, and so
        // on up to 6 and 7 in queue 4.
        for (int index = 0; index <= 7; index++)
            defaults[index] = index / 2 + 1;

        return defaults;
    }

    public boolean apply (Component2 source)
    {

        if (source == table && table.isModified ())
        {
            boolean applied = true;
            String message = null;
            // Unchanged rows arrive as -1; the array passes through QueueMapper.map before it is
            // sent.
            int ids[] = collectValues ();
            device = parentNode.getDevice ();
            try
            {
                applied = device.getCli ().collectPorts (device.getIpAddress (), QueueMapper.map (ids), null);
            }
            catch (ApiException ex)
            {
                applied = false;
                message = "CoS-Queue ID update failed.";
            }
            // Every pending change is marked with the same outcome, since one command carries them
            // all.
            for (Iterator pairs = table.getChanges ().iterator (); pairs.hasNext ();)
            {
                ObjectPair pair = (ObjectPair) pairs.next ();
                table.markChangeApplied (pair, applied, null);
            }

            table.setApplyResult (applied, message);
            // Returns true whether or not the update succeeded; a failure is reported through
            // setApplyResult instead.
            return true;
        } else
        {
            return true;
        }
    }
}
