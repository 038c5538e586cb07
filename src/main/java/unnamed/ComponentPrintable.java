/*
 * Splits a Swing component into printed pages and paints one page for each call from the printing
 * system. computePageCount must run first: it measures the usable page area and the component (or
 * a HelpHandler's bounds), then fills in the pages-across and pages-down counts. For a table it
 * also records column break offsets, and for an editor pane it builds a PrintView paginator. print
 * checks the page index against that count and picks the table, editor-pane or generic painter by
 * the component's runtime type. It then restores the transform and draws the page number. Painting
 * runs on the event dispatch thread, and calls from other threads are handed over and waited on.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

public class ComponentPrintable
implements Printable {
    /**
     * The component whose painting is split into pages; the second constructor takes it from the
     * HelpHandler.
     */
    private JComponent component = null;
    /**
     * Region of the component to print; null means the whole component, measured from its origin.
     */
    private Rectangle2D bounds = null;
    /**
     * Set only by the HelpHandler constructor, and used only to switch preview mode.
     */
    private HelpHandler printArea = null;
    /**
     * Usable page size as ints, set by computePageCount; 15 units are taken off the height for
     * every layout.
     */
    private int imageableWidth = 0;
    private int imageableHeight = 0;
    private int componentWidth = 0;
    private int componentHeight = 0;
    /**
     * Page grid; the product of the two is the total page count, which stays zero until
     * computePageCount runs.
     */
    private int pagesAcross = 0;
    private int pagesDown = 0;
    /**
     * Table only: the x offset where each horizontal page slice starts, followed by the total
     * width, so it holds pagesAcross + 1 entries.
     */
    private ArrayList columnBreaks = null;
    /**
     * Table only: height of one row band, a whole number of rows whenever a single row fits on the
     * page.
     */
    private int pageRowHeight;
    private boolean showProgress = true;
    PrintView textPaginator = null;
    private final PrintJob printer;

    public ComponentPrintable(PrintJob printJob, JComponent jComponent) {
        this.printer = printJob;
        this.component = jComponent;
        this.bounds = null;
        this.printArea = null;
    }

    public ComponentPrintable(PrintJob printJob, HelpHandler helpHandler) {
        this.printer = printJob;
        this.component = helpHandler.getPrintComponent();
        this.bounds = helpHandler.getPrintBounds();
        this.printArea = helpHandler;
        PrintJob.getDebugLogger().log(new StringBuffer().append("PrintableArea: width: ").append(this.bounds.getWidth()).append(" height: ").append(this.bounds.getHeight()).toString());
    }

    public JComponent getComponent() {
        return this.component;
    }

    /**
     * Has an effect only on printables built from a HelpHandler.
     */
    public void setPreview(boolean bl) {
        if (this.printArea != null) {
            this.printArea.setPrintMode(bl);
        }
    }

    public void setShowProgress(boolean bl) {
        this.showProgress = bl;
    }

    /**
     * Returns 1 (NO_SUCH_PAGE) for an index outside 0..total-1 or an aborted job; otherwise it
     * paints page n and returns 0 (PAGE_EXISTS). On the event dispatch thread it paints directly.
     * On any other thread it runs a PrintPageRunnable through invokeAndWait and blocks. An
     * interrupt or an exception inside that runnable is only logged, and PAGE_EXISTS is still
     * returned.
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int n) throws PrinterException {
        if (SwingUtilities.isEventDispatchThread()) {
            PrintJob.getDebugLogger().log(new StringBuffer().append("PrintableObj.print(): current thread: ").append(Thread.currentThread().toString()).toString());
            int n2 = this.getTotalPages();
            if (n >= n2 || n < 0 || this.printer.aborted) {
                PrintJob.getDebugLogger().log("PrintableObj.print(): NO_SUCH_PAGE returned");
                return 1;
            }
            Graphics2D graphics2D = (Graphics2D)graphics;
            // A copy of the transform is kept and restored after painting, so the page number
            // below is drawn in the page's own coordinates.
            AffineTransform affineTransform = (AffineTransform)graphics2D.getTransform().clone();
            // Painting uses the job's stored page format, not the pageFormat argument.
            PageFormat pageFormat2 = this.printer.pageFormat;
            if (this.showProgress) {
                // Progress and page numbers are one-based: page index 0 of 5 is reported as 1 of
                // 5.
                this.printer.updateProgress(n +1, n2);
            }
            if (this.component == null) {
                PrintJob.getDebugLogger().log("objToPrint == null");
            } else if (this.component instanceof JTable) {
                PrintJob.getDebugLogger().log("Printing JTable");
                this.paintTable(graphics, (JTable)this.component, pageFormat2, n);
            } else if (this.component instanceof JEditorPane) {
                PrintJob.getDebugLogger().log("Printing JEditorPane");
                this.paintEditorPane(graphics, (JEditorPane)this.component, pageFormat2, n);
            } else {
                PrintJob.getDebugLogger().log("Printing JComponent");
                this.paintComponent(graphics, this.component, pageFormat2, n);
            }
            graphics2D.setTransform(affineTransform);
            // The painters leave a clip limited to the content; resetting it to the full sheet
            // lets the page number be drawn outside that area.
            graphics.setClip(0, 0, (int)pageFormat2.getWidth(), (int)pageFormat2.getHeight());
            if (this.showProgress) {
                PrintJob.paintPageNumber(graphics, pageFormat2, n + 1, n2);
            }
            PrintJob.getDebugLogger().log("CMSPrinter.printableObj.print() done");
        } else {
            PrintJob.getDebugLogger().log("CMSPrinter.printableObj.print(): Wait for EventDispatchThread!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            PrintJob.getDebugLogger().log(new StringBuffer().append("PrintableObj.print(): current thread: ").append(Thread.currentThread().toString()).toString());
            if (n >= this.getTotalPages() || n < 0 || this.printer.aborted) {
                PrintJob.getDebugLogger().log("PrintableObj.print(): NO_SUCH_PAGE returned");
                return 1;
            }
            try {
                SwingUtilities.invokeAndWait(new PrintPageRunnable(this, graphics, pageFormat, n));
            }
            catch (InterruptedException interruptedException) {
                PrintJob.getDebugLogger().log("CMSPrinter.printableObj.print() waiting thread interrupted.");
            }
            catch (InvocationTargetException invocationTargetException) {
                PrintJob.getDebugLogger().log("CMSPrinter.printableObj.print(): uncaught exception within Runnable's run().");
            }
        }
        PrintJob.getDebugLogger().log("CMSPrinter.printableObj.print(): PAGE_EXISTS");
        return 0;
    }

    /**
     * Must run before print, because it sets the sizes and page grid used by getTotalPages and by
     * every painter; it returns the page count. A table or generic component with zero width or
     * height returns 0 early and leaves the previous grid untouched. Editor panes skip that check
     * because PrintView does their pagination.
     */
    public int computePageCount(PageFormat pageFormat) {
        this.imageableWidth = (int)pageFormat.getImageableWidth();
        this.imageableHeight = (int)pageFormat.getImageableHeight() - 15;
        // HelpHandler bounds, when present, replace the component's own size.
        if (this.bounds != null) {
            this.componentWidth = (int)this.bounds.getWidth();
            this.componentHeight = (int)this.bounds.getHeight();
        } else {
            this.componentWidth = this.component.getWidth();
            this.componentHeight = this.component.getHeight();
        }
        if (this.component instanceof JTable) {
            if (this.componentWidth == 0 || this.componentHeight == 0) {
                return 0;
            }
            this.calculateTablePages();
        } else if (this.component instanceof JEditorPane) {
            this.initTextPages();
        } else {
            if (this.componentWidth == 0 || this.componentHeight == 0) {
                return 0;
            }
            this.calculateComponentPages();
        }
        return this.pagesAcross * this.pagesDown;
    }

    public int getTotalPages() {
        return this.pagesAcross * this.pagesDown;
    }

    /**
     * Builds a PrintView over the editor's document root element and root view, sized to the
     * usable area. Text runs in one column, so pages down equals the paginator's page count.
     */
    private void initTextPages() {
        JEditorPane jEditorPane = (JEditorPane)this.component;
        BasicTextUI basicTextUI = (BasicTextUI)jEditorPane.getUI();
        View view = basicTextUI.getRootView(jEditorPane);
        this.textPaginator = new PrintView(this.printer, jEditorPane.getDocument().getDefaultRootElement(), view, this.imageableWidth, this.imageableHeight);
        this.pagesAcross = 1;
        this.pagesDown = this.textPaginator.getPageCount();
    }

    /**
     * Moves the origin to the printable area, clips to the usable size and lets the paginator
     * paint page n; with a single column, n is also the row index.
     */
    private void paintEditorPane(Graphics graphics, JEditorPane jEditorPane, PageFormat pageFormat, int n) {
        graphics.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());
        graphics.setClip(0, 0, this.imageableWidth, this.imageableHeight);
        this.textPaginator.paintPage(graphics, this.imageableHeight, n);
        PrintJob.getDebugLogger().log("PrintableObj.print.paintJEditorPane(): System.gc() invoked");
        System.gc();
    }

    /**
     * Splits the table into row bands going down and column slices going across.
     */
    private void calculateTablePages() {
        int n;
        this.pagesAcross = 0;
        this.pagesDown = 0;
        this.columnBreaks = new ArrayList();
        JTable jTable = (JTable)this.component;
        int n2 = this.component.getHeight();
        int n3 = jTable.getRowCount();
        int n4 = jTable.getRowHeight();
        // Extra height per row beyond getRowHeight, found by spreading the leftover table height
        // over the rows; n6 is the resulting row pitch. Example: 10 rows of 16 in a table 170 high
        // give n5 = 1 and n6 = 17.
        int n5 = (jTable.getHeight() - n4 * n3) / n3;
        int n6 = n4 + n5;
        // A band holds as many whole rows as fit: a usable height of 700 with pitch 17 gives 41
        // rows, or 697 units. If one row is taller than the page, the band is the full page height
        // and rows are cut.
        if (n6 > this.imageableHeight) {
            this.pageRowHeight = this.imageableHeight;
        } else {
            this.pageRowHeight = this.imageableHeight / n6 * n6;
        }
        // Rounded up, with at least one band.
        this.pagesDown = Math.max((int)Math.ceil((double)n2 / (double)this.pageRowHeight), 1);
        TableColumnModel tableColumnModel = jTable.getColumnModel();
        int n7 = tableColumnModel.getTotalColumnWidth();
        int n8 = jTable.getColumnCount();
        int n9 = 0;
        for (n = 0; n < n8; ++n) {
            TableColumn tableColumn = tableColumnModel.getColumn(n);
            n9+=tableColumn.getWidth();
        }
        // Width in the model's total beyond the columns' own widths, shared evenly and added to
        // each column.
        int n10 = (n7 - n9) / n8;
        int n11 = 0;
        int n12 = 0;
        // columnBreaks starts at x = 0; each break appended below opens a new slice and increments
        // pagesAcross.
        this.columnBreaks.add(this.pagesAcross++, new Integer(0));
        for (n = 0; n < n8; ++n) {
            TableColumn tableColumn = tableColumnModel.getColumn(n);
            int n13 = tableColumn.getWidth() + n10;
            // A column wider than the page is cut: it fills what is left of the current page,
            // records a break, and adds another break for each further full page. Trace with page
            // width 500 and columns 300, 300, 800: the first column fits (n11 = 300); the second
            // forces a break at 300; the third fills 200 up to a break at 800, then 500 more up to
            // a break at 1300, leaving 100 on a new slice, so n11 ends at 1400.
            if (n13 > this.imageableWidth) {
                while (n13 > 0) {
                    n13 -= this.imageableWidth - n12;
                    if (n13 <= 0) {
                        int n14 = this.imageableWidth - n12 + n13;
                        n11 += n14;
                        n12+=n14;
                        break;
                    }
                    n11 += this.imageableWidth - n12;
                    this.columnBreaks.add(this.pagesAcross++, new Integer(n11));
                    n12 = 0;
                }
                continue;
            }
            // A column that fits on a page but not in the space left starts a new slice at its
            // left edge.
            if (n12 + n13 > this.imageableWidth) {
                this.columnBreaks.add(this.pagesAcross++, new Integer(n11));
                n12 = 0;
            }
            n12+=n13;
            n11+=n13;
        }
        // The closing entry is the total width and is not counted as a slice; the trace above ends
        // with breaks [0, 300, 800, 1300, 1400] and pagesAcross = 4.
        this.columnBreaks.add(this.pagesAcross, new Integer(n11));
        PrintJob.getDebugLogger().log(new StringBuffer().append("PrintableObj.calTableNumOfPages(): heightToPrint: ").append(n2).append(" rows: ").append(n3).append(" cols: ").append(n8).append(" rh: ").append(n6).append(" rlh: ").append(n5).toString());
    }

    /**
     * Page indexes run across the column slices first, then down the row bands.
     */
    private void paintTable(Graphics graphics, JTable jTable, PageFormat pageFormat, int n) {
        // With pagesAcross = 4, page 5 is slice 1 of band 1.
        int n2 = n % this.pagesAcross;
        int n3 = n / this.pagesAcross;
        int n4 = (Integer)this.columnBreaks.get(n2);
        int n5 = n3 * this.pageRowHeight;
        // Shifts the table so the slice's left edge and the band's top land on the printable
        // origin. The clip covers the slice width between its two breaks and one band height.
        graphics.translate((int)pageFormat.getImageableX() - n4, (int)pageFormat.getImageableY() - n5);
        graphics.setClip(n4, n5, (Integer)this.columnBreaks.get(n2 + 1) - n4, this.pageRowHeight);
        JTableHeader jTableHeader = jTable.getTableHeader();
        // The body is drawn one header height lower. The header is then painted at the table's top
        // edge, so in page terms it lands inside the clip only on pages of the first row band.
        graphics.translate(0, jTableHeader.getBounds().height);
        jTable.paint(graphics);
        PrintJob.getDebugLogger().log("PrintableObj.print.paintJTable(): System.gc() invoked");
        System.gc();
        graphics.translate(0, -jTableHeader.getBounds().height);
        jTableHeader.paint(graphics);
        PrintJob.getDebugLogger().log("PrintableObj.print.paintJTable(2): System.gc() invoked");
        System.gc();
    }

    /**
     * Fit-to-page prints everything on one page. Otherwise the component is tiled: a component
     * 1200 wide on a 500-wide area needs 3 pages across. Each direction gets at least one page.
     */
    private void calculateComponentPages() {
        if (!this.printer.fitToPage) {
            this.pagesAcross = Math.max((int)Math.ceil((double)this.componentWidth / (double)this.imageableWidth), 1);
            this.pagesDown = Math.max((int)Math.ceil((double)this.componentHeight / (double)this.imageableHeight), 1);
        } else {
            this.pagesDown = 1;
            this.pagesAcross = 1;
        }
    }

    /**
     * Paints one tile, or the whole component scaled in fit-to-page mode, with the translation and
     * clip worked out from the print region.
     */
    private void paintComponent(Graphics graphics, JComponent jComponent, PageFormat pageFormat, int n) {
        PrintJob.getDebugLogger().log(new StringBuffer().append("CMSPrinter.printableObj.paintJComponent(): bFitToPage: ").append(this.printer.fitToPage).toString());
        // n4 and n5 give the tile's offset within the printed region.
        int n2 = n % this.pagesAcross;
        int n3 = n / this.pagesAcross;
        int n4 = n2 * this.imageableWidth;
        int n5 = n3 * this.imageableHeight;
        int n6 = (int)pageFormat.getImageableX();
        int n7 = (int)pageFormat.getImageableY();
        // Without HelpHandler bounds, the whole component is printed from its origin.
        Rectangle2D rectangle2D = this.bounds != null ? this.bounds : new Rectangle2D.Double(0.0, 0.0, this.componentWidth, this.componentHeight);
        int n8;
        int n9;
        int n10;
        int n11;
        int n12;
        int n13;
        if (this.printer.fitToPage) {
            Graphics2D graphics2D = (Graphics2D)graphics;
            double d2 = 1.0;
            double d = 1.0;
            if (this.componentWidth > this.imageableWidth) {
                d2 = (double)this.imageableWidth / (double)this.componentWidth;
            }
            if (this.componentHeight > this.imageableHeight) {
                d = (double)this.imageableHeight / (double)this.componentHeight;
            }
            // A single factor keeps proportions and only ever shrinks, because each ratio stays 1
            // unless that dimension exceeds the page. A 1000x600 component on a 500x785 area
            // scales by 0.5; a small component prints at full size.
            double d3 = Math.min(d2, d);
            n8 = (int)(-rectangle2D.getX()) + n6;
            n9 = (int)(-rectangle2D.getY()) + n7;
            n10 = (int)rectangle2D.getX();
            n11 = (int)rectangle2D.getY();
            n12 = this.componentWidth;
            n13 = this.componentHeight;
            graphics.translate(n8, n9);
            graphics2D.scale(d3, d3);
            // The clip is set after scaling, so it is in component units and covers the whole
            // region.
            graphics.setClip(n10, n11, n12, n13);
        } else {
            // Moves the tile's top-left corner (bounds origin plus tile offset) to the printable
            // origin.
            n8 = (int)(-rectangle2D.getX()) - n4 + n6;
            n9 = (int)(-rectangle2D.getY()) - n5 + n7;
            n10 = n4 + (int)rectangle2D.getX();
            n11 = n5 + (int)rectangle2D.getY();
            // Edge tiles can be narrower: a 1200-wide region on 500-wide pages gives the third
            // tile (n4 = 1000) a clip width of 200.
            n12 = (int)Math.min(this.imageableWidth, rectangle2D.getWidth() - (double)n4);
            n13 = (int)Math.min(this.imageableHeight, rectangle2D.getHeight() - (double)n5);
            graphics.translate(n8, n9);
            graphics.setClip(n10, n11, n12, n13);
        }
        PrintJob.getDebugLogger().log(new StringBuffer().append("xPage: ").append(n6).append(" yPage: ").append(n7).append(" x: ").append(n4).append(" y: ").append(n5).append(" wPage: ").append(this.imageableWidth).append(" hPage: ").append(this.imageableHeight).toString());
        PrintJob.getDebugLogger().log(new StringBuffer().append("bbox.getX(): ").append(rectangle2D.getX()).append(" bbox.getY(): ").append(rectangle2D.getY()).append(" bbox.getWidth(): ").append(rectangle2D.getWidth()).append(" bbox.getHeight(): ").append(rectangle2D.getHeight()).toString());
        PrintJob.getDebugLogger().log(new StringBuffer().append("xTran: ").append(n8).append(" yTran: ").append(n9).append(" xClip: ").append(n10).append(" yClip: ").append(n11).append(" wClip: ").append(n12).append(" hClip: ").append(n13).toString());
        jComponent.paint(graphics);
        PrintJob.getDebugLogger().log("PrintableObj.print.paintJComponent(): System.gc() invoked");
        System.gc();
    }
}
