/*
 * Action listener that, when the panel's toggle fires, sets the option on the panel's help window
 * and enables or disables it. It then hides the window and forwards the event to the panel's own
 * listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintToggleListener implements ActionListener
{
    private final PrintOptionsPanel panel;


    PrintToggleListener(PrintOptionsPanel p)
    {
        panel = p;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        if (panel.getToggle().isSelected())
        {
            panel.getHelpWindow().setOption(true);
            panel.getHelpWindow().setEnabled(true);
        }
        else
        {
            panel.getHelpWindow().setOption(false);

            // With the toggle off, the window stays enabled unless the "all" box is selected.
            if (panel.getAllBox().isSelected())
                panel.getHelpWindow().setEnabled(false);
            else
                panel.getHelpWindow().setEnabled(true);
        }

        panel.getHelpWindow().setVisible(false);
        panel.getListener().actionPerformed(actionevent);
    }
}
