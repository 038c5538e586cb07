/*
 * Builds and drives a dialog for creating or modifying one of three kinds of access credential,
 * chosen by the selector's title: terminal lines, enable passwords, or local user name/password
 * entries. createContents lays out the fields for that kind and mode. loadValues fills the
 * privilege choices and, when modifying, the current values from the selector's table.
 * applyChanges validates the password pair and writes back into that table, while onFieldChanged
 * clears error marks on the password pair as the user types. The mode and selector given to the
 * constructor decide every branch, so later calls depend on them.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class AccessCredentialsPage extends BasePanel {

	String mode;
	TableSource selector;
	String passwordLabel;
	String confirmLabel;
	String userNameLabel;
	String privilegeLabel;
	String terminalLinesLabel;
	private PasswordCellEditor passwordField;
	private PasswordCellEditor confirmField;
	private EditableTextField userNameField;
	private ChoiceField privilegeField;
	private LabelField labelField;
	private LabelField valueField;
	private final UsersPasswordsPage owner;

	/**
	 * The field editors are built here and reused by whichever layout createContents picks; the
	 * selector and mode are stored last and are read by every later method.
	 */
	AccessCredentialsPage(UsersPasswordsPage owner,HelpSession session,TableSource selector,String mode) {
		super(session,2);
		this.owner = owner;
		this.mode = null;
		this.selector = null;
		this.passwordLabel = "Password: ";
		this.confirmLabel = "Confirm Password: ";
		this.userNameLabel = "User Name: ";
		this.privilegeLabel = "Privilege Level: ";
		this.terminalLinesLabel = "Terminal Lines: ";
		this.passwordField = new PasswordCellEditor(this.passwordLabel,8,"");
		this.confirmField = new PasswordCellEditor(this.confirmLabel,8,"");
		this.userNameField = new EditableTextField(this.userNameLabel,8);
		this.privilegeField = new ChoiceField(this.privilegeLabel,null);
		this.labelField = null;
		this.valueField = new LabelField("");
		this.selector = selector;
		this.mode = mode;
	}

	/**
	 * Picks the help key, title suffix and field layout from the selector's title; a title
	 * matching none of the three leaves the mode alone as the title and adds no fields. For Enable
	 * Password and Local User entries the help key also depends on whether the mode is Create.
	 */
	public void createContents() {
		String title = this.mode;
		if(this.selector.getTitle() == "Terminal Lines") {
			this.setHelpKey("usrpmtrm");
			title = new StringBuffer().append(title).append(" Terminal Lines").toString();
			this.addTerminalFields();
		} else {
			if(this.selector.getTitle() == "Enable Password") {
				if(this.mode == "Create") {
					this.setHelpKey("usrpcpas");
				} else {
					this.setHelpKey("usrpmpas");
				}
				title = new StringBuffer().append(title).append(" Enable Password").toString();
				this.addEnablePasswordFields();
			} else {
				if(this.selector.getTitle() == "Local User Name/Password") {
					if(this.mode == "Create") {
						this.setHelpKey("usrpcusp");
					} else {
						this.setHelpKey("usrpmusp");
					}
					title = new StringBuffer().append(title).append(" Local User Name/Password").toString();
					this.addUserFields();
				}
			}
		}

		this.setTitle(title);

		// These input limits apply to every layout: user names reject a space and any of +#%/\?;
		// and both password editors reject +#%/? anywhere and a space as the first character.
		this.userNameField.setForbiddenChars(" +#%/\\?;");
		this.passwordField.setForbiddenFirstChars(" ");
		this.passwordField.setForbiddenChars("+#%/?");
		this.confirmField.setForbiddenFirstChars(" ");
		this.confirmField.setForbiddenChars("+#%/?");
		// Selection changes in either password editor are routed to onFieldChanged through these
		// listeners.
		this.addTableListener(this);
		this.passwordField.addSelectionListener(this);
		this.confirmField.addSelectionListener(this);
		this.setPreferredSize(300,110);
	}

	/**
	 * Only the two password editors are handled. A password over 25 characters marks the password
	 * editor in error; otherwise both editors are cleared of errors whenever their values are
	 * equal, so a mismatch never sets an error here and is left to validatePasswords.
	 */
	public void onFieldChanged(Component2 source) {
		if(source != this.confirmField && source != this.passwordField) return;

		if(this.passwordField.getValue().length() > 25) {
			this.passwordField.setErrorState(true,"Password can not be more than 25 characters.");
		} else {
			if(this.selector.getTitle() == "Terminal Lines" || this.passwordField.getValue() == null || this.passwordField.getValue().length() == 0 || !this.passwordField.getValue().equals(this.confirmField.getValue())) {
				if(this.passwordField.getValue().equals(this.confirmField.getValue())) {
					this.passwordField.setErrorState(false,null);
					this.confirmField.setErrorState(false,null);
				}

			} else {
				this.passwordField.setErrorState(false,null);
				this.confirmField.setErrorState(false,null);
			}
		}

	}

	public void loadValues(Component2 source) {
		ConfigTable table = this.selector.getTableModel();
		Vector levels = new Vector();
		// Enable passwords get the levels from the last array entry down to index 1, so index 0 is
		// left out and the order is reversed; other kinds get every level in array order. With
		// four levels, enable offers levels[3], levels[2], levels[1].
		if(this.selector.getTitle() == "Enable Password") {
			for(int level = PrivilegeLevels.levels.length - 1; level > 0; --level) {
				levels.add(PrivilegeLevels.levels[level]);
			}

		} else {
			for(int level = 0; level < PrivilegeLevels.levels.length; ++level) {
				levels.add(PrivilegeLevels.levels[level]);
			}

		}

		// Modify reads the table's first row, which must exist: column 0 is the shown name, column
		// 1 the password and column 2 the privilege.
		if(this.mode == "Modify") {
			ValueRecord firstRow = (ValueRecord) table.getRows().get(0);
			this.privilegeField.setChoices(levels);
			this.valueField.setText((String) firstRow.get(0));
			if(this.selector.getTitle() == "Terminal Lines") {
				// With several terminal lines selected, the shown value becomes the joined line
				// names, and the privilege is left blank unless column 2 is equal across all rows.
				if(this.selector.getTableModel().getRows().size() > 1) {
					this.valueField.setText(this.joinTerminalLines(this.selector.getTableModel()));
					if(!this.valuesMatch(this.selector.getTableModel(),2)) {
						this.privilegeField.selectValue("");
						this.privilegeField.setValue((Object) "");
					} else {
						this.privilegeField.setValue((Object) (String) firstRow.get(2));
					}
				} else {
					this.valueField.setText((String) firstRow.get(0));
					this.privilegeField.setValue((Object) (String) firstRow.get(2));
				}
			}

			// The password editor gets the stored password as its starting text, while the confirm
			// editor keeps the empty text it was built with.
			this.passwordField.setInitialText((String) firstRow.get(1));
			if(this.selector.getTitle() == "Local User Name/Password") {
				this.privilegeField.setValue((Object) (String) firstRow.get(2));
			}

		} else {
			// Create for enable passwords removes each level already present in column 0 of the
			// table's entries, so each level can hold one enable password, then preselects the
			// first level left; at least one level must remain for get(0).
			if(this.mode == "Create" && this.selector.getTitle() == "Enable Password") {
				// Only offer privilege levels that have no enable password yet
				Iterator entries = table.getEntries().iterator();
				while(entries.hasNext()) {
					ValueRecord entry = (ValueRecord) entries.next();
					levels.remove(entry.get(0));
				}

				this.privilegeField.setChoices(levels);
				this.privilegeField.setValue(levels.get(0));
			} else {
				this.privilegeField.setChoices(levels);
			}
		}

	}

	/**
	 * Reports whether every row holds an equal value in the given column, comparing each against
	 * the first non-null value met; an empty table yields true, and a later null after a non-null
	 * first yields false through equals.
	 */
	boolean valuesMatch(ConfigTable table,int column) {
		Object first = null;
		Iterator rows = table.getRows().iterator();
		while(rows.hasNext()) {
			if(first == null) {
				ValueRecord row = (ValueRecord) rows.next();
				first = row.get(column);
			} else {
				ValueRecord row = (ValueRecord) rows.next();
				if(!first.equals(row.get(column))) return false;

			}

		}

		return true;
	}

	/**
	 * Sorts the list returned by getRows in place with PortComparator and joins the names from
	 * column 0. The first name and the first VTY name stay whole, as do Console names after a VTY;
	 * any other name loses its first four characters. For example, sorted names "VTY 0" and "VTY
	 * 1" give "VTY 0,1". At least one row is expected, as the buffer is only created for the first
	 * row.
	 */
	String joinTerminalLines(ConfigTable table) {
		StringBuffer joined = null;
		List rows = table.getRows();
		Collections.sort(rows,new PortComparator(this,null));
		boolean vtySeen = false;
		Iterator iterator = rows.iterator();
		while(iterator.hasNext()) {
			ValueRecord row = (ValueRecord) iterator.next();
			String name = (String) row.get(0);
			if(joined == null) {
				joined = new StringBuffer(name);
				if(name.indexOf("VTY") != -1) {
					vtySeen = true;
				}

			} else {
				if(vtySeen == true && name.indexOf("Console") != -1) {
					joined.append(",");
					joined.append(name);
				} else {
					if(vtySeen == false && name.indexOf("VTY") != -1) {
						vtySeen = true;
						joined.append(",");
						joined.append(name);
					} else {
						joined.append(",");
						joined.append(name.substring(4,name.length()));
					}
				}
			}
		}

		return joined.toString();
	}

	/**
	 * Returns false after marking the offending editor or editors in error, and true otherwise.
	 */
	public boolean applyChanges(Component2 source) {
		ConfigTable table = this.selector.getTableModel();
		String error = null;
		if(this.mode == "Modify") {
			boolean changed = false;
			// In Modify the pair is only checked when either password editor changed, so an
			// untouched password is written back as it was loaded.
			if(this.passwordField.isChanged() || this.confirmField.isChanged()) {
				error = this.validatePasswords();
				if(error != null) {
					this.passwordField.setErrorState(true,error);
					this.confirmField.setErrorState(true,error);
					return false;
				}
			}

			// Every row gets the current password in column 1, and for user and terminal-line
			// entries with a changed privilege, the selected level in column 2; the table is
			// refreshed once if at least one row was visited.
			Iterator rows = table.getRows().iterator();
			while(rows.hasNext()) {
				Cell cell = (Cell) rows.next();
				cell.set(1,this.passwordField.getValue());
				changed = true;
				if((this.selector.getTitle() == "Local User Name/Password" || this.selector.getTitle() == "Terminal Lines") && this.privilegeField.isChanged()) {
					cell.set(2,this.privilegeField.getSelectedValue());
					changed = true;
				}

			}

			if(changed) table.refresh();

			return true;
		} else {
			if(this.mode == "Create") {
				error = this.validatePasswords();
				if(error != null) {
					this.passwordField.setErrorState(true,error);
					this.confirmField.setErrorState(true,error);
					return false;
				}

				// New rows are laid out as [level, password] for enable passwords and [user name,
				// password, level] for local users.
				String[] values = null;
				if(this.selector.getTitle() == "Enable Password") {
					values = new String[] { (String) this.privilegeField.getSelectedValue(),this.passwordField.getValue()};
				} else {
					if(this.selector.getTitle() == "Local User Name/Password") {
						values = new String[3];
						String userName = this.userNameField.getText();
						if(userName != null && userName.length() != 0) {
							values[0] = userName;
							values[1] = this.passwordField.getValue();
							// The selection is committed before the selected item is read for
							// column 2.
							this.privilegeField.commitSelection();
							values[2] = (String) this.privilegeField.getSelectedItem();
						} else {
							this.userNameField.setErrorState(true,"Please specify the User Name.");
							return false;
						}
					}
				}

				table.addRow(new ValueRecord(values));
			}

			return true;
		}
	}

	/**
	 * Checks in order: a mismatch is reported first, then an empty password, which terminal lines
	 * accept; null means the pair is valid.
	 */
	String validatePasswords() {
		String password = this.passwordField.getValue();
		if(!password.equals(this.confirmField.getValue())) return "Password and Confirm Password do not match.";

		if(this.selector.getTitle() != "Terminal Lines" && password.length() == 0) return "Please specify password.";

		return null;
	}

	/**
	 * Create shows an editable user name; Modify shows the existing name read-only through
	 * valueField, which loadValues fills.
	 */
	private void addUserFields() {
		if(this.mode == "Create") {
			this.addComponent(this.userNameField);
		} else {
			this.labelField = new LabelField(this.userNameLabel);
			this.addComponent(this.labelField);
			this.addComponent(this.valueField);
		}

		this.addComponent(this.passwordField);
		this.addComponent(this.confirmField);
		this.addComponent(this.privilegeField);
	}

	/**
	 * Terminal lines always show the line names read-only, in both modes.
	 */
	private void addTerminalFields() {
		this.labelField = new LabelField(this.terminalLinesLabel);
		this.addComponent(this.labelField);
		this.addComponent(this.valueField);
		this.addComponent(this.passwordField);
		this.addComponent(this.confirmField);
		this.addComponent(this.privilegeField);
	}

	/**
	 * Create lets the user choose the privilege level; Modify shows it read-only instead.
	 */
	private void addEnablePasswordFields() {
		if(this.mode == "Create") {
			this.addComponent(this.privilegeField);
		} else {
			this.labelField = new LabelField(this.privilegeLabel);
			this.addComponent(this.labelField);
			this.addComponent(this.valueField);
		}

		this.addComponent(this.passwordField);
		this.addComponent(this.confirmField);
	}

}
