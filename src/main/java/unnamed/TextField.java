package unnamed;

/**
 * Labelled number field with a range (e.g. a VLAN ID): a {@link ValueHolder}
 * whose page acts on a new number when the user is done typing it.
 */
public class TextField extends ValueHolder
{
	public TextField(String label, long min, int max)
	{
		super(label, min, max);
	}
}
