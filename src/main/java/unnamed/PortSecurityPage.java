package unnamed;

import java.util.Iterator;
import java.util.Vector;

/**
 * A panel that allows for managing Port Security configuration.
 */
public class PortSecurityPage extends BasePanel {

  private Device switchData;
  private ConfigTable portTable;
  private ChoiceField statusCombo, trapCombo, shutdownCombo,
      actionCombo;
  private int selectionMode;
  private EditableTextField maxAddressField;
  /**
   * Whatever the constructor passes is replaced in createContent, which always assigns "128" or
   * "132".
   */
  String maxAddressLimit;

  PortSecurityPage( final HelpSession appContext,
    final Device switchData, final ConfigTable portTable, final String maxAddrLimit ) {
    super( appContext );
    this.switchData = switchData;
    this.portTable = portTable;
    this.maxAddressLimit = maxAddrLimit;
  }

  /**
   * Creates all components for this page.
   */
  public void createContent() {
    setHelpKey( "prtsecdg" );
    java.util.List rows = portTable.getSelectedRows();

    // If one port selected, set title various way.
    if( rows.size() == 1 ) {
      ConfigRow row = (ConfigRow)rows.get(0);
      setTitle( "Port Security Configuration" + " - "
        + row.getFirstValue() );
    } else {
      setTitle( "Port Security Configuration" );
    }

    // Port Security panel
    BoxPanel statusPanel = new BoxPanel( 2 );
    statusPanel.setTitle( "Port Security" );
    addMainPanel( statusPanel );
    statusCombo = new ChoiceField( "Status: " );
    statusPanel.add( statusCombo );

    //whether to use send trap + port shutdown
    //or a single violation action
    BoxPanel violationPanel = new BoxPanel( 2 );
    violationPanel.setTitle( "Violation Action" );
    addMainPanel( violationPanel );

    //wiring up
    trapCombo = new ChoiceField( "Send Trap: " );
    shutdownCombo = new ChoiceField( "Shutdown Port: " );
    actionCombo = new ChoiceField(
            new Object[] {"Shutdown", "Restrict", "Protect"} );
    // Switches with portsecurity_actions get one action choice, and the others get separate trap
    // and shutdown choices. The limit is "128" only for a CommonSwitchPanel with actions, and
    // "132" in every other case.
    if( switchData.accepts( "portsecurity_actions" ) ) {
      violationPanel.add( actionCombo );
      actionCombo.addActionListener( this );
      if( switchData instanceof CommonSwitchPanel ) {
        maxAddressLimit = "128";
      } else {
        maxAddressLimit = "132";
      }
    } else {
      violationPanel.add( trapCombo );
      violationPanel.add( shutdownCombo );
      trapCombo.addActionListener( this );
      shutdownCombo.addActionListener( this );
      maxAddressLimit = "132";
    }

    // add action listeners for security disable/enable
    statusCombo.addActionListener( this );

    BoxPanel maxAddressPanel = new BoxPanel( 2 );
    addMainPanel( maxAddressPanel );
    // For example "Maximum Address Count (1-132):". The field width of 3 fits the largest limit.
    String maxAddress = "Maximum Address Count (1-" + maxAddressLimit+"):";
    maxAddressField = new EditableTextField(
      maxAddress, 3 );
    maxAddressField.addSelectionListener( this );
    maxAddressPanel.add( maxAddressField );
    addChangeListener( this );
  } // createContent

  /*
   * Called when one of the combo boxes changes; keeps the status,
   * violation action and maximum address count fields consistent.
   */
  public void onActionPerformed( Component2 component ) {

    maxAddressField.setErrorState( false, "Please specify Max Address Count between 1 - 132." );

    if( component.equals( statusCombo ) ) {			//Check status combo
      if( "Enabled".equals( statusCombo.getSelectedValue() ) ) {	//Check if Security status is Enabled and set for appropriate values
        trapCombo.setEnabled( true );
        shutdownCombo.setEnabled( true );
        actionCombo.setEnabled( true );
        maxAddressField.setEnabled( true );
        trapCombo.setSelectedValue( "Enabled" );
        // default
        if( "N/A".equals( maxAddressField.getText() )
                || "".equals( maxAddressField.getText() ) ) {
          // A blank or "N/A" count is filled with the limit as its default.
          maxAddressField.setText( maxAddressLimit );
        }
        if( actionCombo.getCurrentValue().equals( "" ) || actionCombo.getCurrentValue().equals( "N/A" ) ) {
          //set it to defeault value of shutdown
          actionCombo.setSelectedValue( "Shutdown" );
        }
        actionCombo.setCurrentValue( "N/A" );
      } else if( "Disabled".equals( statusCombo.getSelectedValue() ) ) {	//Check if status is disabled and disable appropriate values
        //reset defaults if disable port security
        if( switchData.accepts( "portsecurity_actions" ) ) {
          //change the selected index
          if( actionCombo.getSelectedIndex() == selectionMode ) {
            actionCombo.setDefaultValue( "N/A" );
          }
          actionCombo.setSelectedValue( "N/A" );
        }
        trapCombo.setEnabled( false );
        shutdownCombo.setEnabled( false );
        actionCombo.setEnabled( false );
        maxAddressField.setEnabled( false );
      } else if( "".equals( statusCombo.getSelectedValue() ) ) {	//check if status is blank and set all corresponding values to blank respectively
        trapCombo.setSelectedValue( "" );
        shutdownCombo.setSelectedValue( "" );
        actionCombo.setSelectedValue( "" );
        maxAddressField.setText( "N/A" );
      }
    } else if( component.equals( trapCombo ) ) {
      if( "Enabled".equals( trapCombo.getSelectedValue() ) ) {
        // Turning on the trap or the shutdown implies port security, so the status is switched to
        // Enabled. The shutdown branch below does the same.
        statusCombo.setSelectedValue( "Enabled" );
        if( "N/A".equals( maxAddressField.getText() ) ) {
          //defaulting to maximum user count
          maxAddressField.setText( maxAddressLimit );
        }
        maxAddressField.setEnabled( true );
      }
    } else if( component.equals( shutdownCombo ) ) {
      if( "Enabled".equals( shutdownCombo.getSelectedValue() ) ) {
        statusCombo.setSelectedValue( "Enabled" );
        if( "N/A".equals( maxAddressField.getText() ) ) {
          //defaulting to maximum user count
          maxAddressField.setText( maxAddressLimit );
        }
        maxAddressField.setEnabled( true );
      }
    } else if( component.equals( actionCombo ) ) {
      // Any real action choice ("Shutdown", "Restrict" or "Protect") turns port security on.
      if( !"".equals( actionCombo.getSelectedValue() ) &&
          !"N/A".equals( actionCombo.getSelectedValue() ) &&
           !statusCombo.getCurrentValue().equals( "Enabled" )  ) {
          //change the security to enabled
          statusCombo.setSelectedValue( "Enabled" );
        }
    }
  } // onActionPerformed

  /**
   * Retrieves info for ports selected in the port table.
   */
  public void onDataChanged( Component2 component ) {
    String[] options = {"", "Enabled", "Disabled"};
    Vector values = new Vector( options.length );
    java.util.List rows = portTable.getSelectedRows();
    // One row gives mode 3 (1|2), so the loop starts at 1 and drops the blank option. Several rows
    // give mode 2, starting at 0, so the blank stays to mean "leave each row as is".
    int mode = ( rows.size() == 1 ? 1 | 2 : 2 );
    for( int i = (mode & 1); i < options.length; ++i ) {
      values.add( options[ i ] );
    }
    statusCombo.setOptions( values );
    ConfigRow row;
    // Each combo gets its own clone, so the three option lists do not share one Vector.
    Vector    values2 = (Vector)values.clone();
    trapCombo.setOptions( values2 );
    Vector    values3 = (Vector)values.clone();
    shutdownCombo.setOptions( values3 );

    // values of the first selected row
    row = (ConfigRow)rows.get(0);
    String sec     = row.getSecondValue();
    String trap    = row.getThirdValue();
    String shut    = row.getFourthValue();
    String count   = row.getSixthValue();
    String action  = row.getEighthValue();

    // With several rows, every field starts blank and shows the first row's value only when all
    // other rows share it.
    if ( rows.size() != 1 ) {
      // a value is shown only if all selected rows share it
      boolean sec_ = true;
      boolean trap_ = true;
      boolean shut_ = true;
      boolean rate_ = true;
      boolean action_ = true;
      //set default selection values
      statusCombo.setValue( "" );
      trapCombo.setValue( "" );
      shutdownCombo.setValue( "" );
      maxAddressField.setValue( "" );
      actionCombo.setDefaultValue( "" );
      actionCombo.setValue( "" );
      selectionMode = 4;
      for ( int i = 1; i < rows.size(); i++ ) {
        row = (ConfigRow)rows.get(i);
        if ( sec_ && !( sec.equals( row.getSecondValue() ) ) )  sec_ = false;
        if ( trap_ && !( trap.equals( row.getThirdValue() ) ) )  trap_ = false;
        if ( shut_ && !( shut.equals( row.getFourthValue() ) ) )  shut_ = false;
        if ( action_ && !( action.equals( row.getEighthValue() ) ) )  action_ = false;
        if ( rate_ && !(count.equals( row.getSixthValue() ) )) rate_ = false;
      }
      if ( sec_ ) statusCombo.setValue( sec );
      if ( trap_ ) trapCombo.setValue( trap );
      if ( shut_ ) shutdownCombo.setValue( shut );
      if ( action_ ) {
          // An "N/A" action is shown as blank while its current value stays "N/A".
          if( action.equals( "N/A" ) ) {
            action = "";
            actionCombo.setCurrentValue( "N/A" );
          }
        actionCombo.setValue( action );
      } else {
          actionCombo.setValue( "" );
      }

      if ( rate_ ) maxAddressField.setValue( count );
      else maxAddressField.setValue( "" );
    } else {

    // set initial value as single row's value instead, then (to allow user to unselect)
      statusCombo.setValue( sec );
      trapCombo.setValue( trap );
      shutdownCombo.setValue( shut );
      maxAddressField.setValue( count );
      actionCombo.setValue( action );
      selectionMode = 3;
     }
  } // onDataChanged

  /*
   * Verifies that the maximum address count fits the port security
   * status and the allowed range; otherwise shows the error.
   */
  public void onFieldEdited( Component2 component ) {
    if( component.equals( maxAddressField ) ) {
      maxAddressField.setErrorState( false, null );
      // A Disabled status allows only "N/A". A blank status allows "" or "N/A". An Enabled status
      // needs a number from 1 to the limit.
      if( "Disabled".equals( statusCombo.getSelectedValue())
        && !"N/A".equals( maxAddressField.getText() ) ) {
        maxAddressField.setErrorState( true, "Please specify Max Address Count between 1 - 132." );
      } else if( "".equals( statusCombo.getSelectedValue())
        && !"".equals( maxAddressField.getText() )
        && !"N/A".equals( maxAddressField.getText() ) ) {
        maxAddressField.setErrorState( true, "Please specify Max Address Count between 1 - 132." );
      } else if( "Enabled".equals( statusCombo.getSelectedValue() ) ) {
        //only values from 1 to the limit are legal
        if( !statusCombo.isModified() && "".equals( maxAddressField.getText() ) ) {
          maxAddressField.setErrorState( true, "Please specify Max Address Count between 1 - 132." );
        }
        // With a limit of "128", "129", "0" and "abc" are all flagged and "128" passes.
        if( !isInRange( maxAddressField.getText(), 1, Integer.parseInt( maxAddressLimit ) ) ) {
          maxAddressField.setErrorState( true, "Please specify Max Address Count between 1 - 132." );
          }
      }
    }
  } //onFocusLost

  /**
   * Both bounds are inclusive. Text that is not a number or overflows int fails through
   * NumberFormatException.
   */
  private boolean isInRange( final String text, final int lower, final int upper ) {
    boolean passed = false;
    try{
      int value = Integer.parseInt( text );
      if( value < lower || value > upper){
        passed = false;
      } else {
        passed = true;
      }
    } catch(NumberFormatException e) {
      passed = false;
    }
    return passed;
  }

  /**
   * Sets info for ports selected in the port table.
   * Allow multiple selection.
   */
  public boolean applyChanges( Component2 component) {

    // Enabled with a blank action blocks the apply and returns false before any row is touched.
    if( statusCombo.getCurrentValue().equals( "Enabled" ) &&
       actionCombo.getCurrentValue().equals( "" ) ) {
        actionCombo.setErrorState( true, "Action should not be empty" );
        return false;
      }

    ConfigRow row;
    java.util.List rows = portTable.getSelectedRows();

    boolean isChanged = false;
    for ( Iterator enumeration = rows.iterator();
      enumeration.hasNext(); ) {
      row = (ConfigRow)enumeration.next();

      // A value is written only when it is non-blank and modified, so a blank field in a multi-row
      // edit keeps each row's own value.
      String sec = (String)statusCombo.getCurrentValue();
      if ( sec.length() != 0 && statusCombo.isModified() )   {
        isChanged = true;
        row.setSecondValue( sec );
      }

      String action = (String)actionCombo.getCurrentValue();
      if ( action.length() != 0 && actionCombo.isModified() )   {
        isChanged = true;
        row.setEighthValue( action );
      }

      String traps = (String)trapCombo.getCurrentValue();
      if ( traps.length() != 0 && trapCombo.isModified() )   {
        isChanged = true;
        row.setThirdValue( traps );
      }

      String shutdown = (String)shutdownCombo.getCurrentValue();
      if ( shutdown.length() != 0 && shutdownCombo.isModified() ) {
        isChanged = true;
        row.setFourthValue( shutdown );
      }
      String count = maxAddressField.getValue();
      if ( count.length() != 0 && maxAddressField.isModified() )   {
        isChanged = true;
        row.setSixthValue( count );
      }
    }
    // isChanged needs at least one selected row, so the row count is at least 1 and the range 0 to
    // count-1 is never empty.
    if ( isChanged ) portTable.refreshRows( 0, portTable.getRowCount()-1 );
    return true;
  } // confirmChange
} // class PortSecurityPage
