/*
 * Runs a print job on its own thread. It installs a PagePrintable over the given pages, shows the
 * system print dialog, and prints with the progress dialog visible. Declining the dialog prints
 * nothing.
 */
package unnamed;

import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.util.ArrayList;

  class PrintJobThread extends Thread
  {
    private final ArrayList pages;
    private final PrintJob printJob;
    
    PrintJobThread(PrintJob printJob, ArrayList pages)
    {
      this.printJob = printJob;
      this.pages = pages;
    }
    
    public void run()
    {
      // Holding the PrintJob monitor keeps other code synchronized on the same job waiting until
      // printing ends.
      synchronized (printJob)
      {
        try
        {
          printJob.printerJob.setPrintable(new PagePrintable(printJob, pages), printJob.pageFormat);
          if (printJob.printerJob.printDialog())
          {
            printJob.progressDialog.setVisible(true);
            printJob.prepare(0, 0);
            printJob.printerJob.print();
            printJob.progressDialog.setVisible(false);
          }
        }
        catch (PrinterException e)
        {
          // A user abort ends quietly; other printer errors are printed. In both cases the
          // progress dialog is hidden.
          if (!(e instanceof PrinterAbortException))
          {
            e.printStackTrace();
          }
          printJob.progressDialog.setVisible(false);
        }
      }
    }
  }
