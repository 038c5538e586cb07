/*
 * Shows a device selector limited to devices that support ">Port>SPAN...", with one data page
 * below it chosen by device capability. Devices accepting "is_vegas_switch" get a DataPage wired
 * to a MirrorSessionPanel, devices accepting "is_calhounII_running" get a PortSelectionPage, and
 * all others get a MonitorPortPage. onShow builds the first data page. onActionPerformed, driven
 * by the selector, replaces the page when the newly selected device needs a different type, and
 * reloads it in every case.
 */
package unnamed;

public final class SpanPage extends BasePanel {
    private DeviceSelector spanPanel;
    private BasePanel dataPage;

    public SpanPage(HelpSession context) {
        super(context);
    }

    public void buildUi() {
        setTitle("SPAN");
        setHelpId("spanwin");
        // device selector panel
        spanPanel = new DeviceSelector(context);
        // devices must support ">Port>SPAN..."
        spanPanel.setFilterName(">Port>SPAN...");
        // This button is disabled, invisible and unfocusable, so it is added to the panel but the
        // user can neither see nor reach it.
        ActionButton workaround = new ActionButton("Workaround");
        workaround.setEnabled(false);
        workaround.setVisible(false);
        workaround.setFocusable(false);
        addSubPanel(spanPanel);
        addButton(workaround);
        spanPanel.addActionListener(this);
        workaround.addChangeListener(this);
    }

    public void onShow(Component2 comp)
    throws ValidationException {
        // display data page: first time
        Device device = spanPanel.getDevice();
        // Only the first show builds a page. Later shows keep whatever page is already in place.
        if (dataPage == null) {
            if (device.accepts("is_vegas_switch")) {
                dataPage = new DataPage(this, context, null);
                this.addSubPanel(dataPage);
                // The secondary source must be set before anything reads it. The primary and
                // secondary sources are then made each other's peer, the panel draws its data from
                // the secondary source, and the selected device is given to that source last.
                DataPage.setSecondarySource(((DataPage) dataPage), new MirrorSessionPanel(context, 2));
                DataPage.getPrimarySource(((DataPage) dataPage))
                        .setPeer(DataPage.getSecondarySource(((DataPage) dataPage)));
                DataPage.getSecondarySource(((DataPage) dataPage))
                        .setPeer(DataPage.getPrimarySource(((DataPage) dataPage)));
                DataPage.getPanel(((DataPage) dataPage))
                        .setDataSource(DataPage.getSecondarySource(((DataPage) dataPage)));
                DataPage.getSecondarySource(((DataPage) dataPage)).setDevice(device);
            } else if (device.accepts("is_calhounII_running")) {
                    dataPage = new PortSelectionPage(this, context, null);
                    this.addSubPanel(dataPage);
            } else {
                dataPage = new MonitorPortPage(this, context, null);
                this.addSubPanel(dataPage);
            }
            dataPage.reload(); // the window was loaded before the data page was added
        }
    }

    public void onActionPerformed(Component2 comp) {
        // replace with the appropriate data page
         Device device = spanPanel.getDevice();
         if (device.accepts("is_vegas_switch"))
         {
            // A page is replaced only when its type does not fit the new device. A page of the
            // right type is kept and simply reloaded below.
            if (!(dataPage instanceof DataPage)) {
                removePanel(dataPage);
                dataPage = new DataPage(this, context, null);
                this.addSubPanel(dataPage);
                DataPage.setSecondarySource(((DataPage)dataPage), new MirrorSessionPanel(context,2));
                DataPage.getPrimarySource(((DataPage)dataPage)).setPeer(DataPage.getSecondarySource(((DataPage)dataPage)));
                DataPage.getSecondarySource(((DataPage)dataPage)).setPeer(DataPage.getPrimarySource(((DataPage)dataPage)));
                DataPage.getPanel(((DataPage)dataPage)).setDataSource(DataPage.getSecondarySource(((DataPage)dataPage)));
                DataPage.getSecondarySource(((DataPage)dataPage)).setDevice(device);
            }
        }
        else if (device.accepts("is_calhounII_running"))
        {
             if (!(dataPage instanceof PortSelectionPage)) {
                removePanel(dataPage);
                dataPage = new PortSelectionPage(this, context, null);
                this.addSubPanel(dataPage);
             }
        }
        else
        {
             if (!(dataPage instanceof MonitorPortPage)) {
                removePanel(dataPage);
                dataPage = new MonitorPortPage(this, context, null);
                this.addSubPanel(dataPage);
             }
        }
        // Runs on every selection, whether or not the page was replaced.
        dataPage.reload(); // load values into the page.
    }

    /**
     * Static accessor for the device selector.
     */
    static DeviceSelector getSpanPanel(SpanPage page) {
        return page.spanPanel;
    }
}
