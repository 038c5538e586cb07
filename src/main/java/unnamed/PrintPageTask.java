package unnamed;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

/**
 * Paints one page of a ComponentPrintable on the event dispatch thread.
 */
class PrintPageTask implements Runnable {
    private final ComponentPrintable printable;
    private final Graphics graphics;
    private final PageFormat pageFormat;
    private final int pageIndex;

    PrintPageTask(ComponentPrintable printable, Graphics graphics, PageFormat pageFormat, int pageIndex) {
        this.printable = printable;
        this.graphics = graphics;
        this.pageFormat = pageFormat;
        this.pageIndex = pageIndex;
    }

    public void run() {
        try {
            printable.print(graphics, pageFormat, pageIndex);
        }
        catch (PrinterException e) {
            PrintJob.getDebugLogger().log("PrintPageTask.run(): " + e);
        }
    }
}
