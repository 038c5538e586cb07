package unnamed;

import java.awt.GridBagConstraints;

/**
 * Placement of an element in its box: anchor and fill (GridBagConstraints values) and padding
 * in pixels.
 */
public class ComponentSpacer
{
	public int anchor;
	public int fill;
	public int padding;

	public ComponentSpacer(int anchor, int fill, int padding)
	{
		this.anchor = anchor;
		this.fill = fill;
		this.padding = padding;
	}

	public ComponentSpacer(ComponentSpacer other)
	{
		this(other.anchor, other.fill, other.padding);
	}

	public int getAnchor()
	{
		return anchor;
	}

	public int getFill()
	{
		return fill;
	}

	public double getWeightX()
	{
		return fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
	}

	public double getWeightY()
	{
		return fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
	}

	/** Empty space of padding pixels. */
	int getWidth()
	{
		return padding;
	}

	int getHeight()
	{
		return padding;
	}
}
