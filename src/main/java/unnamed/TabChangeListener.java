/*
 * Change listener for the help window's tabbed pane. Tab 0 is recorded and titles the window
 * "Table of Contents", tab 1 is recorded and titles it "Index", and any other index changes
 * nothing.
 */
package unnamed;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
    private final HelpWindow owner;


    TabChangeListener(HelpWindow p)
    {
        owner = p;
    }


    public void stateChanged(ChangeEvent changeevent)
    {
        if (((JTabbedPane)changeevent.getSource()).getSelectedIndex() == 0)
        {
            HelpWindow.setSelectedTab(owner, 0);
            owner.setTitle("Table of Contents");
        }
        else if (((JTabbedPane)changeevent.getSource()).getSelectedIndex() == 1)
        {
            HelpWindow.setSelectedTab(owner, 1);
            owner.setTitle("Index");
        }
    }
}
