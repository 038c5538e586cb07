/*
 * Lays out every child of a container on the same rectangle, the container's size minus its
 * insets, so all children overlap. Preferred and minimum sizes take the largest child width and
 * the largest child height independently and add the insets. Because no per-child state is kept,
 * adding and removing components need no bookkeeping.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class InsetLayout implements LayoutManager
{

    private Dimension addInsets(Container container, int i, int j)
    {

        Insets insets = container.getInsets();
        i += insets.left + insets.right;
        j += insets.top + insets.bottom;
        return new Dimension(i, j);
    }

    public void addLayoutComponent(String s, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
    }

    /**
     * Example: children of 100x40 and 60x80 in a container with insets of 5 on every side give 100
     * + 10 by 80 + 10, which is 110x90; an empty container gives only the insets.
     */
    public Dimension preferredLayoutSize(Container container)
    {

        int i = 0;
        int j = 0;
        int k = container.getComponentCount();
        for(int l = 0; l < k; l++)
        {
            Component component = container.getComponent(l);
            Dimension dimension1 = component.getPreferredSize();
            if(i < dimension1.width)
                i = dimension1.width;
            if(j < dimension1.height)
                j = dimension1.height;
        }

        return addInsets(container, i, j);
    }

    public Dimension minimumLayoutSize(Container container)
    {

        int i = 0;
        int j = 0;
        int k = container.getComponentCount();
        for(int l = 0; l < k; l++)
        {
            Component component = container.getComponent(l);
            Dimension dimension1 = component.getMinimumSize();
            if(i < dimension1.width)
                i = dimension1.width;
            if(j < dimension1.height)
                j = dimension1.height;
        }

        return addInsets(container, i, j);
    }

    public void layoutContainer(Container container)
    {

        Insets insets = container.getInsets();
        // Only the width and height of the bounds are used, so children are positioned relative to
        // the container's own origin.
        Rectangle rectangle = container.getBounds();
        int i = rectangle.width - (insets.left + insets.right);
        int j = rectangle.height - (insets.top + insets.bottom);
        int k = container.getComponentCount();
        for(int l = 0; l < k; l++)
        {
            Component component = container.getComponent(l);
            component.setBounds(insets.left, insets.top, i, j);
        }

    }
}
