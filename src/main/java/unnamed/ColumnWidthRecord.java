package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.table.TableColumn;

/**
 * This class keeps track of information about a column
 * such as its name and width.
 */
class 	ColumnWidthRecord implements PropertyChangeListener
{
	// Name of the column used to identify this column
	String identifier;

	// Current order of the column in the model
	int modelIndex;

	// Current order of the column in the view
	int viewIndex;

	// Current width of the column
	int width;

	// TRUE if this record is valid
	boolean valid = true;

	/**
	 * Reconstitute a ColumnWidthRecord from a string.
	 */
	ColumnWidthRecord(String text)
	{
		// The expected form is "identifier|modelIndex|viewIndex|width", for example
		// "Name|0|2|120". Empty fields are skipped by the tokenizer, so "a||1|2" counts 3 tokens
		// and is invalid.
		StringTokenizer st = new StringTokenizer(text, "|");

		// Should only have 4 elements
		if (st.countTokens() != 4)
		{
			valid = false;
		}
		else
		{
			// Store the identifier and the numbers
			for (int i = 0; i < 4; i++)
			{
				String value = st.nextToken();

				try
				{
					switch (i)
					{
						case 0:
							identifier = value;
							break;
					
						case 1:
							modelIndex = Integer.parseInt(value);
							if (modelIndex < 0)
							{
								valid = false;
							}
							break;
					
						case 2:
							viewIndex = Integer.parseInt(value);
							if (viewIndex < 0)
							{
								valid = false;
							}
							break;
					
						case 3:
							width = Integer.parseInt(value);
							if (width < 0)
							{
								valid = false;
							}
							break;

						default:
							valid = false;
							break;
					}
				}
				catch(NumberFormatException nfe)
				{
					valid = false;
					// Leaves the loop, so later fields keep their defaults.
					break;
				}
			}
		}

	}

	/**
	 * Construct a ColumnWidthRecord
	 */
	ColumnWidthRecord(TableColumn column, int viewIndex)
	{
		this.viewIndex = viewIndex;
		modelIndex = column.getModelIndex();
		width = column.getPreferredWidth();
		// The column identifier must not be null.
		identifier = column.getIdentifier().toString();
		// Listens to the column so width tracks later resizes.
		column.addPropertyChangeListener(this);
	}

	/**
	 * @return Name of this column which is used to identify it
	 */
	String getIdentifier()
	{
		return identifier;
	}

	/**
	 * @return Current order of the column in the model
	 */
	int getModelIndex()
	{
		return modelIndex;
	}

	/**
	 * @return Current order of the column in the view
	 */
	int getViewIndex()
	{
		return viewIndex;
	}

	/**
	 * @return Current width of the column
	 */
	int getWidth2()
	{
		return width;
	}

	/**
	 * @return TRUE If this column is valid
	 */
	boolean isValid()
	{
		return valid;
	}

	/**
	 * Handle property change events.
	 * Currently, we only handle width changes.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();

		// Either property name updates the width from the column's current width.
		if (propertyName.equals("columWidth") || propertyName.equals("width"))
		{
			width = ((TableColumn)evt.getSource()).getWidth();
		}
	}
}
