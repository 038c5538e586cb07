/*
 * Action for the previous-page button of the print preview. It moves back one page only if the
 * preview manages to show it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class PrevPageListener implements ActionListener {
    
    private final JButton prevButton;
    private final JButton nextButton;
    private final JButton firstButton;
    private final JButton lastButton;
    
    private final PrintPreview preview;
    
    PrevPageListener(PrintPreview preview, JButton prevButton, JButton nextButton,
            JButton firstButton, JButton lastButton) {
        
        this.preview = preview;
        
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.firstButton = firstButton;
        this.lastButton = lastButton;
    }
    
    public void actionPerformed(ActionEvent e) {
        
        // The index drops, and the buttons change, only when showPage returns 0; otherwise the
        // state is untouched. Example: at page 1 of 3 it moves to page 0, turning prev and first
        // off and next and last on.
        if(PrintPreview.showPage(preview,
                preview.currentPage - 1,
                preview.zoom) == 0) {
            
            preview.currentPage--;
            
            prevButton.setEnabled((preview.pageCount>0) && (preview.currentPage>0));
            nextButton.setEnabled((preview.pageCount>1) && (preview.currentPage<preview.pageCount-1));
            firstButton.setEnabled(preview.currentPage>0);
            lastButton.setEnabled(preview.currentPage<preview.pageCount-1);
        }
    }
    
}
