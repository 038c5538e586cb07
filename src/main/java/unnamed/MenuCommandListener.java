/*
 * Action listener that calls showWindow on its owning help window whenever it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuCommandListener implements ActionListener
{
    private final HelpWindow owner;


    MenuCommandListener(HelpWindow p)
    {
        owner = p;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        owner.showWindow();
    }
}
