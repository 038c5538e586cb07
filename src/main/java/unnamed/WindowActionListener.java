/*
 * Action listener that calls HelpWindow.navigateHome for its owning help window whenever it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowActionListener implements ActionListener
{
    private final HelpWindow owner;


    WindowActionListener(HelpWindow p)
    {
        owner = p;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        HelpWindow.navigateHome(owner);
    }
}
