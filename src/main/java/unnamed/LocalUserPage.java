/*
 * Lists local user accounts in a three-column table of name, password and privilege level, and
 * lets the user create, modify or delete them through an AccessCredentialsPage dialog.
 * onDataChanged fills the table from the owner's auth selector. The dialog edits whatever table
 * getTableModel returns, which Modify narrows to the selected rows. applyChanges sends the
 * deleted, modified and added rows to cluster members through their CLI, splitting the work by
 * privilege level 15 and the validation flag, then commits the table. Delete and Create also keep
 * the owner's enable-password panel in an error state while local credentials are chosen there and
 * no user exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Local User Names.
 */
class LocalUserPage extends BasePanel implements TableSource {

  /**
   * Help session passed to each AccessCredentialsPage that the Modify and Create buttons open.
   */
  private HelpSession pageContext;

  private ConfigTable userTable;
  /**
   * Table the credentials dialog edits, handed out by getTableModel: the selection-only table for
   * Modify, the full user table for Create.
   */
  private ConfigTable dialogTable;
  String[] columnNames;
  private ActionButton createButton, modifyButton, deleteButton;
  /**
   * Owner page that supplies the auth selector, the enable-password panel, the cluster members and
   * the local-settings-pending flag.
   */
  private final UsersPasswordsPage owner;

  public LocalUserPage(UsersPasswordsPage parent, HelpSession appContext) {
    super( appContext );
    owner = parent;
    pageContext = null;
    userTable = null;
    // The column order fixes the indices used in applyChanges: 0 is the name, 1 the password and 2
    // the privilege level.
    columnNames = new String[]{ "User Name", "Password", "Privilege Level" };
    createButton = new ActionButton("Create");
    modifyButton = new ActionButton("Modify");
    deleteButton = new ActionButton("Delete");
    pageContext = appContext;

  }

  /**
   * Creates all components for this page.
   */
  public void createContent() {
    setTitle( "Local User Name/Password" );
    userTable = new ConfigTable( columnNames );
    userTable.setVisibleRowCount( 3 );
    // Only the password column gets an editor, so only its cells are edited through
    // PasswordCellEditor.
    userTable.setCellEditors(
      new CellEditor[]{ null, new PasswordCellEditor(), null } );
    userTable.setSortColumn( 0 );
    userTable.addActionListener( this );
    userTable.addTableListener( this );
    addMainPanel( userTable );

    BoxPanel buttonPanel = new BoxPanel( false );
    createButton.addActionListener( this );
    modifyButton.addActionListener( this );
    deleteButton.addActionListener( this );
    // Modify and Delete start disabled; onSelectionChanged enables them once a row is selected.
    modifyButton.setEnabled( false );
    deleteButton.setEnabled( false );
    buttonPanel.add( createButton );
    buttonPanel.add( modifyButton );
    buttonPanel.add( deleteButton );
    addMainPanel( buttonPanel );

  } // createContent

  /**
   * Allows for creating, modifying or removing users locally.
   */
  public void onActionPerformed( Component2 component) {
    if ( component == deleteButton ) {
      userTable.removeSelectedRows();
      // While local credentials are chosen on the enable-password panel, deleting the last row
      // turns that panel's error on, and any remaining row turns it off.
      if( ValidatingPanel.forPanel( UsersPasswordsPage.getEnablePasswordPanel( owner ) ).getSelectedItem() == "Local User Name/Password" ) {
        ValidatingPanel.forPanel( UsersPasswordsPage.getEnablePasswordPanel( owner ) ).setErrorState( userTable.getRowCount() == 0, "There is no Local User Name/Password is configured." );
       }
    } else if ( component == modifyButton ) {
      // the dialog changes the selected users only
      dialogTable = userTable.getSelectionTable();
      showDialog( new AccessCredentialsPage( owner, pageContext, this, "Modify" ) );
    } else if ( component == createButton ) {
      // Create works on the whole table, so new rows land in it directly; the empty-table check
      // below runs after the showDialog call.
      dialogTable = userTable;
      showDialog( new AccessCredentialsPage( owner, pageContext, this, "Create" ) );
      if( ValidatingPanel.forPanel( UsersPasswordsPage.getEnablePasswordPanel( owner ) ).getSelectedItem() == "Local User Name/Password" )  {
        ValidatingPanel.forPanel( UsersPasswordsPage.getEnablePasswordPanel( owner ) ).setErrorState( userTable.getRowCount() == 0, "There is no Local User Name/Password is configured." );
      }
      }
  } // onActionPerformed

  /**
   * Allows for enabling or disabling Modify and Delete buttons.
   */
  public void onSelectionChanged( Component2 component  ) {
    if ( component == userTable ) {
      boolean selected = !userTable.isSelectionEmpty();
      modifyButton.setEnabled( selected );
      deleteButton.setEnabled( selected );
    }
  } // onSelectionChanged

  /**
   * Obtains the list of users and display in a list.
   */
  public void onDataChanged( Component2 component ) {
    java.util.List users = UsersPasswordsPage.getAuthSelector( owner ).getUsers();
    // Presized to the user count; each String[] from the auth selector becomes one ValueRecord,
    // and setRows replaces the table content.
    java.util.List value = new ArrayList( users.size() );

    for( int i=0; i<users.size(); i++ ) {
      value.add(
        new ValueRecord( (String[])users.get( i ), new int[] {0} ) );
    }

    userTable.setRows( value );
  } // onDataChanged

  public boolean confirmChange( Component2 component) {
    return true;
  } // confirmChange

  public boolean applyChanges( boolean validation ) {
    // With no pending edits nothing is sent to the switches, and the method still reports success.
    if( !userTable.isModified() ) {
      return true;
    }

    ValueRecord row;
    ValueList orig, user;
    String output = null;

    // Users with privilege level 15 are applied only when validation is set;
    // otherwise the local settings are marked as pending.
    for( Iterator it = userTable.getDeletedRows().iterator(); it.hasNext(); ) {
      row = (ValueRecord)it.next();
      // Rows are split between two calls: privilege "15" rows act only when validation is true,
      // all others only when it is false. For example, a level-15 row with validation false just
      // sets the pending flag, and a level-1 row with validation true is passed over.
      if (row.getValue(2).equals("15")) {
        if (!validation) {
          UsersPasswordsPage.setLocalSettingsPending(owner, true);
          continue;
        }
      } else {
        if (validation)
          continue;
      }
      output = null;

      // The remove command goes only to members that accept user_pass_propagation; output keeps
      // the reply of the last such member and stays null if none accepts.
      for ( int i = 0; i < UsersPasswordsPage.getClusterMembers(owner).length; i++) {
        if (UsersPasswordsPage.getClusterMembers(owner)[i].accepts(
                        "user_pass_propagation")) {
          String ipAddress = UsersPasswordsPage.getClusterMembers(owner)[i].getIpAddress();
          output
          = UsersPasswordsPage.getClusterMembers(owner)[i].getCli().removeUsername( ipAddress,
              (String)row.getValue( 0 ) );
        }
      }
      userTable.updateRecord( row, true, output );
    }
    for( Iterator it
      = userTable.getModifiedRows().iterator(); it.hasNext(); ) {
      ObjectPair pair = (ObjectPair)it.next();
      orig = pair.second;
      user = pair.first;
      if (orig.getValue(2).equals("15")) {
          if (!validation) {
            UsersPasswordsPage.setLocalSettingsPending(owner, true);
            continue;
          }
      } else {
        if (validation)
          continue;
      }

      // A changed password column (index 1) is sent with setUsernameWithPassword; otherwise only
      // the privilege level is resent with setUsernamePrivilege, in both cases to each cluster
      // member.
      if ( !orig.getValue(1).equals( user.getValue(1) ) ) {
          for ( int i=0; i<UsersPasswordsPage.getClusterMembers(owner).length; i++) {
              String ipAddress = UsersPasswordsPage.getClusterMembers(owner)[i].getIpAddress();
              UsersPasswordsPage.getClusterMembers(owner)[i].getCli().setUsernameWithPassword( ipAddress,
                  (String)orig.getValue( 0 ),
                   (String)orig.getValue( 1 ),
                   (String)orig.getValue(2)
          );
         }
        } else {
            for ( int i=0; i<UsersPasswordsPage.getClusterMembers(owner).length; i++) {
                String ipAddress = UsersPasswordsPage.getClusterMembers(owner)[i].getIpAddress();
                UsersPasswordsPage.getClusterMembers(owner)[i].getCli().setUsernamePrivilege( ipAddress,
                (String)orig.getValue( 0 ),
                 (String)orig.getValue(2)
            );
          }
        }
      userTable.updateModifiedRecord( pair, true, null );
    }

    for( Iterator it
      = userTable.getAddedRows().iterator(); it.hasNext(); ) {
        orig = (ValueList)it.next();
        if (orig.getValue(2).equals("15")) {
            if (!validation) {
              UsersPasswordsPage.setLocalSettingsPending(owner, true);
              continue;
            }
        } else {
          if (validation)
            continue;
        }

        // Each added row goes to each cluster member with its name, password and privilege level.
        for ( int i=0; i<UsersPasswordsPage.getClusterMembers(owner).length; i++) {
            String ipAddress = UsersPasswordsPage.getClusterMembers(owner)[i].getIpAddress();
            UsersPasswordsPage.getClusterMembers(owner)[i].getCli().setUsernameWithPassword( ipAddress,
              (String)orig.getValue( 0 ),
             (String)orig.getValue( 1 ),
             (String)orig.getValue( 2 )
           );
        }
      userTable.removeRecord( orig, true, null );
    }

    // Commits the table once all three loops finish; every path in this method returns true.
    userTable.commitChanges( true, null );
    return true;
  } // applyChanges

  public String getTitle() {
    return "Local User Name/Password";
  } // getTitle

  public ConfigTable getTableModel() {
    // dialogTable is null until Modify or Create sets it, so before the first dialog callers get
    // the full user table.
    return dialogTable != null ? dialogTable : userTable;
  } // getTableModel
}
