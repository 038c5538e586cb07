/*
 * A Swing panel that draws one diagram node: a title label holding an icon on top, a row of
 * buttons in the middle and a block of text lines at the bottom. The node is placed through an
 * anchor point, so that the centre of its title label lands on that point. Hit-testing through
 * contains accepts only points inside the title label. Each content setter resizes the panel to
 * its preferred size and lays it out again, so the bounds follow the contents. A logical parent
 * stands in for the Swing parent until the node is added to a container.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DiagramNode extends javax.swing.JPanel
        implements LinkView, Cloneable
{

    /** Counter used to assign node ids. */
    public static int instanceCounter = 0;

    /**
     * Taken from instanceCounter at construction, so ids rise from 0 in creation order; toString
     * prints the first node as Node0.
     */
    public int nodeId;

    private JLabel titleLabel;
    private LabelPanel contentPanel;
    private TextBlockPanel listPanel;

    private boolean selected;

    private boolean showBorder = true;

    private Container logicalParent;
    private JComponent hostComponent;

    private Point anchorPoint;

    private int maxItems = Integer.MAX_VALUE;

    private ToolTipProvider toolTipSource;

    private MouseListener mouseHandler;

    private ComponentListener resizeHandler;

    // panel holding the node's buttons
    private JPanel buttonPanel;

    private Color fillColor = Color.lightGray;
    private Color borderColor = Color.black;

    /** Constructor. */
    public DiagramNode(OutlinedIcon icon)
    {

        // Post-increment: this node gets the current count and the next node gets one more.
        nodeId = instanceCounter++;
        // Not opaque, so whatever lies behind the node shows through areas its children leave
        // unpainted.
        setOpaque(false);
        setLayout(new BorderLayout());
        titleLabel = new AlwaysEnabledLabel(this);
        contentPanel = new LabelPanel();
        listPanel = new TextBlockPanel();
        // The icon may be null here, as the no-argument constructor passes null; setIcon also
        // refits the panel's size.
        setIcon(icon);
        titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);

        // Must come after listPanel is created, because both colour setters push the colour into
        // the list panel.
        setFillColor(Color.white);
        setBorderColor(Color.black);

        // Create the buttons segregated from the label
        JPanel iconPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
        iconPanel.setOpaque(false);
        labelPanel.setOpaque(false);
        buttonPanel.setOpaque(false);

        // BorderLayout places the title on top, the text list at the bottom and the buttons in the
        // centre between them.
        add(iconPanel, BorderLayout.NORTH);
        add(labelPanel, BorderLayout.SOUTH);
        add(buttonPanel, BorderLayout.CENTER);
        iconPanel.add(titleLabel);
        labelPanel.add(listPanel);

        // Set a good size for the whole component.
        setDoubleBuffered(true);
        // Gives the node its preferred size at once, so it has non-zero bounds before any parent
        // lays it out.
        setSize(getPreferredSize());
        validate();

        // The listeners are kept in fields so clone can remove them from the copy again.
        addMouseListener(mouseHandler = new SelectionMouseListener(this));
        addComponentListener(resizeHandler = new ResizeListener(this));
    }

    public DiagramNode()
    {
        this(null);
    }

    public void setMaxItems(int maxItems)
    {
        // A negative count means no limit: -1 stores Integer.MAX_VALUE, while 0 stays 0.
        this.maxItems = (maxItems >= 0) ? maxItems : Integer.MAX_VALUE;
    }

    public boolean isValidateRoot()
    {
        // Returning true stops revalidate requests from the child panels at this node instead of
        // passing them up to its parent.
        return true;
    }

    public String toString()
    {
        return new StringBuffer().append("Node").append(nodeId).toString();
    }

    /** Set a row of buttons for this node. */
    protected void setButtons(NodeButton[] buttons)
    {
        // Replaces any earlier buttons; a null array only clears the row.
        buttonPanel.removeAll();
        if (buttonPanel != null)
        {
            for (int i = 0; buttons != null && i < buttons.length; i++)
            {
                buttonPanel.add(buttons[i]);
            }
        }
        buttonPanel.revalidate();
        buttonPanel.repaint();
        repaint();
    }

    public boolean contains(int x, int y)
    {
        // Determine if the x, y point passed is contained strictly within the
        // "title" area of the node it is contained in.
        Point p = SwingUtilities.convertPoint(this, x, y, titleLabel);
        // Swing routes mouse events using contains, so points over the list or the buttons are not
        // counted as hits on this node.
        return titleLabel.contains(p.x, p.y);
    }

    public NodeButton buttonAt(int x, int y)
    {
        // Determine which (if any) button is at the x,y location passed
        NodeButton result = null;
        Component[] components = buttonPanel.getComponents();
        // The loop does not stop at the first hit, so if buttons overlap, the last one in panel
        // order is returned.
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] != null && components[i] instanceof NodeButton)
            {
                // The x and y values are in this node's coordinates and are converted into each
                // button's own space.
                Point p = SwingUtilities.convertPoint(this, x, y, components[i]);
                if (components[i].contains(p.x, p.y))
                {
                    result = (NodeButton) components[i];
                }
            }
        }
        return result;
    }

    public void moveTo(int x, int y)
    {
        // Sets the location of the node's anchor point, also sets the location of the node so
        // the center of its title label is at the x,y location.
        anchorPoint = new Point(x, y);
        // Validate first so the title label's bounds are current. For a label at (10,0) with size
        // 40x20, moveTo(100,100) finds its centre at (30,10) and sets the location to (70,90).
        validate();
        Rectangle labelBounds = titleLabel.getBounds();
        setLocation(x - (int) (labelBounds.getX() + labelBounds.getWidth() / 2),
                y - (int) (labelBounds.getY() + labelBounds.getHeight() / 2));
    }

    public void moveTo(Point location)
    {
        moveTo((int) location.getX(), (int) location.getY());
    }

    public Point getAnchorPoint()
    {
        return (anchorPoint);
    }

    public Point getAnchorPointCopy()
    {
        // Returns a new Point, so callers can change it without moving the stored anchor.
        return (new Point(getAnchorPoint()));
    }

    public String[] getItems()
    {
        return (listPanel.getLines());
    }

    public void setItems(String[] lines)
    {
        listPanel.setLines(lines);
        listPanel.revalidate();
        // The list's line count drives the preferred height, so the node is refitted after the
        // lines change.
        setSize(getPreferredSize());
        revalidate();
        repaint();
    }

    public Icon getIcon()
    {
        return (titleLabel.getIcon());
    }

    public void setIcon(OutlinedIcon icon)
    {
        titleLabel.setIcon(icon);
        titleLabel.revalidate();
        setSize(getPreferredSize());
        validate();
    }

    public void setEnabled(boolean enabled)
    {
        // Only the title label gets the flag; the panel is then refitted to the label's size.
        titleLabel.setEnabled(enabled);
        titleLabel.revalidate();
        setSize(getPreferredSize());
        validate();
    }

    public void setFillColor(Color fillColor)
    {
        this.fillColor = fillColor;
        // The fill colour becomes the background of the list lines, and the border colour below
        // becomes their foreground.
        listPanel.setLineBackground(fillColor);
    }

    public Color getFillColor()
    {
        return fillColor;
    }

    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
        listPanel.setLineForeground(borderColor);
    }

    public void setImage(Image image, Color topColor)
    {
        // An existing icon is updated in place, which requires it to be an OutlinedIcon; if there
        // is none, a new one is created.
        if (titleLabel.getIcon() != null)
            ((OutlinedIcon) titleLabel.getIcon()).setImageAndOutline(image, topColor);
        else
            titleLabel.setIcon(new OutlinedIcon(image, topColor, 2f, 12f));
        titleLabel.revalidate();
        setSize(getPreferredSize());
        titleLabel.repaint();
        validate();
    }

    public String getLabel()
    {
        String result = null;
        // The label text comes from the tooltip provider and is null when no provider is set.
        ToolTipProvider node = getNode();
        if (node != null)
        {
            result = node.getText();
        }
        return (result);
    }

    public void setToolTipSource(ToolTipProvider node)
    {
        toolTipSource = node;
    }

    public ToolTipProvider getNode()
    {
        return (toolTipSource);
    }

    public final Rectangle getLabelBounds()
    {
        return (titleLabel.getBounds());
    }

    public final Rectangle getBounds2()
    {
        return (getBounds());
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;

        try
        {
            // Selection enables the list lines and highlights the icon; both revert when the node
            // is deselected.
            listPanel.setLinesEnabled(this.selected);
            ((OutlinedIcon) this.titleLabel.getIcon()).setHighlighted(this.selected);
        } catch (NullPointerException npe)
        { // no icon set yet
        }
        revalidate();
        validate();
        repaint();
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setShowBorder(boolean showBorder)
    {
        this.showBorder = showBorder;
    }

    public void setLogicalParent(Container parent)
    {
        // Takes effect only while getParent returns null. Since getParent also reports the logical
        // parent, the first call wins and later calls are ignored, as they are once the node has
        // been added to a container.
        if (getParent() == null)
            logicalParent = parent;
    }

    /** Get the parent of this node.  Mind the logical parent. */
    public Container getParent()
    {
        // A real Swing parent takes priority; the logical parent is reported only while the node
        // is detached.
        Container parent = super.getParent();
        if (parent == null)
        {
            parent = logicalParent;
        }
        return (parent);
    }

    public void setHostComponent(JComponent host)
    {
        hostComponent = host;
    }

    public void setListVisible(boolean visible)
    {
        listPanel.setVisible(visible);
        listPanel.revalidate();
        setSize(getPreferredSize());
        validate();
    }

    public Object clone()
    {
        // create a blank new node
        OutlinedIcon icon = (OutlinedIcon) this.getIcon();
        // The new node receives a copy of the icon rather than this node's icon object.
        DiagramNode clone = new DiagramNode(icon != null ? icon.copy() : null);
        // With both listeners removed, the clone reacts to no selection clicks or resize events.
        clone.removeMouseListener(clone.mouseHandler);
        clone.removeComponentListener(clone.resizeHandler);
        // Deselecting resets the copied icon's highlight and the list lines to the unselected
        // state.
        clone.setSelected(false);

        // sync it up
        clone.setItems(this.getItems());
        clone.setFillColor(this.getFillColor());
        clone.setSize(this.getSize());
        // Pins the clone's preferred size to this node's, so later layout keeps the same
        // dimensions.
        clone.setPreferredSize(this.getPreferredSize());
        return clone;
    }

    protected Font getListFont()
    {
        // Returns the list panel's font, so callers can measure text as the list draws it.
        return listPanel.getFont();
    }

}
