package unnamed;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The CMS printer ("CMSPrinter"): prints and previews the printable window (HelpHandler)
 * through java.awt.print.PrinterJob, keeps the page format and the fit-to-page option, and
 * shows the progress of a print job.
 */
public class PrintJob {
    private static final AbstractLogger log = AbstractLogger.getLogger(2);

    private final ClusterApplet app;
    private HelpHandler printable;
    private JLabel progressLabel;

    PrinterJob printerJob;
    PageFormat pageFormat;
    boolean fitToPage;
    boolean aborted;
    boolean cancelled;
    JDialog progressDialog;

    public PrintJob(ClusterApplet app) {
        this.app = app;
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = printerJob.defaultPage();
    }

    static AbstractLogger getDebugLogger() {
        return log;
    }

    static AbstractLogger getLog() {
        return log;
    }

    static AbstractLogger getLogger() {
        return log;
    }

    static AbstractLogger getInstance() {
        return log;
    }

    /** Writes "Page n of m" under the imageable area (ComponentPrintable keeps 15 points free). */
    static void paintPageNumber(Graphics g, PageFormat format, int page, int total) {
        String text = "Page " + page + " of " + total;
        FontMetrics fm = g.getFontMetrics();
        int x = (int)(format.getImageableX() + (format.getImageableWidth() - fm.stringWidth(text)) / 2);
        int y = (int)(format.getImageableY() + format.getImageableHeight()) - fm.getDescent();
        g.setColor(java.awt.Color.black);
        g.drawString(text, x, y);
    }

    public void setPrintable(HelpHandler printable) {
        this.printable = printable;
    }

    public void print() {
        log.log("CMSPrinter.print():");
        if (printable == null)
            return;
        createProgressDialog();
        ArrayList pages = new ArrayList();
        pages.add(printable);
        new PrintJobThread(this, pages).start();
    }

    public void preview() {
        log.log("CMSPrinter.preview():");
        if (printable == null)
            return;
        PrintPreview window = new PrintPreview(this, new PrintDocument(this, printable));
        window.setVisible(true);
    }

    public void printPreview() {
        preview();
    }

    public void showPageSetup() {
        new PageSetupThread2(this).start();
    }

    /** The ">CMS>Page Setup..." command. */
    public void close() {
        showPageSetup();
    }

    void runPageSetup() {
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    void prepare(int page, int total) {
        cancelled = false;
        aborted = false;
        if (progressLabel != null)
            progressLabel.setText("Printing...");
    }

    void updateProgress(int page, int total) {
        aborted = cancelled;
        if (progressLabel != null)
            progressLabel.setText("Printing page " + page + " of " + total);
    }

    private void createProgressDialog() {
        if (progressDialog != null)
            return;
        progressDialog = new JDialog((Frame)null, "Print", false);
        progressLabel = new JLabel("Printing...");
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new CancelPrintListener(this));
        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(progressLabel, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(cancel);
        panel.add(buttons, BorderLayout.SOUTH);
        progressDialog.getContentPane().add(panel);
        progressDialog.pack();
        progressDialog.setLocationRelativeTo(null);
    }
}
