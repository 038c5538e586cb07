/*
 * Describes one menu command. It holds an action name plus either an action class with an optional
 * accelerator string and icon, or a ComponentAttacher listener. It also carries enabled, visible,
 * checkable and mnemonic settings. The icon is looked up by name through the owning plugin's
 * application context, and a grayed copy is derived from it for the disabled state. setCheckable,
 * setMnemonic and setEnabled return the item so calls can be chained.
 */
package unnamed;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class CommandItem
{
    private boolean visible;

    private String tooltip;

    private boolean enabled;

    String actionName;

    Class actionClass;

    String accelerator;

    Icon icon;

    Icon disabledIcon;

    private boolean checkable;

    /**
     * Both constructors start this at ModeSet.fromCode(4); setMnemonic replaces it with fromCode
     * of the given code.
     */
    private ModeSet mnemonic;

    private ComponentAttacher listener;

    Object userObject;

    private final Plugin owner;


    CommandItem(Plugin owner, String actionName, Class actionClass, String accelerator, String iconName)
    {
        this.owner = owner;
        enabled = true;
        mnemonic = ModeSet.fromCode(4);
        visible = true;
        tooltip = null;
        this.actionName = actionName;
        this.actionClass = actionClass;
        this.accelerator = accelerator;
        // The icon handler is reached through the owner's application context. If the lookup
        // yields null, no disabled icon is made.
        icon = Plugin.getAppContext(owner).getHandler().getIcon(iconName);
        enabled = true;

        // Only an ImageIcon exposes an Image that can be grayed; other Icon types leave
        // disabledIcon null.
        if (icon != null && icon instanceof ImageIcon)
            disabledIcon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)icon).getImage()));
    }


    /**
     * This form sets no action class, accelerator or icon; the command is carried by the listener
     * that hasListener reports.
     */
    CommandItem(Plugin owner, String actionName, ComponentAttacher listener)
    {
        this.owner = owner;
        enabled = true;
        mnemonic = ModeSet.fromCode(4);
        visible = true;
        this.actionName = actionName;

        this.listener = listener;
    }


    boolean hasAccelerator()
    {
        return accelerator != null;
    }


    /**
     * KeyStroke.getKeyStroke(String) also returns null for text it cannot parse, so null is
     * possible even when hasAccelerator is true.
     */
    KeyStroke getKeyStroke()
    {
        if (accelerator != null)
            return KeyStroke.getKeyStroke(accelerator);
        else
            return null;
    }


    /**
     * Returns an empty string, not null, when no accelerator is set.
     */
    String getAcceleratorText()
    {
        if (accelerator != null)
            return accelerator;
        else
            return "";
    }


    public CommandItem setCheckable(boolean checkable)
    {
        this.checkable = checkable;
        return this;
    }


    boolean isCheckable()
    {
        return checkable;
    }


    public CommandItem setMnemonic(int i)
    {
        mnemonic = ModeSet.fromCode(i);
        return this;
    }


    ModeSet getMnemonic()
    {
        return mnemonic;
    }


    public CommandItem setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }


    boolean isEnabled()
    {
        return enabled;
    }


    boolean isVisible()
    {
        return visible;
    }


    String getTooltip()
    {
        return tooltip;
    }


    void setListener(ComponentAttacher listener)
    {
        this.listener = listener;
    }


    boolean hasListener()
    {
        return listener != null;
    }


    ComponentAttacher getListener()
    {
        return listener;
    }
}
