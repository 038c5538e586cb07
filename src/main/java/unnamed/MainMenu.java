/*
 * Registers the application's menu entries, each with a menu path, an optional handler class, and
 * an accelerator key or icon. Handler classes are loaded by name on first use and kept in static
 * fields.
 */
package unnamed;

public class MainMenu
    extends Plugin
{
    public static Class printClass;
    public static Class refreshClass;
    public static Class frontPanelClass;
    public static Class arrangeClass;
    public static Class topologyClass;
    public static Class topologyOptionsClass;
    public static Class autoLayoutClass;
    public static Class saveLayoutClass;    
    public static Class aboutClass;

    public void addItems()
    {
        // Entries given a null class, such as Page Setup and Print Preview, are added without a
        // handler class.
        addItem(">CMS>Page Setup...", (Class) null);
        addItem(">CMS>Print Preview...", (Class) null);
        // Each lookup stores the loaded class in its static field, so a later call to addItems
        // reuses it instead of calling Class.forName again.
        addItem(">CMS>Print...", printClass == null ?
            (printClass = classForName("unnamed.PrintCommandHandler")) : printClass, "ctrl P", "print16.gif");        
        addMenu(">CMS>Interaction Mode", null).setMnemonic(3);
        addItem(">View>Refresh", refreshClass == null ?
            (refreshClass = classForName("unnamed.ClusterViewActions")) : refreshClass, "reload.gif");
        addItem(">View>Front Panel...", frontPanelClass == null ?
            (frontPanelClass = classForName("unnamed.FrontPanelView")) : frontPanelClass, "Devicegroup_tree16.gif");
        addItem(">View>Arrange Front Panel...", arrangeClass == null ?
            (arrangeClass = classForName("unnamed.ArrangeFrontPanelPage")) : arrangeClass).setMnemonic(3);
        addItem(">View>Topology...", topologyClass == null ?
            (topologyClass = classForName("unnamed.TopologyView")) : topologyClass, "cbuilder.gif");
        addItem(">View>Topology Options...", topologyOptionsClass == null ? 
            (topologyOptionsClass = classForName("unnamed.TopologyOptionsPanel")) : topologyOptionsClass, "topo_optns.gif");
        addItem(">View>Automatic Topology Layout", autoLayoutClass == null ?
            (autoLayoutClass = classForName("unnamed.TopologyOnlyCommand")) : autoLayoutClass);
        // Automatic Topology Layout and Save Topology Layout both load TopologyOnlyCommand but
        // keep it in separate fields.
        addItem(">View>Save Topology Layout", saveLayoutClass == null ?
            (saveLayoutClass = classForName("unnamed.TopologyOnlyCommand")) : saveLayoutClass, "save_layout.gif").setMnemonic(3);
        addMenu(">Window", null);
        addItem(">Help>Overview...", (Class) null);
        addItem(">Help>What's New?...", (Class) null);
        // Help For Active Window and Legend pass a null class together with a key or icon.
        addItem(">Help>Help For Active Window...", null, "F1", "help16.gif");
        addItem(">Help>Contents...", (Class) null);
        addItem(">Help>Legend...", null, "legend16.gif");
        addItem(">Help>About...", aboutClass == null ?
            (aboutClass = classForName("unnamed.AboutPanel")) : aboutClass);

    }
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so a
     * handler class that cannot be found fails addItems with an unchecked error.
     */
    public static Class classForName(String className) {
        try {
          return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
          }
        }
}
