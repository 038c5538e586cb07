/*
 * Toolbar host for a MenuSystem that resolves '>'-separated menu paths to items and rebuilds
 * itself when refreshed.
 */
package unnamed;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JToolBar;

public class MenuToolBar extends AbstractToolBar
{
  // Fields:
  //
  private MenuSystem menuSystem;
  
  
  // Constructor:
  //
  public MenuToolBar(MenuSystem menuSystem)
  {
    super(null, "");
    this.menuSystem = menuSystem;
  }
  
  
  // Methods:
  //
  MenuSystem getMenuSystem() { return menuSystem; }
  
  protected void createToolBar(JComponent parent) { toolBar = new JToolBar(); }
  
  MenuItemAction lookupItem(StringTokenizer path)
  {
    // Only the last token is used as the id, so a>b>c looks up c. An empty path makes nextToken
    // throw NoSuchElementException.
    String id = path.nextToken();
    
    // handle multi-level menu calls
    while (path.hasMoreElements())
    {
      id = path.nextToken();
    }
    
    return findItem(id);
  }
  
  void refreshToolBar()
  {
    // The toolbar is rebuilt first and then revalidated, so Swing lays out the changed contents.
    rebuild();
    toolBar.revalidate();
  }
  
  public String toString() { return ""; }
}
