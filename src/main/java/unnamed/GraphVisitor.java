package unnamed;

public interface GraphVisitor {

    public void handleNode(dlb node);
    
    public void handleLink(MenuGroup link);
        
}
