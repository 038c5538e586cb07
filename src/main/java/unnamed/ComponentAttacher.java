/*
 * Callback for placing a named Swing component into a MenuSystem.
 */
package unnamed;

import javax.swing.JComponent;

public abstract interface ComponentAttacher
{
  public abstract void attachComponent(MenuSystem menuSystem, String name, JComponent component);
}
