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
    /** Port name -> transmit and receive rate (Mbps) between the last two readings. */
    private final Map rates = new HashMap();

    PortStatsModel(LrePortStatsPage page, Device device) {
        this.page = page;
        setDevice(device);
    }

    /** Statistics of another switch: the rates start again. */
    public void setDevice(Device device) {
        if (device != this.device) {
            previous.clear();
            rates.clear();
        }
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
        if (device.accepts("is_vdsl_switch"))
            LrePortStatsPage.getLreTable(page).setData(lreRows(cli, host, names, descriptions));
    }

    /**
     * LRE link of each LRE port (the LRE commands answer one value per LRE port, in port order):
     * use of the upstream (receive) and downstream (transmit) rate of the link, signal to noise
     * ratio and Reed-Solomon errors.
     */
    private List lreRows(CiscoSwitchCommands cli, String host, String[] names, String[] descriptions) {
        String[] snr = cli.getVdslSnr(host);
        String[] usRate = cli.getVdslUpstreamRate(host);
        String[] dsRate = cli.getVdslDownstreamRate(host);
        String[] usErrors = cli.getVdslUpstreamErrors(host);
        String[] dsErrors = cli.getVdslDownstreamErrors(host);
        List rows = new ArrayList();
        for (int i = 0, lre = 0; names != null && i < names.length; i++) {
            if (!names[i].startsWith("Lo")) continue;
            double[] mbps = (double[])rates.get(names[i]);
            String usUse = NOT_AVAILABLE, dsUse = NOT_AVAILABLE;
            if (mbps != null && number(at(usRate, lre)) > 0) usUse = format(mbps[1] * 100 / number(at(usRate, lre)));
            if (mbps != null && number(at(dsRate, lre)) > 0) dsUse = format(mbps[0] * 100 / number(at(dsRate, lre)));
            String description = (descriptions != null && i < descriptions.length) ? descriptions[i] : "";
            rows.add(new ValueRecord(new Object[] { names[i], description, usUse, dsUse, at(snr, lre), at(usErrors, lre), at(dsErrors, lre) },
                                     new int[] { 0 }));
            lre++;
        }
        return rows;
    }

    private static String at(String[] values, int i) {
        return (values != null && i < values.length && values[i] != null) ? values[i].trim() : NOT_AVAILABLE;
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
            rates.put(name, new double[] { txMbps, rxMbps });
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
