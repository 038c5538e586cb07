/*
 * Subclass of PortStatusParser that only passes its name, index, text and optional device to the
 * superclass constructors.
 */
package unnamed;

public class TextMenuItem extends PortStatusParser
{
    public TextMenuItem(String name, int index, String text)
    {
        super(name, index, text);
    }


    public TextMenuItem(String name, int index, String text, Device device)
    {
        super(name, index, text, device);
    }
}
