/*
 * Wraps one printable.print call, with a fixed graphics, page format and page index, as a
 * Runnable. Any code that runs Runnables can then perform the call.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

class PrintPageRunnable implements Runnable
{
  private final Graphics graphics;
  private final PageFormat pageFormat;
  private final int pageIndex;
  private final ComponentPrintable printable;
  
  PrintPageRunnable(ComponentPrintable printable, Graphics graphics,
                           PageFormat pageFormat, int pageIndex)
  {
    this.printable = printable;
    this.graphics = graphics;
    this.pageFormat = pageFormat;
    this.pageIndex = pageIndex;
  }
  
  public void run()
  {
    try
    {
      printable.print(graphics, pageFormat, pageIndex);
    }
    catch (PrinterException e)
    {
      // PrinterException cannot leave run, so it goes to standard error and the caller sees no
      // failure. The page status that print returns is not kept.
      e.printStackTrace(System.err);
    }
  }
  
}
