/*
 * Selectable wrapper around a Device whose identity is the device name: equals and isSameAs
 * compare names, and copyFrom takes over another item's device.
 */
package unnamed;

public class PortItem2 implements Selectable
{
    public PortItem2(Device device)
    {
        port = device;
    }

    public String toString()
    {
        return port.getName();
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(!(obj instanceof PortItem2))
            return false;
        PortItem2 portitem = (PortItem2)obj;
        if(!toString().equals(portitem.toString()))
            return false;
        return true;
    }

    public boolean isSameAs(Selectable selectable)
    {
        return equals(selectable);
    }

    /**
     * If cloning throws, the trace is printed and null is returned; a successful copy refers to
     * the same Device object.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            clonenotsupportedexception.printStackTrace();
        }
        return obj;
    }

    public void copyFrom(Selectable selectable)
    {
        // Casts its argument, so it must be a PortItem2.
        port = ((PortItem2)selectable).port;
    }

    public Device port;
}
