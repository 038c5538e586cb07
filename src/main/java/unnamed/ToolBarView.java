/*
 * MenuSystem variant whose items live in a MenuToolBar and whose entries come from the context's
 * getSessions rather than menu bars.
 */
package unnamed;

import javax.swing.JToolBar;

public class ToolBarView
extends MenuSystem {
    public ToolBarView(HelpSession helpSession, String[] arrstring) {
        super(helpSession, arrstring, null);
    }

    /**
     * The cast holds only if MenuToolBar supplies a JToolBar.
     */
    public JToolBar getToolBar() {
        return (JToolBar)this.toolBarHost.getComponent();
    }

    @Override
    protected void createItems() {
        this.toolBarHost = new MenuToolBar(this);
    }

    @Override
    protected void createMenuBars() {
        this.menuEntries = this.context.getSessions();
    }
}
