package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.RectangularShape;
import java.util.HashSet;

import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Helper class to maintain the main view structures.  Access to
 * the ViewHost class is intended via static methods.
 */
public final class ViewHost
{
  private ViewHost()
  {
    ;
  }
  

  /**
   * Flag to indicate whether the user is in editor mode or not.
   */
  private static boolean enabled;


  /**
   * Flag to indicate whether the user is using dark colors within
   * the diagram.
   */
  private static boolean darkMode;


  /**
   * Flag to indicate whether the user is showing a dark background
   * within the image.
   */
  private static boolean darkBackground;


  /**
   * Sets flag to indicate whether dark mode is used.
   * 
   * @param dark
   * dark mode is used
   */
  public static void setDarkMode(final boolean dark)
  {
    darkMode = dark;
  }


  /**
   * Queries flag to indicate whether dark mode is used.
   * 
   * @return
   * dark mode is used
   */
  public static boolean isDarkMode()
  {
    return darkMode;
  }


  /**
   * Sets flag to indicate whether a dark background is shown and
   * updates the background of the view panel.
   * 
   * @param dark
   * dark background is shown
   */
  public static void setDarkBackground(final boolean dark)
  {
    // Setting the current value again does nothing, so the panel background is only touched on a
    // change.
    if (darkBackground != dark)
    {
      darkBackground = dark;
      if (darkBackground)
      {
        // Before the window exists this throws and is ignored. The flag is still kept, but the
        // window is later created with getBackgroundColor whatever the flag says.
        try
        {
          // Transparent white in dark mode, opaque white otherwise.
          window.getPanel().setBackground(new Color(255, 255, 255, isDarkMode() ? 0 : 255));
        }
        catch (final NullPointerException notInited)
        {
          ;
        }
      }
      else
      {
        try
        {
          window.getPanel().setBackground(getBackgroundColor());
        }
        catch (final NullPointerException notInited)
        {
          ;
        }
      }
    }
  }


  /**
   * Queries flag to indicate whether a dark background is shown.
   * 
   * @return
   * dark background is shown
   */
  public static boolean isDarkBackground()
  {
    return darkBackground;
  }


  /**
   * Returns flag to indicate editor mode or not.
   * 
   * @return
   * if editor mode is enabled or not
   */
  public static boolean isEnabled()
  {
    return enabled;
  }


  /**
   * Preference selections visualization theme.
   */
  private static HelpSession theme;
 
  public static void setTheme(final HelpSession theme)
  {
    ViewHost.theme = theme;
  }

  /**
   * Queries visualization theme.
   * 
   * @return
   * theme or <code>null</code> if not set
   */
  public static HelpSession getTheme()
  {
    return theme;
  }


  /**
   * The description of the single diagram handled.
   */
  private static String title;

  /**
   * Sets the diagram's title into the centralized registry.
   * 
   * @param title
   * title of the current diagram
   */
  public static void setTitle(final String title)
  {
    ViewHost.title = title;
  }
  
  /**
   * The path prefix of resources.
   */
  private static String resourcePath;

  /**
   * Sets the diagram's resource path into the centralized registry.
   * 
   * @param resourcePath
   * resource path of the current diagram
   */
  public static void setResourcePath(final String resourcePath)
  {
    ViewHost.resourcePath = resourcePath;
  }


  /**
   * Queries the resource path of the current diagram into the
   * centralized registry.
   * 
   * @return
   * the resource path of the current diagram
   */
  public static String getResourcePath()
  {
    return resourcePath;
  }


  /**
   * Layout engine to arrange nodes inside the view.
   */
  private static GraphLayout layoutEngine = new DefaultLayout();

  /**
   * Returns the current layout engine applied to nodes.
   * 
   * @return
   * the current layout engine
   */
  public static GraphLayout getLayoutEngine()
  {
    return layoutEngine;
  }


  /**
   * Returns the Frame that contains the view panel.
   * 
   * @return
   * the frame containing the view panel, or <code>null</code>
   */
  public static Frame getFrame()
  {
    Frame frame = null;

    final DiagramPanel panel = getViewPanel();
    // getViewPanel creates the main window if needed. The result is null when no Frame encloses
    // the panel.
    if (panel != null)
      frame = (Frame)SwingUtilities.getAncestorOfClass(frameClass == null ? (frameClass = loadClass("java.awt.Frame")) : frameClass, panel);

    return frame;
  }
  
  
  /**
   * Default size dimensions for each new node inserted to the
   * view.
   */
  private static Dimension defaultSize = new Dimension(133, 100);

  /**
   * Returns the default node size for new node inserted.  Note
   * this size is a copy.
   * 
   * @return
   * the current standard size for new nodes inserted to the view
   */
  public static Dimension getDefaultSize()
  {
    // A fresh copy on each call, so callers may change it without altering the default.
    return new Dimension(defaultSize);
  }

 
  /**
   * The handler for links of the view.
   */
  private static GraphVisitor nodeBuilder;

  /**
   * Sets the selection handler into the centralized ViewHost.
   * 
   * @param selectionModel
   * handler to be used
   */
  public static void setSelectionModel(final GraphVisitor selectionModel)
  {
    ViewHost.nodeBuilder = selectionModel;
  }


  /**
   * Queries the selection handler of the view.
   * 
   * @return
   * selection handler registered
   */
  public static GraphVisitor getSelectionModel()
  {
    return nodeBuilder;
  }
  
  
  /**
   * Extra class information.
   */
  private static Class extraClass;

  /**
   * Sets the extra class into the centralized ViewHost.
   * 
   * @param c
   * extra class to be used
   */
  public static void setExtraClass(final Class c)
  {
    extraClass = c;
  }


  /**
   * Queries the extra class of the view.
   * 
   * @return
   * extra class provided
   */
  public static Class getExtraClass()
  {
    return extraClass;
  }


  /**
   * The graph view wrapping the view panel.
   */
  private static GraphView frameView = null;


  /**
   * The core view object.
   */
  private static WidgetNode rootNode;

 
  /**
   * Sets the root model object of the visualization into the
   * ViewHost.
   * 
   * @param rootNode
   * the core object for the visualization
   */
  public static void setRootNode(final WidgetNode rootNode)
  {
    ViewHost.rootNode = rootNode;
  }


  /**
   * Retrieves the root model object of the visualization.
   * 
   * @return
   * the core object of the visualization
   */
  public static WidgetNode getRootNode()
  {
    return rootNode;
  }


  /**
   * Returns the diagram panel of the main window.
   * 
   * @return
   * the diagram panel
   */
  public static final DiagramPanel getViewPanel()
  {
    // Creates the main window on first call, so even a null check made through this method builds
    // it.
    return getWindow().getPanel();
  }


  /**
   * The main window:
   */
  private static MainWindow window;
 
  /**
   * Returns the main window, creating it on first use, and makes
   * sure the buffered repaint manager is installed.
   * 
   * @return the main window
   */
  public static final MainWindow getWindow()
  {
    if (window == null)
    {
      window = new MainWindow();
      window.getPanel().setBackground(getBackgroundColor());
    }

    // Checked on every call, not only at creation, so a manager replaced elsewhere is set back to
    // the buffered one.
    if (!(RepaintManager.currentManager(window.getPanel()) instanceof BufferedRepaintManager))
      RepaintManager.setCurrentManager(BufferedRepaintManager.getInstance());

    return window;
  }


  /**
   * Background colors:
   */
  private static Color blackColor = new Color(0, 0, 0, 255);
  private static Color whiteColor = new Color(255, 255, 255, 255);
  public static Color getBackgroundColor()
  {
    return blackColor;
  }

  public static Color getWhiteColor()
  {
    return whiteColor;
  }
  
  /**
   * Returns the graph view, creating it on first use.
   * 
   * @return the graph view used
   */
  public static GraphView getGraphView()
  {
    if (frameView == null)
      frameView = createGraphView();

    return frameView;
  }


  /**
   * Creates a new graph view wrapping the current view panel.
   */
  public static GraphView createGraphView()
  {
    // Always replaces the cached view, so getGraphView returns this new one afterwards.
    frameView = new GraphView(DialogWindow.wrap(getViewPanel()));
    return frameView;
  }


  /**
   * Whether the view was scrolled once after the first layout.
   */
  private static boolean painting;


  /**
   * Updates the view after a model change.  All nodes and links in
   * the panel are removed.  Next, new nodes are laid out and added
   * to the diagram according to the current layout parameters in
   * the ViewHost registry.
   */
  public static void refreshAll()
  {
    // Bootstrap is begun on every call until a refresh gets past the early return below, since
    // only that sets started.
    if (!started)
    {
      Bootstrap.begin();
      Bootstrap.setActive(false);
    }

    if (getViewPanel() == null || rootNode == null)
      return;

    getViewPanel().clearGraph();
    rootNode.setActive(true);

    // Determine the active links.
    EventHub.refresh();
    // Swaps the two maps. Links collected as pending become the active set, and the former active
    // map becomes the pending one, which is emptied below after the registry's active links are
    // marked.
    final LinkMap temporaryListeners = listeners;
    listeners = pendingListeners;
    pendingListeners = temporaryListeners;

    final NamedLink[] activeLinks = EventRegistry.getActiveLinks();
    for (int index = 0; index < activeLinks.length; index++)
      activeLinks[index].setActive(true);
    
    EventRegistry.clearActiveLinks();
    pendingListeners.clear();

    /**
     * Create all nodes and links of the view core.
     */
    rootNode.applyToView();

    /**
     * Move the newly created nodes into the node table.
     */
    registerNodes();

    // Unselected links are added in the first pass, selected ones in the second:
    final AbstractLink[] links = getLinks();
    // MenuGroup links reach the selection model once, during the first pass only.
    for (int index = 0; index < 2; index++)
    {
      for (int index2 = 0; index2 < links.length; index2++)
      {
        if (index == 0 && links[index2] instanceof MenuGroup)
          getSelectionModel().handleLink((MenuGroup)links[index2]);

        if (index == 0 && !links[index2].isSelected() || index == 1 && links[index2].isSelected())
          getViewPanel().addLink(links[index2].getView(), links[index2].first.getView(), links[index2].second.getView());
      }
    }

    // Add the constructed nodes to the panel again and layout:
    if (!started)
    {
      // On the first refresh, Bootstrap is closed and the canvas fitted before layout. Later, with
      // active nodes present, layoutNodes fits the canvas itself; without them the canvas is
      // fitted first.
      Bootstrap.end();
      started = true;

      fitCanvasSize();
      layoutNodes();
    }
    else if (WidgetNode.collectActiveNodes().length > 0)
      layoutNodes();
    else
    {
      fitCanvasSize();
      layoutNodes();
    }
  }


  /**
   * Updates the view according to the layout parameters in the
   * ViewHost registry.  Unplaced nodes are laid out and the view
   * is set up according to the link information stored.
   */
  public static void layoutNodes()
  {
    // The panel is rebuilt only when both exist, but the layout steps below run either way.
    if (getViewPanel() != null && rootNode != null)
    {
      getViewPanel().clearGraph();
      rootNode.applyToView();

      // Unselected links are added in the first pass, selected ones in the second:
      final AbstractLink[] links = getLinks();
      for (int index = 0; index < 2; index++)
      {
        for (int index2 = 0; index2 < links.length; index2++)
        {
          if (index == 0 && links[index2] instanceof MenuGroup)
            getSelectionModel().handleLink((MenuGroup)links[index2]);

          if (index == 0 && !links[index2].isSelected() || index == 1 && links[index2].isSelected())
            getViewPanel().addLink(links[index2].getView(), links[index2].first.getView(), links[index2].second.getView());
        }
      }
    }

    // Lay out the nodes not placed yet:
    final WidgetNode[] nodes = WidgetNode.collectActiveNodes();
    // Placed nodes are expected to drop out of collectActiveNodes, so the recursive call finds
    // none and stops. The steps after this block run again at each level on the way out.
    if (nodes.length > 0)
    {
      layoutEngine.layoutNodes(nodes, getLinks(), getDefaultSize());

      fitCanvasSize();
      layoutNodes();
    }

    fitCanvasSize();

    // Repaint the links of the view:
    getViewPanel().refreshLinks();

    // Scrolls to the nearest node only after the first layout, since nothing shown resets
    // painting.
    if (!painting)
    {
      getViewPanel().scrollToNearestNode();
      painting = true;
    }
  }


  /**
   * Fits the canvas to the diagram content, shifting the nodes so
   * that no content lies at negative coordinates.
   */
  private static void fitCanvasSize()
  {
    RectangularShape contentBounds = getViewPanel().computeContentBounds(false);

    // Shift everything by offset of negative origin:
    int xOrigin = 0;
    int yOrigin = 0;
    // The cast truncates toward zero, so an origin of -0.5 gives no shift. Content at x -30, y 10
    // moves nodes 30 right and none down.
    if ((int)contentBounds.getX() < 0)
      xOrigin = -(int)contentBounds.getX();
    if ((int)contentBounds.getY() < 0)
      yOrigin = -(int)contentBounds.getY();

    // Shift by offset:
    if (xOrigin > 0 || yOrigin > 0)
    {
      final WidgetNode[] widgetNodes = ComponentTable.getAllNodes();
      for (int index = 0; index < widgetNodes.length; index++)
        // Only move displayed nodes not at their default location:
        if (widgetNodes[index] != null && widgetNodes[index].shouldDisplay() && !widgetNodes[index].isAtDefaultLocation())
        {
          final Point point = widgetNodes[index].getLocation();
          if (point != null)
            widgetNodes[index].getView().moveTo(point.x + xOrigin, point.y + yOrigin);
        }

      // Bounds are measured again because the nodes moved.
      contentBounds = getViewPanel().computeContentBounds(false);
    }

    // Size the panel to at least the screen size:
    getViewPanel().setSize(Math.max(Toolkit.getDefaultToolkit().getScreenSize().width, (int)contentBounds.getX() + (int)contentBounds.getWidth() + 120), Math.max(Toolkit.getDefaultToolkit().getScreenSize().height, (int)contentBounds.getY() + (int)contentBounds.getHeight() + 120));

    // With a 1920-pixel screen and content ending at x 2000, the width set above is 2120; smaller
    // content keeps the screen width. revalidate then queues a layout pass for the new size.
    getViewPanel().invalidate();
    getViewPanel().revalidate();
  }


  /**
   * Whether the initialization was started or not.
   */
  private static boolean started;


  /**
   * Cached Frame class and a helper to load a class by name.
   */
  static Class frameClass;
  /**
   * Wraps the checked exception in an error so the lookup can sit inside an expression in
   * getFrame.
   */
  static Class loadClass(final String className)
  {
    Class theClass;
    try
    {
      theClass = Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }

    return theClass;
  }
  

  /**
   * Moves all nodes from the temporary registry into the node
   * table.
   */
  private static void registerNodes()
  {
    // Each node must have been put in the registry under its getText() name; otherwise the remove
    // misses its entry and the node is moved again on the next refresh. Nodes sharing a text
    // overwrite each other in the table.
    final WidgetNode[] containerNodes = ComponentRegistry.getAllNodes();
    for (int index = 0; containerNodes != null && index < containerNodes.length; index++)
      if (containerNodes[index] != null)
      {
        // Move the widget node into the table:
        ComponentTable.putNode(containerNodes[index].getText(), containerNodes[index]);
        ComponentRegistry.removeNode(containerNodes[index].getText());
      }
  }

  /**
   * Lays out the links again and updates the view.
   */
  public static void relayout()
  {
    final AbstractLink[] links = getLinks();

    // The shared default size is passed here rather than a copy from getDefaultSize, so the layout
    // engine must not change it.
    layoutEngine.layoutLinks(links, defaultSize);
    layoutNodes();
  }

  
  // Internal widget link model.

  /**
   * The primary list to hold all widget links currently active.
   */
  private static LinkMap listeners = new LinkMap();

  /**
   * The secondary list to hold widget links for the next refresh.
   */
  private static LinkMap pendingListeners = new LinkMap();


  /**
   * Adds a listener to the view handled.
   * 
   * @param listener
   * the link toggled on
   */
  public static void addListener(final NamedLink listener)
  {
    // Links added here last only until the next refreshAll, which makes the pending map active and
    // clears this one.
    listeners.addLink(listener);
  }


  /**
   * Removes a listener from the view handled.
   * 
   * @param listener
   * the link toggled off
   */
  public static void removeListener(final NamedLink listener)
  {
    listeners.removeLink(listener);
  }


  /**
   * Adds a pending listener to the view handled.
   * 
   * @param listener
   * the link toggled on
   */
  public static void addPendingListener(final NamedLink listener)
  {
    // Pending links become the active set at the next refreshAll.
    pendingListeners.addLink(listener);
  }


  /**
   * Removes a pending listener from the view handled.
   * 
   * @param listener
   * the link toggled off
   */
  public static void removePendingListener(final NamedLink listener)
  {
    pendingListeners.removeLink(listener);
  }


  /**
   * Returns the display links of the active listeners list.
   * 
   * @return
   * all display links
   */
  public static AbstractLink[] getLinks()
  {
    return listeners.getReducedLinks();
  }


  /**
   * Returns all nodes the passed in node is linked to.
   * 
   * @param start
   * the start node for the search
   * 
   * @return
   * all nodes the start node is connected to
   */
  public static WidgetNode[] getNeighbors(final WidgetNode start)
  {
    // A set, so a node linked several times appears once, and a link from start to itself returns
    // start. Order is unspecified, and with no links the result is an empty array.
    final HashSet destinations = new HashSet();

    final AbstractLink[] links = listeners.getReducedLinks();
    for (int index2 = 0; index2 < links.length; index2++)
      if (links[index2].first == start)
        destinations.add(links[index2].second);
      else if (links[index2].second == start)
        destinations.add(links[index2].first);

    return (WidgetNode[])destinations.toArray(new WidgetNode[0]);
  }
}
