/*
 * Action for the fit-to-page check box of the print preview. It brings the document's fit-to-page
 * flag in line with the box and reloads the repaginated book and page format into the preview. It
 * then clamps the current page, redraws it and updates the navigation and page-setup buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class FitToPageListener implements ActionListener {
    
    private final JButton pageSetupButton;
    private final JButton prevButton;
    private final JButton nextButton;
    private final JButton firstButton;
    private final JButton lastButton;
    
    private final PrintPreview preview;
    
    FitToPageListener(PrintPreview preview, JButton pageSetup, JButton prevButton,
            JButton nextButton, JButton firstButton, JButton lastButton) {
        
        this.preview = preview;
        
        this.pageSetupButton = pageSetup;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.firstButton = firstButton;
        this.lastButton = lastButton;
    }
    
    public void actionPerformed(ActionEvent e) {
        
        boolean isFit = preview.fitToPageBox.isSelected();
        
        PrintJob.getLog().debug("PrintPreview(): Fit To Page=" + isFit);
        
        if(isFit) {
            
            // The document's flag is set only when it differs from the box, so repeated clicks in
            // the same state do not re-set it.
            if(!PrintPreview.getDocument(preview).isFitToPage())
                PrintPreview.getDocument(preview).setFitToPage(true);
        } else {
            
            if(PrintPreview.getDocument(preview).isFitToPage())
                PrintPreview.getDocument(preview).setFitToPage(false);
        }
        
        // Changing the fit mode can change the pagination, so the preview takes the document's
        // current book and format before counting pages.
        preview.book = PrintPreview.getDocument(preview).book;
        preview.pageFormat = PrintPreview.getDocument(preview).pageFormat;
        
        preview.pageCount = preview.book.getNumberOfPages();
        
        // Keeps the current page inside the new range. Example: at page 4 of 5, a repaginated book
        // of 3 pages moves the preview to page 2. A count of 0 leaves it at -1.
        if(preview.currentPage > preview.pageCount - 1)
            preview.currentPage = preview.pageCount-1;
        
        PrintPreview.showPage(preview, preview.currentPage, preview.zoom);
        
        // Page setup stays enabled only while the book has more than one page.
        pageSetupButton.setEnabled(preview.pageCount>1);
        prevButton.setEnabled((preview.pageCount>0) && (preview.currentPage>0));
        nextButton.setEnabled((preview.pageCount>1) && (preview.currentPage<preview.pageCount-1));
        firstButton.setEnabled(preview.currentPage>0);
        lastButton.setEnabled(preview.currentPage<preview.pageCount-1);
    }
    
}
