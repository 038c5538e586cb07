/*
 * Menu node that stands for one command in a HelpSession's menus. addTo builds a JMenuItem for it,
 * unless the command has its own listener, which then attaches the component instead. A click runs
 * performAction. It creates a KeyedStore handler by reflection on first use, using the command's
 * class and a constructor taking the HelpSession. It then looks up the command's DialogWindow and
 * registers this node on it. isActive decides from the command's mode set and the owner's user
 * level whether the entry applies.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class MenuItemAction extends MenuNode
implements ActionListener, Handler {
    
    /**
     * Signature for reflective handler construction: one HelpSession parameter, matching the
     * single owner argument from getConstructorArgs.
     */
    private static final Class[] constructorParams = new Class[] {(MenuItemAction.elClass == null ? (MenuItemAction.elClass = loadClass("unnamed.HelpSession")) : MenuItemAction.elClass)};
    private boolean checked;
    
    protected CommandItem action;
    protected HelpSession owner;
    
    private Constructor constructor;
    private Object[] constructorArgs;
    private KeyedStore handler;
    
    /* prevents some recursions */
    private boolean inAction;
    
    MenuItemAction(MenuGroup2 parent, String label) {
        super(parent, label);
    }
    
    void setAction(CommandItem action) {
        this.action = action;
    }
    
    Object getTarget() {
        return action.userObject;
    }
    
    void setHandler(KeyedStore handler) {
        this.handler = handler;
    }
    
    void attach(ComponentAttacher l) {
        action.setListener(l);
    }
    
    void setOwner(HelpSession owner) {
        this.owner = owner;
    }
    
    /**
     * Black for a visible command, gray otherwise.
     */
    protected void updateForeground() {
        if(action.isVisible())
            component.setForeground(Color.black);
        else
            component.setForeground(Color.gray);
    }
    
    /**
     * Adds nothing when the node is not selected, or when the command's listener will attach it
     * through attachToParent. Otherwise it builds the item with the command's accelerator. A
     * checkable command also gets the guide icon, but only if its mode set allows keyboard use at
     * the owner's level.
     */
    void addTo(JComponent cmp) {
        if(!selected)
            return;
        
        if(action.hasListener())
            return;
        
        JMenuItem item = new JMenuItem(super.label);
        
        item.setAccelerator(action.getKeyStroke());
        int userLevel = owner.getLevel();
        ModeSet mnemonic = action.getMnemonic();
        boolean enableForKeyboard = mnemonic.allowsKeyboard(userLevel);
        
        if(action.isCheckable() && enableForKeyboard) {
            
            item.setIcon((owner.getHandler().getIcon("guide.gif")));
        }
        
        item.addActionListener(this);
        
        component = item;
        
        cmp.add(component);
        
        updateForeground();
    }
    
    /**
     * Either lets the command's listener place the item under the parent's component, or adds the
     * prebuilt component directly.
     */
    void attachToParent() {
        if(action.hasListener()) {
            action.getListener().attachComponent(getOwner(),
                    action.actionName, parent.component);
        } else
            parent.component.add(component);
    }
    
    boolean isChecked() {
        return checked;
    }
    
    /**
     * The mode picks the rule: 0 never, 1 always, 2 mouse allowed but keyboard not, 3 keyboard
     * allowed, anything else either one. Example: mode 2 with both allowed gives false. The local
     * selected here leaves the field untouched. A missing owner gives false.
     */
    boolean isActive() {
        if(owner == null)
            return false;
        int userLevel = owner.getLevel();
        ModeSet mnemonic = action.getMnemonic();
        boolean enableForMouse = mnemonic.allowsMouse(userLevel);
        boolean enableForKeyboard = mnemonic.allowsKeyboard(userLevel);
        boolean selected = true;
        
        switch(mnemonic.getMode()) {
            case 0:
                selected = false;
                break;
            case 1:
                selected = true;
                break;
            case 2:
                selected = enableForMouse && !enableForKeyboard;
                break;
            case 3:
                selected = enableForKeyboard;
                break;
            default:
                selected = enableForMouse || enableForKeyboard;
                break;
        }
        
        return selected;
    }
    
    /**
     * Checking also sets the selected state, so the parent hears of the change.
     */
    void setChecked(boolean b) {
        checked = b;
        setActive(b);
    }
    
    void setActive(boolean b) {
        boolean oldSelected = selected;
        selected = b;
        // The parent is told whether the selected state actually changed.
        notifyParent(selected != oldSelected);
    }
    
    /**
     * Looked up once and cached, so later clicks skip the reflection lookup.
     */
    private Constructor getConstructor() throws NoSuchMethodException {
        if(constructor == null)
            constructor = action.actionClass.getConstructor(constructorParams);
        return constructor;
    }
    
    private Object[] getConstructorArgs() {
        if(constructorArgs == null)
            constructorArgs = new Object[] {owner};
        return constructorArgs;
    }
    
    void performAction() {
        // A call made while the invisible-command log below is running returns at once.
        if(inAction)
            return;
        
        // An invisible command runs nothing. The data source logs its label and tooltip instead.
        if(!action.isVisible()) {
            inAction = true;
            owner.getDataSource().logInfo(
                    super.label,
                    action.getTooltip()
                    );
            inAction = false;
            return;
        }
        
        try {
            if(handler == null) {
                
                // With no handler and no command class there is nothing to build, so the click is
                // only printed.
                if(action.actionClass == null) {
                    
                    System.out.println("menu item clicked: " + this);
                    return;
                }
                handler = (KeyedStore)getConstructor().newInstance(getConstructorArgs());
            }
            // Clears any stored entry for this command before fetching its window. Every
            // reflection failure is only printed, leaving handler as it was.
            handler.remove(action.actionName);
            DialogWindow wnd = handler.get2(action.actionName);
            // Registering this node makes onPress below run when the window is pressed.
            if(wnd != null)
                wnd.addHandler(this);
        } catch(NoSuchMethodException _ex) {
            
            _ex.printStackTrace();
        } catch(InstantiationException _ex) {
            
            _ex.printStackTrace();
        } catch(IllegalAccessException _ex) {
            
            _ex.printStackTrace();
        } catch(InvocationTargetException _ex) {
            
            _ex.printStackTrace();
        }
    }
    
    /**
     * Without a handler there is nowhere to store the value, so it is dropped.
     */
    void setValue(String newValue) {
        
        if(handler == null)
            return;
        
        handler.put(action.actionName, newValue);
    }
    
    /**
     * Reports false until performAction has created a handler.
     */
    boolean hasValue() {
        if(handler == null)
            return false;
        
        return handler.contains(action.actionName);
    }
    
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent _ev) {
        performAction();
    }
    
    public void onShow(DialogWindow wnd) {
    }
    
    public boolean isHandled(DialogWindow wnd) {
        return true;
    }
    
    public void onPress(DialogWindow wnd) {
        
        // Dropping the handler makes the next performAction build a fresh one.
        handler = null;
        
        if(action.isEnabled()) {
            
            MenuBarPanel doc = owner.getDocument();
            // An enabled command that is the document's current controller gives up that role.
            if(this == doc.getController())
                doc.setController((MenuItemAction)null);
        }
    }
    
    public void onRelease(DialogWindow wnd) {
    }
    
    public void onDrag(DialogWindow wnd) {
    }
    
    public void onAdd(DialogWindow wnd) {
    }
    
    public void onIdle(DialogWindow wnd) {
    }
    
    /**
     * A missing class becomes a NoClassDefFoundError. Because constructorParams calls this during
     * static initialisation, the failure surfaces when this class is first initialised.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
    
    /**
     * Cache for the loaded HelpSession class, filled during static initialisation of
     * constructorParams.
     */
    static Class elClass;
}
