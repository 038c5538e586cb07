package unnamed;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Prints the pages of a list of printable windows (HelpHandler) one after another. The
 * pages of each window are laid out on the event dispatch thread (PageFetchRunnable).
 */
class PagePrintable implements Printable {
    private final PrintJob printer;
    private final ArrayList sources;
    private ArrayList pages;
    final Object lock = new Object();
    PreviewPage page;
    HelpHandler source;

    PagePrintable(PrintJob printer, ArrayList sources) {
        this.printer = printer;
        this.sources = sources;
    }

    static PrintJob getPreview(PagePrintable printable) {
        return printable.printer;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (pages == null) {
            pages = new ArrayList();
            for (int i = 0; i < sources.size(); i++) {
                pages.add(fetchPage((HelpHandler)sources.get(i)));
            }
        }
        int index = pageIndex;
        for (int i = 0; i < pages.size(); i++) {
            PreviewPage p = (PreviewPage)pages.get(i);
            if (index < p.pageCount) {
                p.printable.setPreview(true);
                try {
                    return p.printable.print(graphics, pageFormat, index);
                }
                finally {
                    p.printable.setPreview(false);
                }
            }
            index -= p.pageCount;
        }
        return NO_SUCH_PAGE;
    }

    private PreviewPage fetchPage(HelpHandler handler) {
        source = handler;
        page = null;
        PageFetchRunnable fetch = new PageFetchRunnable(this);
        if (SwingUtilities.isEventDispatchThread()) {
            fetch.run();
            return page;
        }
        synchronized (lock) {
            SwingUtilities.invokeLater(fetch);
            while (page == null) {
                try {
                    lock.wait();
                }
                catch (InterruptedException e) {
                    break;
                }
            }
        }
        return page;
    }
}
