package unnamed;

import java.awt.print.PageFormat;

/**
 * The pages of one printable window: the window's ComponentPrintable and the number of
 * pages it takes in the page format.
 */
class PreviewPage {
    final PrintJob printer;
    final ComponentPrintable printable;
    final PageFormat pageFormat;
    final int pageCount;

    PreviewPage(PrintJob printer, ComponentPrintable printable, PageFormat pageFormat) {
        this.printer = printer;
        this.printable = printable;
        this.pageFormat = pageFormat;
        this.pageCount = printable.computePageCount(pageFormat);
    }
}
