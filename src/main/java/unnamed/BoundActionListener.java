/*
 * Closes the bound DialogWindow when an action fires; a PropertyVetoException from close is
 * dropped, so a vetoed close leaves the window open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoundActionListener
implements ActionListener {
    private final DialogWindow target;

    BoundActionListener(DialogWindow dialogWindow) {
        this.target = dialogWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            this.target.close();
        } catch (java.beans.PropertyVetoException e) {
        }
    }
}
