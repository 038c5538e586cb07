/*
 * Menu node that shows a separator line; it has no label, counts as selected and ignores
 * activation.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JSeparator;

public class SeparatorItem
extends MenuNode {
    SeparatorItem(MenuGroup2 menuGroup) {
        super(menuGroup, null);
        this.selected = true;
    }

    @Override
    void addTo(JComponent jComponent) {
        this.component = this.createSeparator();
        jComponent.add(this.component);
    }

    /**
     * Subclasses can override this to supply a different separator component.
     */
    protected JSeparator createSeparator() {
        return new JSeparator();
    }

    /**
     * Reuses the component built by addTo, so addTo must run first.
     */
    @Override
    void attachToParent() {
        this.parent.component.add(this.component);
    }

    @Override
    void setActive(boolean bl) {
    }
}
