/*
 * Action listener that asks its owning help window to open the page named "glossary" whenever it
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GlossaryActionListener implements ActionListener
{
    private final HelpWindow owner;


    GlossaryActionListener(HelpWindow p)
    {
        owner = p;
    }


    public void actionPerformed(ActionEvent actionevent)
    {
        owner.openPage("glossary");
    }
}
