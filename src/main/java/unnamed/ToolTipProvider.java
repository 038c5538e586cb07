/*
 * Extends PortLister with a text accessor, which DiagramNode reads as its label.
 */
package unnamed;

public interface ToolTipProvider extends PortLister {
    
    public String getText();
    
}
