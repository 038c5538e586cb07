/*
 * Action that closes the print preview.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

class PreviewActionListener implements ActionListener {
    
    private final PrintPreview preview;
    
    PreviewActionListener(PrintPreview preview) {
        
        this.preview = preview;
    }
    
    public void actionPerformed(ActionEvent e) {
        try {
            // If the close is vetoed, the exception is ignored and the preview stays open without
            // notice.
            preview.closePreview();
        } catch(PropertyVetoException pve) {
        }
    }
}
