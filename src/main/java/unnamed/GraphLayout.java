package unnamed;

import java.awt.Dimension;

/**
 * Lays out nodes and links of the view.
 */
public interface GraphLayout
{
  /**
   * Calculates the layout of the links.
   * 
   * @param links
   * the flat list of links bound to the nodes
   * @param defaultSize
   * default node size
   */
  public void layoutLinks(AbstractLink[] links, Dimension defaultSize);


  /**
   * Calculates the layout of the nodes.
   * 
   * @param nodes
   * the nodes to lay out
   * 
   * @param links
   * the flat list of links bound to the nodes
   * @param defaultSize
   * default node size
   */
  public void layoutNodes(WidgetNode[] nodes, AbstractLink[] links, Dimension defaultSize);
}
