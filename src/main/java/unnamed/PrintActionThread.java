/*
 * Thread that logs a message and then calls print on the preview's printer, which it reaches
 * through its listener.
 */
package unnamed;

class PrintActionThread extends Thread
{
  private final PrintActionListener owner;
  
  PrintActionThread(PrintActionListener owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    PrintJob.getLogger().log("PrintPreview.PrintActionListener.actionPerformed(): new thread");
    PrintActionListener.getPreview(owner).printer.print();
  }
}
