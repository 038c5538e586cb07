/*
 * Callback interface with one handler for a node and one for a link.
 */
package unnamed;

public interface GraphVisitor {

    public void handleNode(NamedLink node);
    
    public void handleLink(MenuGroup link);
        
}
