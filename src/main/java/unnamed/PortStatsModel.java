package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the tables of the LRE port statistics page from the switch's
 * ethernet controller counters ("show controllers ethernet-controller", one
 * counter set per port in port order): transmit and receive counters, and
 * the rates and bandwidth use computed from two successive readings.
 */
class PortStatsModel {

    private static final String NOT_AVAILABLE = "NA";

    private final LrePortStatsPage page;
    private Device device;
    /** Port name -> counters of the previous reading (for the rates). */
    private final Map previous = new HashMap();

    PortStatsModel(LrePortStatsPage page, Device device) {
        this.page = page;
        setDevice(device);
    }

    /** Statistics of another switch: the rates start again. */
    public void setDevice(Device device) {
        if (device != this.device) previous.clear();
        this.device = device;
    }

    /** Reads the counters and shows them. */
    public void refresh() {
        if (device == null) return;
        CiscoSwitchCommands cli = device.getCli();
        String host = device.getIpAddress();
        DeviceInfo[] counters = cli.getEthernetControllers(host);
        String[] names = cli.getL2PortNames(host);
        String[] descriptions = cli.getPortDescriptions(host);
        String[] speeds = cli.getPortActualSpeeds(host);

        List overview = new ArrayList();
        List transmit = new ArrayList();
        List receive = new ArrayList();
        int count = (names == null || counters == null) ? 0 : Math.min(names.length, counters.length);
        for (int i = 0; i < count; i++) {
            AbstractFrameCounters c = (AbstractFrameCounters)counters[i];
            String name = names[i];
            String description = (descriptions != null && i < descriptions.length) ? descriptions[i] : "";
            transmit.add(new ValueRecord(new Object[] { name, description, c.getModel(), c.getImageName(), c.getRevision(),
                                                        c.getVersion(), c.getMacAddress(), c.getDescription() }, new int[] { 0 }));
            receive.add(new ValueRecord(new Object[] { name, description, c.getContact(), c.getFirmware(), c.getBootVersion(),
                                                       c.getSerialNumber(), c.getHardwareType(), c.getFlashSize(),
                                                       c.getMemorySize(), c.getVendor(), c.getLabel() }, new int[] { 0 }));
            overview.add(new ValueRecord(overviewRow(name, description, c, (speeds != null && i < speeds.length) ? speeds[i] : null),
                                         new int[] { 0 }));
            previous.put(name, c);
        }
        LrePortStatsPage.getOverviewTable(page).setData(overview);
        LrePortStatsPage.getTransmitTable(page).setData(transmit);
        LrePortStatsPage.getReceiveTable(page).setData(receive);
    }

    /** Rates since the previous reading (NA for the first one), totals of discards and errors. */
    private Object[] overviewRow(String name, String description, AbstractFrameCounters now, String speed) {
        AbstractFrameCounters before = (AbstractFrameCounters)previous.get(name);
        String txRate = NOT_AVAILABLE, rxRate = NOT_AVAILABLE, txUse = NOT_AVAILABLE, rxUse = NOT_AVAILABLE;
        String txPackets = NOT_AVAILABLE, rxPackets = NOT_AVAILABLE, txCast = NOT_AVAILABLE, rxCast = NOT_AVAILABLE;
        double seconds = before == null ? 0 : (now.getUptime() - before.getUptime()) / 1000.0;
        if (seconds > 0) {
            double txMbps = delta(now.getAddress(), before.getAddress()) * 8 / seconds / 1000000.0;
            double rxMbps = delta(now.getLocation(), before.getLocation()) * 8 / seconds / 1000000.0;
            txRate = format(txMbps);
            rxRate = format(rxMbps);
            double linkMbps = number(speed);
            if (linkMbps > 0) {
                txUse = format(txMbps * 100 / linkMbps);
                rxUse = format(rxMbps * 100 / linkMbps);
            }
            txPackets = format((delta(now.getModel(), before.getModel()) + delta(now.getImageName(), before.getImageName())
                                + delta(now.getRevision(), before.getRevision())) / seconds);
            rxPackets = format((delta(now.getContact(), before.getContact()) + delta(now.getFirmware(), before.getFirmware())
                                + delta(now.getBootVersion(), before.getBootVersion())) / seconds);
            txCast = format((delta(now.getImageName(), before.getImageName()) + delta(now.getRevision(), before.getRevision())) / seconds);
            rxCast = format((delta(now.getFirmware(), before.getFirmware()) + delta(now.getBootVersion(), before.getBootVersion())) / seconds);
        }
        long errors = (long)(number(now.getHardwareType()) + number(now.getFlashSize()) + number(now.getMemorySize())
                             + number(now.getVendor()) + number(now.getLabel()));
        return new Object[] { name, description, txRate, rxRate, txUse, rxUse, txPackets, rxPackets, txCast, rxCast,
                              now.getSerialNumber(), Long.toString(errors) };
    }

    private static double delta(String now, String before) {
        return Math.max(0, number(now) - number(before));
    }

    private static double number(String text) {
        if (text == null) return 0;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(double value) {
        return String.valueOf(Math.round(value * 100) / 100.0);
    }
}
