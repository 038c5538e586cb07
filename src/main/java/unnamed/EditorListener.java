package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listener of a table cell's editor component: ends the editing when the
 * user confirms the value (Enter) or leaves the editor.
 */
public class EditorListener implements ActionListener, FocusListener
{
	private final ComponentCellEditor editor;

	EditorListener(ComponentCellEditor editor)
	{
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e)
	{
		editor.stopCellEditing();
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (!e.isTemporary())
			editor.stopCellEditing();
	}
}
