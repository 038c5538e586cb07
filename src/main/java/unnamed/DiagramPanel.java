/*
 * Canvas panel that keeps up to 100 diagram nodes and 1000 links in fixed arrays and places them
 * on separate layer panels supplied by the caller. The layer setters must run before addNode and
 * addLink, which attach each node to the group layer and each link to the link and back layers;
 * setNodeLayer also hooks up the band-selection controller and the mouse listeners. Mouse events
 * are hit tested against nodes, then node buttons, then links, and a press on empty space starts a
 * band selection. Helper listeners read and write the drag and selection state through static
 * accessors, while the content bounds, auto scroll and popup overlays all work from the same
 * arrays.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class DiagramPanel extends JPanel
{

    /**
     * Drives the band selection; setNodeLayer attaches it to the node layer and registers the
     * "PNB" and "PNDP" change listeners.
     */
    BoxSelection controller;
    /**
     * Slots 0 to linkCount - 1 hold links in insertion order; capacity is the array length set in
     * the constructor.
     */
    private PortModel[] links;
    private int linkCount;
    /**
     * Nodes whose x or y is not greater than this point's coordinates are left out of the content
     * bounds.
     */
    public final static Point hiddenPoint = new Point(-1000, -1000);
    private final static Color whiteColor = new Color(255, 255, 255);
    private final static Color darkColor = new Color(22, 22, 22);
    /**
     * When true, or when the view host reports a dark background, painting goes through an
     * off-screen image.
     */
    private static boolean bufferingEnabled = false;
    private DiagramNode[] nodes;
    private int nodeCount;
    private JScrollPane scrollPane;
    /**
     * Holds TreeAction overlays in the order they were added; the popup menu is built from them.
     */
    private Vector overlays;
    private LayerPanel groupLayer;
    private LayerPanel linkLayer;
    private LayerPanel backLayer;
    private LayerPanel nodeLayer;
    private JButton scrollUpButton;
    private JButton scrollDownButton;
    private JButton scrollLeftButton;
    private JButton scrollRightButton;
    /**
     * This drag and selection state is read and written only through the static accessors at the
     * end of the class.
     */
    private LinkView[] selectedViews;
    private Rectangle dragBounds;
    private PortModel[] draggedLinks;
    private int dragX;
    private int dragY;
    private Rectangle dragRect;

    public DiagramPanel(JScrollPane jscrollpane)
    {
        controller = new BoxSelection();
        links = new PortModel[1000];
        linkCount = 0;
        nodes = new DiagramNode[100];
        nodeCount = 0;
        overlays = new Vector();
        scrollUpButton = new JButton();
        scrollDownButton = new JButton();
        scrollLeftButton = new JButton();
        scrollRightButton = new JButton();
        selectedViews = null;
        dragBounds = null;
        draggedLinks = null;
        dragX = 0;
        dragY = 0;
        dragRect = new Rectangle();
        scrollPane = jscrollpane;
        setLayout(new BorderLayout());
        addComponentListener(new PanelResizeListener(this));
        // A fixed, very large size; getPreferredSize returns it, so the scroll pane sees the whole
        // canvas.
        setSize(new Dimension(0x186a0, 0x186a0));
        setToolTipText("");
        // These four buttons act as triggers whose clicks, fired from autoScroll, run scroll
        // actions on the scroll pane.
        scrollUpButton.addActionListener(new ScrollAction(scrollPane, 1, 2, -1));
        scrollDownButton.addActionListener(new ScrollAction(scrollPane, 1, 2, 1));
        scrollLeftButton.addActionListener(new ScrollAction(scrollPane, 0, 2, -1));
        scrollRightButton.addActionListener(new ScrollAction(scrollPane, 0, 2, 1));
    }

    public void setLinkLayer(LayerPanel layer)
    {
        linkLayer = layer;
        // Each layer takes the panel's bounds at the moment it is set.
        linkLayer.setBounds(getBounds());
    }

    public void setGroupLayer(LayerPanel layer)
    {
        groupLayer = layer;
        groupLayer.setBounds(getBounds());
    }

    public void setBackLayer(LayerPanel layer)
    {
        backLayer = layer;
        backLayer.setBounds(getBounds());
    }

    public String getNodeToolTip(int index)
    {
        // Assumes the node's tool tip source is a WidgetNode, and returns its "ToolTip" client
        // property as text, or an empty string when the property is unset.
        Object tip = ((WidgetNode)nodes[index].getNode()).getClientProperty("ToolTip");
        if(tip == null)
            return "";
        else
            return tip.toString();
    }

    public void setNodeLayer(LayerPanel layer)
    {
        nodeLayer = layer;
        nodeLayer.setBounds(getBounds());
        // Band selection and the press and drag listeners work only after this has been called.
        controller.attach(nodeLayer);
        controller.setEnabled(true);
        controller.addChangeListener("PNB", new BandBoundsListener(this));
        controller.addChangeListener("PNDP", new PointChangeListener(this));
        nodeLayer.addMouseListener(new PressReleaseListener(this));
        nodeLayer.addMouseMotionListener(new SelectionDragListener(this));
    }

    void handleMouse(MouseEvent mouseevent)
    {
        int x = mouseevent.getX();
        int y = mouseevent.getY();
        // Order of precedence: a node's title area beats a node button, which beats a link; the
        // first hit gets the event and the method returns.
        int nodeIndex = findNode2(x, y);
        if(nodeIndex != -1)
        {
            MouseForwarder.forward(mouseevent, (LinkView)nodes[nodeIndex]);
            return;
        }
        NodeButton button = findNodeButton2(x, y);
        if(button != null)
        {
            MouseForwarder.forward(mouseevent, button);
            return;
        }
        int linkIndex = findLink2(x, y);
        if(linkIndex != -1)
        {
            MouseForwarder.forward(mouseevent, (LinkView)links[linkIndex]);
            return;
        }
        // On empty space with event id 501, the band starts at the point, and unless modifier bit
        // 2 is set the current selection and focus are cleared first; holding that modifier keeps
        // the existing selection.
        if(mouseevent.getID() == 501)
        {
            controller.setActive(true);
            controller.start(x, y);
            if((mouseevent.getModifiers() & 2) != 2)
            {
                SelectionManager.clearSelection();
                SelectionManager.focus = null;
            }
        }
        // Checked for any event that reaches empty space, whether or not a band was started.
        if(mouseevent.isPopupTrigger())
            showPopup(mouseevent);
    }

    /**
     * The preferred size is simply the current size, which keeps the scroll pane's extent at the
     * fixed canvas size.
     */
    public Dimension getPreferredSize()
    {
        return getSize();
    }

    public void paintComponent(Graphics graphics)
    {
        // Painting goes straight to the screen only when buffering is off and the background is
        // not dark; otherwise a new panel-sized image is created on every paint, painted into,
        // then copied to the screen.
        if(!isBufferingEnabled() && !ViewHost.isDarkBackground())
        {
            super.paintComponent(graphics);
        } else
        {
            Image image = createImage(getWidth(), getHeight());
            Graphics2D graphics2d = (Graphics2D)image.getGraphics();
            super.paintComponent(graphics2d);
            graphics.drawImage(image, 0, 0, null);
        }
    }
    
    public void paintLinks(Graphics graphics)
    {
        Graphics2D graphics2d = (Graphics2D)graphics;
    	// Walks from the last link back to the first, so links added earlier are painted later and
    	// end up on top.
    	for(int index = linkCount - 1; index >= 0; index--) {
            paintLink(graphics2d, index);
    	}
    }

    public void paintLink(Graphics graphics, int index)
    {
		links[index].paintLink(graphics);
    }

    public int findLink2(int x, int y)
    {
        try
        {
            // Returns the index of the first link in insertion order that contains the point, or
            // -1. A NullPointerException, for example from an empty slot, ends the search with -1;
            // other exceptions are printed and also give -1.
            for(int index = 0; index < linkCount; index++)
                if(links[index].contains(x, y))
                    return index;

        } catch(NullPointerException nullpointerexception) { }
          catch(Exception exception)
        {
            System.err.println(exception + " occured in findLink(int x, int y).");
        }
        return -1;
    }

    public int findNode2(int x, int y)
    {
        try
        {
            // Panel coordinates become node-local ones by subtracting the node's location. For
            // example, a node at (200, 150) and a click at (230, 160) test (30, 10) against that
            // node's title label; hidden nodes are skipped.
            for(int index = 0; index < nodeCount; index++)
                if(nodes[index].isVisible() && nodes[index].contains(x - (int)nodes[index].getLocation().getX(), y - (int)nodes[index].getLocation().getY()))
                    return index;

        } catch(NullPointerException nullpointerexception) { }
          catch(Exception exception)
        {
            System.err.println(exception + " occured in findNode(int x, int y).");
        }
        return -1;
    }

    public NodeButton findNodeButton2(int x, int y)
    {
        NodeButton button = null;
        try
        {
            // Stops at the first visible node with a button under the point; the result is null if
            // no node has one.
            for(int index = 0; index < nodeCount && button == null; index++)
                if(nodes[index].isVisible())
                    button = nodes[index].buttonAt(x - (int)nodes[index].getLocation().getX(), y - (int)nodes[index].getLocation().getY());

        } catch(NullPointerException nullpointerexception) { }
          catch(Exception exception)
        {
            System.err.println(exception + " occured in findNodeButton(int x, int y).");
        }
        return button;
    }

    private void updateNodeVisibility()
    {
        // For each visible node, compares whether its label now meets the band rectangle with
        // whether it is already in the band's own set. When the two differ, the global selection
        // is toggled and the set is updated, so sweeping the band onto a node flips it once and
        // sweeping off flips it back; a node that was already selected gets deselected.
        for(int index = 0; index < nodeCount; index++)
            if(nodes[index].isVisible())
            {
                boolean inBand = ((RubberBand)controller).selection.contains(nodes[index]);
                boolean intersects = controller.getSelectionRect().intersects(SwingUtilities.convertRectangle(nodes[index], nodes[index].getLabelBounds(), this));
                boolean selected = SelectionManager.isSelected(nodes[index]);
                if(intersects != inBand)
                {
                    if(selected)
                        SelectionManager.deselect(nodes[index]);
                    else
                        SelectionManager.select(nodes[index]);
                    if(intersects)
                        ((RubberBand)controller).selection.add(nodes[index]);
                    else
                        ((RubberBand)controller).selection.remove(nodes[index]);
                }
            }

    }

    public void addNode(DiagramNode node, Point point)
    {
        // Calls after the 100th node are silently ignored. The group layer and node layer must be
        // set first.
        if(nodeCount < 100)
        {
            nodes[nodeCount] = node;
            nodes[nodeCount].setLogicalParent(this);
            nodes[nodeCount].setHostComponent(nodeLayer);
            // A node already inside the group layer is not added twice.
            if(!groupLayer.isAncestorOf(nodes[nodeCount]))
                groupLayer.add(nodes[nodeCount]);
            if(point != null)
                point = new Point(point);
            else
                point = null;
            // With a null point the node keeps its current location and anchor.
            if(point != null)
                nodes[nodeCount].moveTo(point);
            nodeCount++;
            repaint();
        }
    }

    private Rectangle2D computeBounds(boolean includeLinks, DiagramNode nodeArray[], int nodeTotal, PortModel linkArray[], int linkTotal)
    {
        Rectangle2D bounds = null;
        // Takes the union of the bounds of the visible nodes that lie past hiddenPoint.
        for(int index = 0; index < nodeTotal; index++)
            if(nodeArray[index].isVisible() && nodeArray[index].getBounds().getX() > hiddenPoint.x && nodeArray[index].getBounds().getY() > hiddenPoint.y)
                if(bounds == null)
                    bounds = new Rectangle2D.Double(nodeArray[index].getBounds().getX(), nodeArray[index].getBounds().getY(), nodeArray[index].getBounds().getWidth(), nodeArray[index].getBounds().getHeight());
                else
                    bounds.add(nodeArray[index].getBounds());

        // Link bounds join the union only when includeLinks is set.
        if(includeLinks)
        {
            for(int index = 0; index < linkTotal; index++)
                if(linkArray[index].isVisible())
                    if(bounds == null)
                        bounds = new Rectangle2D.Double(linkArray[index].getBounds().getX(), linkArray[index].getBounds().getY(), linkArray[index].getBounds().getWidth(), linkArray[index].getBounds().getHeight());
                    else
                        bounds.add(linkArray[index].getBounds2());

        }
        // For example, bounds (-50, 20, 200, 100) give right 150 and bottom 120, and intersecting
        // them with (0, 0, 150, 120) yields (0, 20, 150, 100); bounds lying wholly outside the
        // clip become null and then empty.
        if(includeLinks && bounds != null)
        {
            // clip the bounds to the positive quadrant
            double right = Math.max(0.0D, bounds.getX()) + bounds.getWidth();
            double bottom = Math.max(0.0D, bounds.getY()) + bounds.getHeight();
            Rectangle2D.Double clip = new Rectangle2D.Double(0.0D, 0.0D, right, bottom);
            if(bounds.intersects(clip))
                bounds = bounds.createIntersection(clip);
            else
                bounds = null;
        }
        // When there is no visible content, the result is an empty rectangle at the origin, never
        // null.
        if(bounds == null)
            bounds = new Rectangle2D.Double();
        return bounds;
    }

    public Rectangle2D computeContentBounds(boolean includeLinks)
    {
        return computeBounds(includeLinks, nodes, nodeCount, links, linkCount);
    }

    public Rectangle2D getContentBounds()
    {
        return computeContentBounds(true);
    }

    private Rectangle computeSelectionBounds(LinkView views[])
    {
        Rectangle rectangle = new Rectangle();
        if(views == null)
            return rectangle;
        DiagramNode viewNodes[] = new DiagramNode[views.length];
        for(int index = 0; index < views.length; index++)
            viewNodes[index] = (DiagramNode)views[index];

        // Each view must be a DiagramNode; link bounds are left out and the union is truncated to
        // int, and a null array gives an empty rectangle.
        RectangularShape shape = computeBounds(false, viewNodes, viewNodes.length, links, links.length);
        rectangle = new Rectangle((int)shape.getX(), (int)shape.getY(), (int)shape.getWidth(), (int)shape.getHeight());
        return rectangle;
    }

    public void addLink(PortModel link, DiagramNode source, DiagramNode target)
    {
        // Ignored once the array is full. Both nodes need anchor points, set by moveTo, because
        // the link's endpoints start at them.
        if(linkCount >= links.length)
            return;
        links[linkCount] = link;
        links[linkCount].setFallbackParent(linkLayer);
        links[linkCount].setHost(backLayer);
        links[linkCount].startNode = source;
        links[linkCount].endNode = target;
        Point start = links[linkCount].startNode.getAnchorPoint();
        Point end = links[linkCount].endNode.getAnchorPoint();
        links[linkCount].setEndpoints(start, end);
        links[linkCount].setVisible(true);
        linkCount++;
        repaint();
    }

    public void clearGraph()
    {
        // Every node slot is hidden and cleared and both counts are reset. The nodes stay in their
        // layer, only hidden, and link slots are not cleared but fall outside linkCount.
        for(int index = 0; index < nodes.length; index++)
            if(nodes[index] != null)
            {
                nodes[index].setVisible(false);
                nodes[index] = null;
            }
        linkCount = 0;
        nodeCount = 0;
    }

    public static boolean isBufferingEnabled()
    {
        return bufferingEnabled;
    }

    public void addOverlay(TreeAction action)
    {
        // The action is attached to this panel before being stored, and getOverlays returns the
        // actions in insertion order.
        action.attach(this);
        overlays.addElement(action);
    }

    public void removeOverlay(TreeAction action)
    {
        overlays.remove(action);
    }

    public void clearOverlays()
    {
        overlays.clear();
    }

    public TreeAction[] getOverlays()
    {
        return (TreeAction[])overlays.toArray(new TreeAction[0]);
    }

    private void showPopup(MouseEvent mouseevent)
    {
        TreeAction actions[] = getOverlays();
        PopupMenus.show(this, new Point((int)mouseevent.getPoint().getX(), (int)mouseevent.getPoint().getY()), actions);
    }

    private void autoScroll(int x, int y)
    {
        Point point = null;
        Rectangle visible;
        do
        {
            visible = getVisibleRect();
            if(point == null)
                point = visible.getLocation();
            int left = (int)visible.getX();
            int top = (int)visible.getY();
            int right = (int)(left + visible.getWidth());
            int bottom = (int)(top + visible.getHeight());
            // A point within 25 pixels of an edge of the visible area clicks the matching scroll
            // button, with left checked before right and up before down. The loop repeats while
            // scrolling still changes the visible area, so it ends once the point is at least 25
            // pixels inside or the view can move no further.
            if(x - left < 25)
                scrollLeftButton.doClick();
            else
            if(x > right - 25)
                scrollRightButton.doClick();
            if(y - top < 25)
                scrollUpButton.doClick();
            else
            if(y > bottom - 25)
                scrollDownButton.doClick();
        } while(!getVisibleRect().equals(visible));
    }

    final void refreshLinks()
    {
        // Recomputes each link's endpoints, for use after nodes have moved.
        for(int index = 0; index < linkCount; index++)
            if(links[index] != null)
                links[index].updateEndpoints();

    }

    final void scrollToNearestNode()
    {
        Component component = null;
        // The reference point is (0, half the panel's width); the visible node whose anchor lies
        // closest to it is scrolled into view in the view panel, so every visible node needs an
        // anchor.
        Point2D center = new Point(0, getWidth() / 2);
        // Starts above any real distance, so the first visible node always becomes the nearest.
        double nearest = 1.7976931348623157E+308D;
        for(int index = 0; index < nodeCount; index++)
            if(nodes[index].isVisible())
            {
                double distance = center.distance(nodes[index].getAnchorPoint());
                if(distance < nearest)
                {
                    nearest = distance;
                    component = nodes[index];
                }
            }

        if(component != null)
            ViewHost.getViewPanel().scrollRectToVisible(component.getBounds());
    }

    // Static accessors to the panel's private state

    static LayerPanel groupLayerOf(DiagramPanel panel)
    {
        return panel.groupLayer;
    }

    static LayerPanel linkLayerOf(DiagramPanel panel)
    {
        return panel.linkLayer;
    }

    static LayerPanel backLayerOf(DiagramPanel panel)
    {
        return panel.backLayer;
    }

    static LayerPanel nodeLayerOf(DiagramPanel panel)
    {
        return panel.nodeLayer;
    }

    static void refreshSelection(DiagramPanel panel)
    {
        panel.updateNodeVisibility();
    }

    static void autoScrollPanel(DiagramPanel panel, int x, int y)
    {
        panel.autoScroll(x, y);
    }

    /**
     * Each setter here stores the value and returns it, so callers can assign it and use it in one
     * expression.
     */
    static LinkView[] setSelectedViews(DiagramPanel panel, LinkView[] views)
    {
        panel.selectedViews = views;
        return views;
    }

    static Rectangle setDragBounds(DiagramPanel panel, Rectangle bounds)
    {
        panel.dragBounds = bounds;
        return bounds;
    }

    static LinkView[] getSelectedViews(DiagramPanel panel)
    {
        return panel.selectedViews;
    }

    static int setDragX(DiagramPanel panel, int value)
    {
        panel.dragX = value;
        return value;
    }

    static int setDragY(DiagramPanel panel, int value)
    {
        panel.dragY = value;
        return value;
    }

    static Rectangle selectionBoundsOf(DiagramPanel panel, LinkView[] views)
    {
        return panel.computeSelectionBounds(views);
    }

    static int linkCountOf(DiagramPanel panel)
    {
        return panel.linkCount;
    }

    static PortModel[] linksOf(DiagramPanel panel)
    {
        return panel.links;
    }

    static PortModel[] setDraggedLinks(DiagramPanel panel, PortModel[] dragged)
    {
        panel.draggedLinks = dragged;
        return dragged;
    }

    static int getDragX(DiagramPanel panel)
    {
        return panel.dragX;
    }

    static int getDragY(DiagramPanel panel)
    {
        return panel.dragY;
    }

    static Rectangle getDragBounds(DiagramPanel panel)
    {
        return panel.dragBounds;
    }

    static PortModel[] getDraggedLinks(DiagramPanel panel)
    {
        return panel.draggedLinks;
    }

    static Rectangle setDragRect(DiagramPanel panel, Rectangle rect)
    {
        panel.dragRect = rect;
        return rect;
    }

    static Rectangle getDragRect(DiagramPanel panel)
    {
        return panel.dragRect;
    }
}
