/*
 * Shows the given MessageBox when an action fires. A PropertyVetoException raised by show is
 * caught and dropped, so a veto leaves nothing reported.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

class PanelActionListener
implements ActionListener {
    private final MessageBox panel;

    PanelActionListener(MessageBox panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            this.panel.show();
        }
        catch (PropertyVetoException propertyVetoException) {
            // empty catch block
        }
    }
}
