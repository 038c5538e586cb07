/*
 * Popup-menu form of MenuSystem. createItems installs a PopupMenuHost, createMenuBars takes its
 * entries from the context's sessions, and applyFilter reruns updateItems with a FilterPredicate
 * over the context's filters.
 */
package unnamed;

import javax.swing.JPopupMenu;

public class ContextMenu extends MenuSystem {
    
    public ContextMenu(HelpSession owner, String[] filters) {
        
        super(owner, filters, null);
    }
    
    public JPopupMenu getPopupMenu() {
        
        // The cast holds only while toolBarHost's component is a JPopupMenu, as it is once
        // createItems has run.
        return (JPopupMenu)toolBarHost.getComponent();
    }
    
    public void applyFilter() {
        
        updateItems(new FilterPredicate(this, null), null);
    }
    
    protected void createItems() {
        
        toolBarHost = new PopupMenuHost(this);
    }
    
    protected void createMenuBars() {
        
        menuEntries = context.getSessions();
    }
    
}
