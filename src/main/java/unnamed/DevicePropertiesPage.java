/*
 * Shows properties of the first device found in the context contents. When no device is found, or
 * the device is cluster-capable, a cluster box shows the command switch IP and cluster name from
 * the clusterdata callback data, left blank when that data is unavailable. With no device the page
 * stops there, titled Cluster Properties. Otherwise a device box lists name, type, IP and MAC key,
 * plus software version and any non-empty status message for cluster-capable devices only.
 */
package unnamed;

import java.util.List;
import java.util.StringTokenizer;

public class DevicePropertiesPage extends BasePanel {

    private EntryIndex entryIndex;

    public DevicePropertiesPage(HelpSession ct) {
        super(ct);
    }

    public void buildPage() {
        setRows(1);


    ClusterData cd = null;
    try {
      cd = (ClusterData)this.context.getCallbacks().getData("clusterdata");
    } catch (CliException e) {
      // do nothing
    }

    entryIndex = new EntryIndex(this.context.getContents());
    Device dev = entryIndex.findFirst();

      LabelField ipLabel = new LabelField("Command Switch IP Address:", cd != null ? cd.getSwitchIp() : "");

    if (dev == null || dev.isClusterCapable()) {// This should be nothing selected
          BoxPanel clusterDetails = new BoxPanel(2);
      clusterDetails.setBorderTitle("Cluster Information");
      String clusterId = cd != null ? cd.getClusterName() : "";
          ipLabel.setValue(cd != null ? cd.getSwitchIp() : "");
      clusterDetails.addComponent(ipLabel);
      clusterDetails.addComponent(new LabelField("Cluster Name:", clusterId));

      addComponent(clusterDetails);
      if (dev == null) {
  setTitle("Cluster Properties");
        return;
      }
    }

    if (dev.isClusterCapable()) {
        dev.getCli();
        try {
      // the last comma-separated part of the cluster role holds the command switch
      String temp = "";
            // Delimiters are returned as tokens, so temp ends as the summary's last token: a,b
            // gives b, and a trailing comma gives a blank. A final Cluster token shows the device
            // label instead. Any exception keeps the IP taken from the cluster data.
            StringTokenizer st = new StringTokenizer(dev.getSnmp().getClusterSummary(dev.getIpAddress()), ",", true);
      while (st.hasMoreTokens()) {
          temp = st.nextToken();
      } //while
      if (temp.equals(",")) {
          temp = "";
      }
      else if (temp.equals("Cluster")) {
          temp = dev.getLabel();
      }
      ipLabel.setValue(temp);
        }
          catch (Exception e) {
      // do nothing
          }
    }

    String propertiesIp = "";
    List devIPs = null;
    // Cluster-capable devices show every IP address the CLI reports, joined into one string.
    // Switch type 8 shows its label, and any other device shows its relay address.
    if (dev.isClusterCapable()) {
      try {
        devIPs = dev.getCli().getIpAddresses(dev.getIpAddress());
      } catch (ApiException e1) {
        // do nothing
      }
      propertiesIp = ClusterText.join(devIPs);
    } else if (dev.getSwitchType() == 8) {
      propertiesIp = dev.getLabel();
    } else {
    propertiesIp = dev.getRelayAddress();
    }

    BoxPanel contextSection = new BoxPanel(2);

        this.setTitle("Device Properties");

    contextSection.setBorderTitle("Device Information");
    addComponent(contextSection);

    contextSection.addComponent(new LabelField("Host Name:", dev.getName()));
    contextSection.addComponent(new LabelField("Device Type:", dev.getTypeName()));
    contextSection.addComponent(new LabelField("Device IP Address:", propertiesIp));
        if (dev.isClusterCapable()) {
      contextSection.addComponent(new LabelField("Software Version:", dev.getVersion()));
    }
    contextSection.addComponent(new LabelField("MAC Address:", dev.getKey()));
    if (dev.isClusterCapable() == false) {
      return;
    }

    String status = dev.getStatusMessage();
    if(status != null && status.length() > 0)
    {
        contextSection.addComponent(new LabelField("Environment Info:", status));
    }
    }

    protected boolean isCancelable() {
    return true;
    }

    /**
     * @return the frame of the current context
     */
    protected ProgressListener getPageContext() {
    return this.context.frame;
    }
}
