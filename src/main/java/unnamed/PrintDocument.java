package unnamed;

import java.awt.print.Book;
import java.awt.print.PageFormat;

/**
 * The pages of a printable window as shown in the print preview: a Book of the window's
 * ComponentPrintable in the printer's page format.
 */
class PrintDocument {
    private final PrintJob printer;
    private final HelpHandler source;
    ComponentPrintable printable;
    Book book;
    PageFormat pageFormat;

    PrintDocument(PrintJob printer, HelpHandler source) {
        this.printer = printer;
        this.source = source;
        build();
    }

    private void build() {
        printable = new ComponentPrintable(printer, source);
        pageFormat = printer.pageFormat;
        book = new Book();
        int count = printable.computePageCount(pageFormat);
        if (count > 0)
            book.append(printable, pageFormat, count);
    }

    boolean isFitToPage() {
        return printer.fitToPage;
    }

    void setFitToPage(boolean fit) {
        printer.fitToPage = fit;
        build();
    }

    void pageSetup() {
        printer.runPageSetup();
        build();
    }
}
