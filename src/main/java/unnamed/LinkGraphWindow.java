package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import custom.CiscoChartPanel;

/**
 * The link graph of a port (">Reports>Link Graphs..."): a window plotting the traffic of
 * the port (TrafficChart) as utilization, bytes, packets or errors per poll interval. Opened
 * for a port of a topology link, or for the port selected in the front panel view.
 */
public class LinkGraphWindow implements KeyedStore, ActionListener {
    private static final String[] MODES = {"Utilization", "Bytes", "Packets", "Errors"};

    private final HelpSession session;
    private Device device;
    private String port;
    private TrafficChart chart;
    private JComboBox modeBox;

    public LinkGraphWindow(HelpSession session) {
        this.session = session;
    }

    public LinkGraphWindow(HelpSession session, Device device, String port) {
        this.session = session;
        this.device = device;
        this.port = port;
    }

    /** Opens the graph window. */
    public void execute(String command) {
        if (device == null) {
            List ports = ModulePanel2.getHighlighted();
            if (ports.isEmpty()) {
                session.getDataSource().logWarning("Link Graphs", "Please select a port from Front Panel View to see Link Graph.");
                return;
            }
            NetworkPort selected = (NetworkPort)ports.get(0);
            // a window of its own for this port: the menu item keeps this handler for the next selection
            new LinkGraphWindow(session, selected.getOwner(), selected.getName()).execute(command);
            return;
        }
        int interval = 20000;
        try {
            interval = 1000 * Integer.parseInt(PropertyManager.getInstance().getOrSetValue("GraphPollingInterval", "20"));
        }
        catch (NumberFormatException e) {
        }

        CiscoChartPanel chartPanel = new CiscoChartPanel();
        chart = new TrafficChart(chartPanel, 0, interval);
        chart.setSource(device, port);

        modeBox = new JComboBox(MODES);
        modeBox.addActionListener(this);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Graph:"));
        top.add(modeBox);

        final JFrame frame = new JFrame("Link Graph - " + device.getName() + " " + port);
        frame.getContentPane().add(top, BorderLayout.NORTH);
        frame.getContentPane().add(chartPanel, BorderLayout.CENTER);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                chart.stop();
                frame.dispose();
            }
        });
        frame.setSize(550, 400);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        chart.start();
    }

    public void actionPerformed(ActionEvent e) {
        chart.configureForMode(modeBox.getSelectedIndex(), true);
    }

    /* KeyedStore: the menu item */

    public void remove(String name) {
        execute(name);
    }

    public DialogWindow get2(String name) {
        return null;
    }

    public boolean contains(String name) {
        return false;
    }

    public void put(String name, String value) {
    }
}
