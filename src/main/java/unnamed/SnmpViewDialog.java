/*
 * Builds a dialog that creates a new SNMP view or edits the selected one, using a name field and a
 * two-sided OID picker. In edit mode the view is the first selected item of the shared views
 * table, so a selection must exist, and its name is locked. loadData fills the picker,
 * validateInput and onOidChanged flag missing input, and applyChanges writes the chosen OIDs into
 * the table and refreshes all its rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SnmpViewDialog extends BasePanel
{
	private ItemTable views;

	private boolean editMode;

	private List includedOids;

	private EditableTextField viewNameField;

	private ListSelectionPanel oidEditor;

	public SnmpViewDialog(final HelpSession helpSession, final ItemTable views,
			final boolean edit, final List includedOids)
	{
		super(helpSession, true);
		this.views = views;
		editMode = edit;
		this.includedOids = includedOids;
	}

	public void buildUi()
	{
		if (editMode)
		{
			setHeading("Modify SNMP View");
			setHelpTopic("snmpmvew");
		} else
		{
			setHeading("Create SNMP View");
			setHelpTopic("snmpcvew");
		}
		final BoxPanel globalPanel = new BoxPanel(2);
		final BoxPanel oidPanel = new BoxPanel(3);
		addComponent(globalPanel);
		addComponent(oidPanel);
		viewNameField = new EditableTextField("View Name:", 12);
		// Spaces, forward slashes and backslashes are refused in the view name.
		viewNameField.setExcludedChars(" /\\");
		globalPanel.addChild(viewNameField);
		oidEditor = new ListSelectionPanel("OIDs", "Included OIDs",
				new ArrayList(), new ArrayList());
		oidPanel.addChild(oidEditor);
		oidPanel.addTableListener((TableListener) this);
		oidEditor.addSelectionListener((SelectionListener) this);
	}

	public void onOidChanged(final Component2 selector)
	{
		// Flags the picker while its left side is empty, since a view needs at least one OID.
		if (selector == oidEditor)
			oidEditor
					.setStatus(
							(oidEditor.getLeftItems().size() == 0),
							"Atleast one OID need to be added to create a view");
	}

	public boolean validateInput()
	{
		viewNameField
				.setError((viewNameField.getFieldText().equals("")),
						"No View name specified.");
		return !viewNameField.hasError();
	}

	public void loadData(final Component2 table)
			throws PanelException
	{
		// The picker offers the included OIDs plus any member or extra of the edited view not
		// already present, checked with contains, so no OID appears twice; only the members start
		// on the selected side.
		final List allOids = new ArrayList(includedOids);
		List oidsToSelect = new ArrayList();
		NameKey oid;
		if (editMode)
		{
			final NamedGroup view = (NamedGroup) views.getSelectedItems().get(
					0);
			viewNameField.setFieldText(view.getName());
			viewNameField.setFieldEditable(false);
			for (Iterator i = view.getMembers().iterator(); i
					.hasNext(); )
			{
				oid = (NameKey) i.next();
				if (!allOids.contains(oid))
					allOids.add(oid);
			}
			for (Iterator i = view.getExtras().iterator(); i
					.hasNext(); )
			{
				oid = (NameKey) i.next();
				if (!allOids.contains(oid))
					allOids.add(oid);
			}
			oidsToSelect = view.getMembers();
		}
		oidEditor.setItems(allOids);
		oidEditor.distribute(oidsToSelect);
	}

	public boolean applyChanges(final Component2 component)
			throws PanelException
	{
		NamedGroup view = null;
		if (editMode)
		{
			view = (NamedGroup) views.getSelectedItems().get(0);
			// Members are replaced only when the picker reports a selection; otherwise the view
			// keeps its members.
			if (oidEditor.hasSelection())
				view.setMembers(oidEditor.getLeftItems());
		} else
		{
			// A new view gets the picked OIDs as members and an empty extras list.
			view = new NamedGroup(viewNameField.getFieldText(),
					oidEditor.getLeftItems(), new ArrayList());
			// Names are compared with equals, so a name differing only in case counts as new.
			if (viewExists(view))
			{
				showError("SNMP View " + view.getName()
						+ " already exists.");
				return false;
			}
			views.addItem(view);
		}
		// Refreshes every row, from 0 to the last index, after either path.
		views.fireRowsUpdated(0, views.itemCount() - 1);
		return true;
	}

	private boolean viewExists(final NamedGroup view)
	{
		for (Iterator i = views.getItems().iterator(); i.hasNext(); )
		{
			final NamedGroup vw = (NamedGroup) i.next();
			if (view.getName().equals(vw.getName()))
				return true;
		}
		return false;
	}
}
