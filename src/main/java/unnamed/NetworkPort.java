/*
 * Base type for a device's ports: each keeps its owner, index, number, an offset into the owner's
 * panel state and a list of link records. accepts decides menu availability, mostly by deferring
 * to the owner, and setColor reaches the panel each subclass supplies through getPanel.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class NetworkPort implements StringFilter,ColorSetter {

    protected String          name        = "";
    protected String          description = "";
    protected int             index;
    protected int             number;
    /**
     * Defaults to number - 1, so port 1 maps to offset 0, and setOffset may replace it; it is the
     * slot asked of the owner's panel when index is 0.
     */
    protected int             offset;

    protected Device   owner;
    ModulePanel2              panel = null;
    /**
     * Holds LinkRecord objects, as hasMultipleActive casts them; getItems hands out only an
     * unmodifiable view.
     */
    ArrayList                 items       = new ArrayList();

    public NetworkPort(Device owner, int index, int number) {
        this.owner  = owner;
        this.index  = index;
        this.number = number;
        this.offset = number - 1;
    }

    public String getName() {
        return name;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public abstract ModulePanel2 getPanel();

    public ModulePanel2 getWidget() {
        return getPanel();
    }

    /**
     * Link Graphs needs the owner to accept it first; index 0 ports then ask the owner's panel
     * whether their offset slot is set, and others ask the CLI whether their named interface is
     * "UP". Select All Ports is always allowed.
     */
    public boolean accepts(String menuItem) {
        if (menuItem.equals(">Reports>Link Graphs...")) {
            if (owner.accepts(menuItem)) {
                if (index==0) {
                    return ((DevicePanel)owner.getPainter()).isStateSet(offset);
                }
                return owner.getCli().getInterfaceState(owner.getIpAddress(), name).equals("UP");
            }
            return false;
        }
        else if (menuItem.equals(">port>Select All Ports...")) {
            return true;
        }
        
    	return owner.accepts(menuItem);
    }
    
    public int getIndex() {
    	return index;
    }

    public int getNumber() {
    	return number;
    }

    public Device getOwner() {
    	return owner;
    }
    
    public void clearState(int i) {
    	return;
    }

    /**
     * Counts only records whose isCxr() is false, so one normal link plus any number of cxr
     * records gives false.
     */
    public boolean hasMultipleActive() {
    	Iterator iter = items.iterator();
           //
           // Do not count cxr
           int count = 0;
           LinkRecord lr = null;
           while( iter.hasNext() ) {
              lr = (LinkRecord)iter.next();
              if (!lr.isCxr()) count++;
           }

           return (count > 1);
    }

    public List getItems() {
    	return Collections.unmodifiableList(items);
    }
    
    public String toString() {
    	StringBuffer sb = new StringBuffer();
        sb.append(name);
        return sb.toString();
    }

    public void setColor(Color c) {
    	getPanel().setBorderColor(c);
	}
}
