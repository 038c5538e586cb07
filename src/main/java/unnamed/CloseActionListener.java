/*
 * Action listener that closes its owning help window through HelpWindow.closeWindow whenever it
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener
{
    private final HelpWindow owner;


    CloseActionListener(HelpWindow p)
    {
        owner = p;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        HelpWindow.closeWindow(owner);
    }
}
