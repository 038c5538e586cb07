/*
 * A slot module panel that drags itself but passes any release made outside a drag to the owner's
 * painter.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class ModuleView extends ModulePanel2
{

  public ModuleView()
  {
    addMouseListener(this);
    initListeners();
  }

  public ModuleView(SlotModule shelf)
  {
    this();
    this.shelf = shelf;
    setLayout(null);
  }
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
  }

  // Paints directly without clearing the background first.
  public void update(Graphics g)
  {
    paintComponent(g);
  }

  public void mouseReleased(MouseEvent event)
  {
    // A release that ends a drag goes to the superclass and clears the flag; any other release
    // goes to the painter.
    if (dragging)
    {
      super.mouseReleased(event);
      dragging = false;
    }
    else
    {
      shelf.getOwner().getPainter().mouseReleased(event);
    }
  }
}
