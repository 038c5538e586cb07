package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * ManagementVlans page.
 */
class ManagementVlanDialog extends BasePanel {

  private ItemList vlanList;
  private ActionButton selectButton;
  private EditableTextField vlanIdField;
  private final ManagementVlanPage
    parentPage;

  public ManagementVlanDialog(
    ManagementVlanPage managementVlanPage, HelpSession appContext ) {
    super( appContext, false );
    parentPage = managementVlanPage;
  }

  /**
   * Creates all components for this page.
   */
  public void createContent() {
    setTitle( "Management VLAN" );
    BoxPanel pane;

    // main panel
    pane = new BoxPanel();
    pane.setTitle( "Available VLANs" );
    selectButton = new ActionButton( "Select" );
    selectButton.setEnabled( false );
    BoxPanel pane2 = new BoxPanel( 2 );
    pane2.setTitle( "Management VLAN" );
    addMainPanel( pane );
    addMainPanel( selectButton );
    addMainPanel( pane2 );
    selectButton.setPadding( 3 );
    pane.setPadding( 3 );

    // available vlans list
    vlanList = new ItemList();
    vlanList.setMultiSelect( false );
    vlanList.setSelectedIndex( 0 );
    pane.add( vlanList );

    // management vlan id
    vlanIdField = new EditableTextField( "VLAN ID:", 10 );
    vlanIdField.setEnabled( false );
    pane2.add( vlanIdField );

    vlanIdField.addChangeListener( this );
    // Listens to the parent page's port selector, so a device change there reaches this dialog.
    ManagementVlanPage.getPortSelector(
      parentPage ).addActionListener( this );
    vlanList.addActionListener( this );
    selectButton.addActionListener( this );
  } // createContent

  /**
   * Swaps the first listed VLAN with the current management vlan id.
   */
  public void onActionPerformed( Component2 component ) {
    if( component.equals( selectButton ) ) {
      // take the first value of the list and clear the list
      ListEntry selectedVlan = (ListEntry)vlanList.getSelectedItems().get( 0 );
      // The chosen VLAN leaves the list and the old management id takes its place, so the list
      // never holds the current management VLAN. The button is enabled only with a selection, so
      // get(0) finds an entry.
      vlanList.remove( selectedVlan );

      // add previous management vlan id
      vlanList.add( new ListEntry( vlanIdField.getText() ) );

      // set new management vlan id
      vlanIdField.setText( selectedVlan.getValue() );
    }
  } // onActionPerformed

  /**
   * Allows for disabling the select button if one item is selected.
   */
  public void onSelectionChanged( Component2 component ) {
    if( component.equals( vlanList ) ) {
      selectButton.setEnabled(
        !vlanList.isSelectionEmpty() );

    }
  } // onSelectionChanged

  /**
   * Retrieves the management vlan id, and a list of available vlans.
   */
  public void onDataChanged( Component2 component )
    throws CommandException {
    Device cpeData;
    // in read-only mode the device is taken from the cluster data
    if (parentPage.readOnly) {
      cpeData = parentPage.clusterData.getConnectedPorts();
    } else
    cpeData = ManagementVlanPage.getPortSelector(parentPage).getDevice();

    CiscoSwitchCommands cli = cpeData.getCli();
    String host = cpeData.getIpAddress();
    String mgmtVlan;

    mgmtVlan = cli.getManagementAddress( host );
    vlanIdField.setValue( mgmtVlan );

    String[] vlans = cli.getVlanIds( host );

     // Vegas and 1924/calhoun can be VlanN
    if( cpeData.accepts("is_vegas_switch")
            || cpeData.accepts("is_calhounII_running")) {
      // These switches report ids with a four-character prefix, which substring(4) drops; for
      // example "Vlan10" becomes "10". A string shorter than 4 characters throws
      // StringIndexOutOfBoundsException.
      for( int i=0; i<vlans.length; i++ )
        vlans[ i ] = vlans[ i ].substring( 4 );
    }
    List vlanList2 = new ArrayList();
    for( int i=0; i<vlans.length; i++ ) {

      // The current management VLAN is kept out of the available list, matching the swap in
      // onActionPerformed.
      if( !vlans[ i ].equals( mgmtVlan ) ) {
        vlanList2.add( new ListEntry( vlans[ i ] ) );
      }
    }
    vlanList.setItems( vlanList2 );
  } // onDataChanged

  /**
   * Prompts the user to confirm that he's sure he wants to change
   * Management VLAN.
   */
  public boolean applyChanges( Component2 component )
    throws CommandException {
    boolean succeed;
    String feedback;
    String message
      = "You could lose some connections by changing Manangement VLAN."
        + "\nDo you want to continue?";

    // Declining the warning returns true without sending any command.
    if( !MessageBox.confirm( appContext.getDataSource(),
      "Warning - Management VLAN ", message ) ) {
      succeed = true;
    } else {

      // Do the command.
      Device cpeData;
      // in read-only mode the device is taken from the cluster data
      if (parentPage.readOnly) {
        cpeData = parentPage.clusterData.getConnectedPorts();
      } else
        cpeData = ManagementVlanPage.getPortSelector(
          parentPage ).getDevice();

      CiscoSwitchCommands cli = cpeData.getCli();
      String host = cpeData.getIpAddress();

      // In read-only mode the cluster form of the command is used and no host is passed.
      if (parentPage.readOnly) {
        feedback
          = cli.getClusterManagementVlan(
            vlanIdField.getValue() );
      } else {
        feedback
          = cli.getManagementVlan( host, vlanIdField.getValue() );
      }
      if( isSuccessResult( feedback ) ) {
        succeed = true;
        vlanIdField.showResult( succeed, feedback );
      } else {
        int index;
        // A reply containing "This may take up to" counts as success even though isSuccessResult
        // rejected it. The 7-character "%ERROR:" marker is cut out before the message is shown.
        if( feedback.indexOf("This may take up to") != -1 ) {
          succeed = true;
          vlanIdField.showResult( succeed, feedback );

          index = feedback.indexOf( "%ERROR:" );
         if( index != -1 ) {
         feedback = feedback.substring( 0, index )
                     + feedback.substring( index+7 );
         }
          String title  = "Management VLAN ";
          MessageBox.showMessage( appContext.getDataSource(),
                    title, feedback);
        } else if( feedback.indexOf( "http://" ) != -1 ) {
          succeed = false;
          vlanIdField.showResult( succeed, feedback );

          String title = "Connection lost";

          feedback = "Switch is Unreachable due to change in Managment Vlan";
          MessageBox.showMessage( appContext.getDataSource(),
            title, feedback );
        } else {
          succeed = false;
          vlanIdField.showResult( succeed, feedback );
        }

      }
    }

    return succeed;
  } // confirmChange
}
