package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * An action of a topology node or link, shown in its popup menu (and as a
 * node button when it has icons). Running it performs its
 * {@link ActionContext}.
 */
public class TreeAction extends AbstractAction
{
    private final ActionContext actionContext;

    private JComponent context;

    private Object target;

    private Icon[] icons;

    private AbstractButton button;

    private boolean primary;

    private boolean separator;

    public TreeAction(ActionContext actionContext, String name)
    {
        super(name);
        this.actionContext = actionContext;
    }

    public void actionPerformed(ActionEvent e)
    {
        actionContext.perform();
    }

    /** Attaches the action to the node view or panel it belongs to. */
    public void attach(JComponent context)
    {
        this.context = context;
    }

    public JComponent getContext()
    {
        return context;
    }

    public void setTarget(Object target)
    {
        this.target = target;
    }

    public Object getTarget()
    {
        return target;
    }

    public void setIcons(Icon[] icons)
    {
        this.icons = icons;
        update();
    }

    public Icon[] getIcons()
    {
        return icons;
    }

    /** The icon shown for the action's current state. */
    public Icon getIcon()
    {
        return icons == null || icons.length == 0 ? null : icons[0];
    }

    /** True if the action is also shown as a button on its node. */
    public boolean needsButton()
    {
        return icons != null;
    }

    public void setButton(AbstractButton button)
    {
        this.button = button;
        update();
    }

    public AbstractButton getButton()
    {
        return button;
    }

    /** Shows the current icon, name and state on the button. */
    public void update()
    {
        if (button == null)
            return;
        button.setIcon(getIcon());
        button.setToolTipText(String.valueOf(getValue(NAME)));
        button.setEnabled(isEnabled());
    }

    /** A primary action is shown in bold at the top of the popup. */
    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    /** A separator follows the action in the popup. */
    public void setSeparator(boolean separator)
    {
        this.separator = separator;
    }

    public boolean hasSeparator()
    {
        return separator;
    }
}
