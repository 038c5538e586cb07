package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Print options: "Fit to Page" (the printer's fit-to-page option) and "All Pages"; a choice
 * closes the panel and is passed on to the listener (PrintToggleListener).
 */
class PrintOptionsPanel extends JPanel {
    private final PrintJob printer;
    private final ActionListener listener;
    private final JCheckBox toggle;
    private final JCheckBox allBox;

    PrintOptionsPanel(PrintJob printer, ActionListener listener) {
        this.printer = printer;
        this.listener = listener;
        toggle = new JCheckBox("Fit to Page", printer.fitToPage);
        allBox = new JCheckBox("All Pages");
        toggle.addActionListener(new PrintToggleListener(this));
        add(toggle);
        add(allBox);
    }

    JCheckBox getToggle() {
        return toggle;
    }

    JCheckBox getAllBox() {
        return allBox;
    }

    ActionListener getListener() {
        return listener;
    }

    PrintOptionsPanel getHelpWindow() {
        return this;
    }

    void setOption(boolean fit) {
        printer.fitToPage = fit;
    }
}
