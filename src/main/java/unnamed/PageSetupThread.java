/*
 * Thread started by PageSetupListener. It runs the document's page setup, then reloads the
 * repaginated book and page format into the preview, clamps and redraws the current page, and
 * updates the buttons held by the listener.
 */
package unnamed;

class PageSetupThread extends Thread {
    
    private final PageSetupListener owner;
    
    PageSetupThread(PageSetupListener pageSetupListener) {
        
        this.owner = pageSetupListener;
    }
    
    public void run() {
        
        PrintJob.getLog().debug("PrintPreview.PageSetupActionListener.actionPerformed():"
                + " new thread");
        
        // The book and format are read only after pageSetup returns, so the preview picks up the
        // new pagination.
        PrintPreview.getDocument(owner.getPreview()).pageSetup();
        
        owner.getPreview().book =
                PrintPreview.getDocument(owner.getPreview()).book;
        owner.getPreview().pageFormat =
                PrintPreview.getDocument(owner.getPreview()).pageFormat;
        
        owner.getPreview().pageCount = owner.getPreview().book.getNumberOfPages();
        
        // Keeps the current page inside the new count. Example: page 6 of a book that now has 4
        // pages becomes page 3.
        if(owner.getPreview().currentPage > owner.getPreview().pageCount - 1)
            owner.getPreview().currentPage = owner.getPreview().pageCount-1;
        
        PrintPreview.showPage(owner.getPreview(),
                owner.getPreview().currentPage,
                owner.getPreview().zoom);
        
        // The button states come from the refreshed page count and current page.
        owner.getPrevButton().setEnabled(
                (owner.getPreview().pageCount>0) && (owner.getPreview().currentPage>0));
        owner.getNextButton().setEnabled(
                (owner.getPreview().pageCount>1) && (owner.getPreview().currentPage<owner.getPreview().pageCount-1));
        owner.getFitButton().setEnabled(owner.getPreview().currentPage>0);
        owner.getLastButton().setEnabled(owner.getPreview().currentPage<owner.getPreview().pageCount-1);
        owner.getFirstButton().setEnabled(owner.getPreview().pageCount>1);
    }
}
