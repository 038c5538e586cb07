package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Labelled drop-down choice of a page (also the cell editor of a table column
 * and a cell of a widget row). Its value is the chosen item (the items can be
 * any objects, shown by their text); the item as loaded is kept to tell whether
 * the user chose another one.
 */
public class ChoiceField extends InputField implements EditorWidget, CellEditor, ActionListener
{
	protected JComboBox comboBox;
	protected Object originalItem;
	private Object lastItem;

	public ChoiceField()
	{
		this(null, null);
	}

	public ChoiceField(String label)
	{
		this(label, null);
	}

	public ChoiceField(Object[] items)
	{
		this(null, items);
	}

	public ChoiceField(String label, Object[] items)
	{
		super(label);
		comboBox = new JComboBox();
		if (items != null)
			comboBox.setModel(new DefaultComboBoxModel(items));
		comboBox.addActionListener(this);
		add(comboBox);
		originalItem = lastItem = comboBox.getSelectedItem();
	}

	protected JComponent getInput()
	{
		return comboBox;
	}

	// ------------------------------------------------------------------
	// items

	public void setItems(List items)
	{
		Object selected = comboBox.getSelectedItem();
		updating = true;
		try
		{
			comboBox.setModel(new DefaultComboBoxModel(items == null ? new Object[0] : items.toArray()));
			if (selected != null && indexOf(selected) >= 0)
				comboBox.setSelectedIndex(indexOf(selected));
		}
		finally
		{
			updating = false;
		}
		lastItem = comboBox.getSelectedItem();    // filling the list is not a choice the listeners hear of
	}

	public void setChoices(List items) { setItems(items); }
	public void setOptions(List items) { setItems(items); }

	public List getItems()
	{
		List items = new ArrayList();
		for (int i = 0; i < comboBox.getItemCount(); i++)
			items.add(comboBox.getItemAt(i));
		return items;
	}

	public boolean hasInterfaces()
	{
		return comboBox.getItemCount() > 0;
	}

	public void addItem(Object item)
	{
		updating = true;
		try
		{
			comboBox.addItem(item);
		}
		finally
		{
			updating = false;
		}
		selectionChanged();
	}

	public void removeItem(Object item)
	{
		int i = indexOf(item);
		if (i < 0)
			return;
		updating = true;
		try
		{
			comboBox.removeItemAt(i);
		}
		finally
		{
			updating = false;
		}
		selectionChanged();
	}

	/** Index of the item equal to the value or shown as its text, -1 if none. */
	private int indexOf(Object value)
	{
		if (value == null)
			return -1;
		for (int i = 0; i < comboBox.getItemCount(); i++)
		{
			Object item = comboBox.getItemAt(i);
			if (value.equals(item) || (item != null && item.toString().equals(value.toString())))
				return i;
		}
		return -1;
	}

	// ------------------------------------------------------------------
	// selection

	/** Chooses the item equal to the value (or shown as its text); a value not in the list is added. */
	public void setSelectedItem(Object value)
	{
		updating = true;
		try
		{
			int i = indexOf(value);
			if (i >= 0)
				comboBox.setSelectedIndex(i);
			else if (value == null)
				comboBox.setSelectedIndex(-1);
			else if (comboBox.isEditable())
				comboBox.setSelectedItem(value);
			else
			{
				comboBox.addItem(value);
				comboBox.setSelectedItem(value);
			}
		}
		finally
		{
			updating = false;
		}
		selectionChanged();
		valueSet();
	}

	public void setSelected(Object value) { setSelectedItem(value); }
	public void select(Object value) { setSelectedItem(value); }
	public void selectChoice(Object value) { setSelectedItem(value); }
	public void selectItem(Object value) { setSelectedItem(value); }
	public void selectValue(Object value) { setSelectedItem(value); }
	public void setSelectedValue(Object value) { setSelectedItem(value); }
	public void setValue(Object value) { setSelectedItem(value); }
	public void setCurrentValue(Object value) { setSelectedItem(value); }
	public void setCurrentItem(Object value) { setSelectedItem(value); }

	/** Chooses the item as the loaded item. */
	public void setInitialItem(Object value)
	{
		setSelectedItem(value);
		commit();
	}

	public void setDefaultValue(Object value) { setInitialItem(value); }

	public void setSelectedIndex(int index)
	{
		updating = true;
		try
		{
			comboBox.setSelectedIndex(index < comboBox.getItemCount() ? index : -1);
		}
		finally
		{
			updating = false;
		}
		selectionChanged();
		valueSet();
	}

	public int getSelectedIndex()
	{
		return comboBox.getSelectedIndex();
	}

	/** The chosen item (the typed text if the user may type). */
	public Object getSelectedItem()
	{
		return comboBox.getSelectedItem();
	}

	public Object getValue() { return getSelectedItem(); }
	public Object getSelectedValue() { return getSelectedItem(); }
	public Object getCurrentValue() { return getSelectedItem(); }
	public Object getCurrentItem() { return getSelectedItem(); }
	public Object getSelectedChoice() { return getSelectedItem(); }
	public Object getChoice() { return getSelectedItem(); }
	public Object getSelected() { return getSelectedItem(); }
	public Object getSelectedInterface() { return getSelectedItem(); }

	/** Text of the chosen item ("" if none). */
	public String getText()
	{
		Object item = getSelectedItem();
		return item == null ? "" : item.toString();
	}

	public String getSelectedLabel() { return getText(); }

	public boolean hasSelection()
	{
		return getSelectedItem() != null && getText().length() > 0;
	}

	public Object getOriginalValue()
	{
		return originalItem;
	}

	public Object getInitialItem()
	{
		return originalItem;
	}

	public boolean isModified()
	{
		Object item = getSelectedItem();
		if (item == null || originalItem == null)
			return item != originalItem;
		return !item.equals(originalItem) && !item.toString().equals(originalItem.toString());
	}

	protected void commit()
	{
		originalItem = getSelectedItem();
	}

	public void commitChanges() { commit(); }
	public void commitSelection() { commit(); }

	// ------------------------------------------------------------------
	// look and input

	/** Lets the user type a value not in the list. */
	public void setEditable(boolean editable)
	{
		comboBox.setEditable(editable);
	}

	public void setTypingAllowed(boolean allowed) { setEditable(allowed); }

	/** 1 column: the label above the choice; more: side by side. */
	public void setColumns(int columns)
	{
		setLayout(columns == 1 ? (java.awt.LayoutManager) new BoxLayout(this, BoxLayout.Y_AXIS)
				: new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 4, 0));
		if (label != null)
			label.setAlignmentX(LEFT_ALIGNMENT);
		comboBox.setAlignmentX(LEFT_ALIGNMENT);
		revalidate();
	}

	public void setWidth(int columns) { setColumns(columns); }

	public void addValidator(SelectionListener validator)
	{
		if (validator instanceof FieldValidator)    // checks the page's values when they are checked (commit)
			setValidator((FieldValidator) validator);
		else
			addSelectionListener(validator);
	}

	// ------------------------------------------------------------------
	// events

	/** The combo box chose an item (the user, or the field itself while updating). */
	public void actionPerformed(ActionEvent e)
	{
		if (updating)
			return;
		Object item = comboBox.getSelectedItem();
		if (item == null ? lastItem == null : item.equals(lastItem))
			return;
		fireAction();    // the page takes the user's choice first (action handlers), then its checks see it
		selectionChanged();
	}

	/** Notifies the listeners if the chosen item is another one than last time. */
	private boolean selectionChanged()
	{
		Object item = comboBox.getSelectedItem();
		if (item == null ? lastItem == null : item.equals(lastItem))
			return false;
		lastItem = item;
		fireChanged();
		return true;
	}

	// ------------------------------------------------------------------
	// table cell editing

	public DefaultCellEditor createEditor(Component2 table)
	{
		JComboBox editor = new JComboBox(getItems().toArray());
		editor.setEditable(comboBox.isEditable());
		return new DefaultCellEditor(editor);
	}
}
