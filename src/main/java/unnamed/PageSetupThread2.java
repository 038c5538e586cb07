/*
 * Thread that, once started, logs a message and runs the print job's page setup on itself.
 */
package unnamed;

class PageSetupThread2 extends Thread
{
    private final PrintJob printer;


    PageSetupThread2(PrintJob p)
    {
        printer = p;
    }


    public void run()
    {
        PrintJob.getLogger().log("CMSPrinter.pageSetup():new thread");
        printer.runPageSetup();
    }
}
