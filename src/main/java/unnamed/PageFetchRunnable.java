/*
 * Builds a preview page for the owner, with the progress display turned off, and hands it over
 * under the owner's lock.
 */
package unnamed;

class PageFetchRunnable implements Runnable
{
  private final PagePrintable owner;
  
  PageFetchRunnable(PagePrintable owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    ComponentPrintable printable = new ComponentPrintable(PagePrintable.getPreview(owner),
                                                          owner.source);
    printable.setShowProgress(false);
    
    PrintJob.getLogger().log("fetching page...");
    // The page is assigned and notify is called while holding owner.lock, so a thread that waits
    // on that lock wakes to find the page set.
    synchronized (owner.lock)
    {
      owner.page = new PreviewPage(PagePrintable.getPreview(owner),
                                   printable, PagePrintable.getPreview(owner).pageFormat);
      owner.lock.notify();
    }
    PrintJob.getLogger().log("page fetched");
  }
}
