/*
 * Adds no behavior; both constructors pass image, position and label, optionally with a device, to
 * NamedPortItem.
 */
package unnamed;

public class TextItem extends NamedPortItem
    {


	public TextItem(String image, int pos, String label)
	    {
		super(image,pos, label);
	    }
	public TextItem(String image, int pos, String label, Device device)
	    {
		super(image, pos, label, device);
	    }



    }
