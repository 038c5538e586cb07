package unnamed;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner for the hour (0 ... 23) of the manual clock setting; the minute and
 * second spinners are the same with 0 ... 59.
 */
public class HourSpinner extends InputField implements ChangeListener
{
	protected final JSpinner spinner;
	private Object original;

	public HourSpinner()
	{
		this("Hour:", 23);
	}

	protected HourSpinner(String label, int max)
	{
		super(label);
		spinner = new JSpinner(new SpinnerNumberModel(0, 0, max, 1));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "00"));
		spinner.addChangeListener(this);
		add(spinner);
		original = spinner.getValue();
	}

	protected JComponent getInput()
	{
		return spinner;
	}

	/** The number shown (Integer). */
	public Object getValue()
	{
		return spinner.getValue();
	}

	/** Shows the number given as a number, an {@link IntValue} or text. */
	public void setValue(Object value)
	{
		if (value == null)
			return;
		try
		{
			spinner.setValue(Integer.valueOf(value.toString().trim()));
		}
		catch (IllegalArgumentException e)
		{
			return;
		}
		valueSet();
	}

	public boolean isModified()
	{
		return !spinner.getValue().equals(original);
	}

	protected void commit()
	{
		original = spinner.getValue();
	}

	public void stateChanged(ChangeEvent e)
	{
		fireChanged();
	}
}
