package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * The print preview window: shows the pages of a PrintDocument one at a time, scaled to the
 * chosen zoom, with page navigation, page setup, fit-to-page and print.
 */
class PrintPreview extends JFrame {
    private static final String[] ZOOMS = {"50%", "75%", "100%", "150%", "200%"};

    private final PrintDocument document;
    private final JPanel pagePanel;
    private final JComboBox zoomBox;

    PrintJob printer;
    Book book;
    PageFormat pageFormat;
    int pageCount;
    int currentPage;
    int zoom = 75;
    JCheckBox fitToPageBox;

    PrintPreview(PrintJob printer, PrintDocument document) {
        super("Print Preview");
        this.printer = printer;
        this.document = document;
        book = document.book;
        pageFormat = document.pageFormat;
        pageCount = book.getNumberOfPages();
        currentPage = 0;

        JButton printButton = new JButton("Print...");
        JButton setupButton = new JButton("Page Setup...");
        JButton firstButton = new JButton("First");
        JButton prevButton = new JButton("Previous");
        JButton nextButton = new JButton("Next");
        JButton lastButton = new JButton("Last");
        JButton jumpButton = new JButton("Go To Page...");
        JButton closeButton = new JButton("Close");
        fitToPageBox = new JCheckBox("Fit to Page", document.isFitToPage());
        zoomBox = new JComboBox(ZOOMS);
        zoomBox.setSelectedItem(zoom + "%");

        printButton.addActionListener(new PrintActionListener(this));
        setupButton.addActionListener(new PageSetupListener(this, prevButton, nextButton, firstButton, lastButton, jumpButton));
        firstButton.addActionListener(new FirstPageListener(this, prevButton, nextButton, firstButton, lastButton));
        prevButton.addActionListener(new PrevPageListener(this, prevButton, nextButton, firstButton, lastButton));
        nextButton.addActionListener(new NextPageListener(this, prevButton, nextButton, firstButton, lastButton));
        lastButton.addActionListener(new LastPageListener(this, firstButton, lastButton, prevButton, nextButton));
        jumpButton.addActionListener(new JumpPageListener(this, firstButton, lastButton, prevButton, nextButton));
        fitToPageBox.addActionListener(new FitToPageListener(this, jumpButton, prevButton, nextButton, firstButton, lastButton));
        zoomBox.addActionListener(new BackgroundTaskListener(this));
        closeButton.addActionListener(new PreviewActionListener(this));

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
        toolBar.add(printButton);
        toolBar.add(setupButton);
        toolBar.add(firstButton);
        toolBar.add(prevButton);
        toolBar.add(nextButton);
        toolBar.add(lastButton);
        toolBar.add(jumpButton);
        toolBar.add(fitToPageBox);
        toolBar.add(zoomBox);
        toolBar.add(closeButton);

        pagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        pagePanel.setBackground(Color.gray);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pagePanel), BorderLayout.CENTER);

        firstButton.setEnabled(false);
        prevButton.setEnabled(false);
        nextButton.setEnabled(pageCount > 1);
        lastButton.setEnabled(pageCount > 1);
        jumpButton.setEnabled(pageCount > 1);
        showPage(this, currentPage, zoom);
        setSize(800, 600);
        setLocationRelativeTo(null);
    }

    static PrintDocument getDocument(PrintPreview preview) {
        return preview.document;
    }

    static int showPage(PrintPreview preview, int page, int zoom) {
        return preview.paintPage(page, preview.pageFormat, zoom);
    }

    static int goToPage(PrintPreview preview, int page, PageFormat format) {
        return preview.paintPage(page, format, preview.zoom);
    }

    int getSelectedZoom() {
        String text = (String)zoomBox.getSelectedItem();
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    void closePreview() throws PropertyVetoException {
        dispose();
    }

    /** Paints page (0-based) of the book into an image and shows it scaled; 0 if shown, -1 if there is no such page. */
    private int paintPage(int page, PageFormat format, int zoom) {
        if (page < 0 || page >= pageCount)
            return -1;
        int width = (int)format.getWidth();
        int height = (int)format.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
        document.printable.setPreview(true);
        try {
            book.getPrintable(page).print(g, format, page);
        }
        catch (PrinterException e) {
            PrintJob.getLog().log("PrintPreview: " + e);
            return -1;
        }
        finally {
            document.printable.setPreview(false);
            g.dispose();
        }
        pagePanel.removeAll();
        pagePanel.add(new PagePreview(document, width * zoom / 100, height * zoom / 100, image));
        pagePanel.revalidate();
        pagePanel.repaint();
        return 0;
    }
}
