/*
 * Top-level QoS Queues page: a device selector plus a section holding the bandwidth and CoS pages,
 * both of which read their device from that selector. When the selector fires an action, the
 * section is refreshed so that its pages reload for the new device.
 */
package unnamed;

public class QosPage extends BasePanel
{

    protected DeviceSelector qosNode;
    protected Section queuePanel;
    protected CosQueuePage cosPanel;
    protected BandwidthPage bandwidthPanel;

    public QosPage (HelpSession context)
    {

        super (context);
    }

    public void createContent ()
    {

        setTitle ("QoS Queues");
        setHelpId ("qosqueue");
        qosNode = new DeviceSelector (super.context, null, this);
        qosNode.setFilterName (">Device>QoS Queues...");
        addSelector (qosNode);
        queuePanel = new Section ();
        addComponent (queuePanel);
        bandwidthPanel = new BandwidthPage (super.context, qosNode);
        queuePanel.addPage (bandwidthPanel);
        cosPanel = new CosQueuePage (super.context, qosNode);
        queuePanel.addPage (cosPanel);
    }

    public void onActionPerformed (Component2 source)
    {

        if (source == qosNode)
            queuePanel.refresh ();
    }
}
