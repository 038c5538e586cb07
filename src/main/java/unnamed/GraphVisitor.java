package unnamed;

public interface GraphVisitor {

    public void handleNode(PairedNode node);
    
    public void handleLink(MenuGroup link);
        
}
