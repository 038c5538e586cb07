/*
 * Action for the page-setup button of the print preview. It keeps the preview and five buttons for
 * PageSetupThread, which does the work and reads them back through the getters.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class PageSetupListener implements ActionListener {
    
    private final JButton prevButton;
    private final JButton nextButton;
    private final JButton fitButton;
    private final JButton lastButton;
    private final JButton firstButton;
    
    private final PrintPreview preview;
    
    /**
     * Arguments come in the order prev, next, fit, last, first; callers must match that order.
     */
    PageSetupListener(PrintPreview preview, JButton prevButton, JButton nextButton,
            JButton fitButton, JButton lastButton, JButton firstButton) {
        
        this.preview = preview;
        
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.fitButton = fitButton;
        this.lastButton = lastButton;
        this.firstButton = firstButton;
    }
    
    public void actionPerformed(ActionEvent e) {
        
        // Each click starts a new PageSetupThread, so this handler returns without waiting for the
        // page setup.
        new PageSetupThread(this).start();
    }
    
    PrintPreview getPreview() {
        
        return preview;
    }
    
    JButton getPrevButton() {
        
        return prevButton;
    }
    
    JButton getNextButton() {
        
        return nextButton;
    }
    
    JButton getFitButton() {
        
        return fitButton;
    }
    
    JButton getLastButton() {
        
        return lastButton;
    }
    
    JButton getFirstButton() {
        
        return firstButton;
    }
    
}
