/*
 * Shows the given MessageBox when an action fires. show can raise a PropertyVetoException, which
 * is caught and dropped, so a vetoed show ends the action without notice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

class FrameActionListener
implements ActionListener
{
    private final MessageBox frame;

    FrameActionListener(MessageBox frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            this.frame.show();
        }
        catch (PropertyVetoException propertyVetoException) {
            // empty catch block
        }
    }
}
