/*
 * Edits one switch port-mirroring session. A table gives each interface a direction (None,
 * Ingress, Egress or Both) as a monitored source, and a choice field picks the one monitoring
 * destination. refresh reads the interface list and the session through the device's CLI commands
 * and fills both widgets. applyChanges clears the session on the switch and writes it back from
 * every table row plus the destination. The chosen destination is copied into the session object
 * at once, so both validation methods can reject an interface that is both source and destination
 * before anything is sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MirrorSessionPanel extends BasePanel implements ValidationHandler
{
  /**
   * Static, so every session panel reads the interface list fetched by whichever panel refreshed
   * last. refresh must run before buildSourceRows or getMonitorablePorts use it.
   */
  private static List allPorts;
  private TrunkInfo session;
  private Device device;
  /**
   * Stays -1 until the constructor stores the session number. That number is used in the title and
   * in every CLI call.
   */
  private int sessionNumber = -1;
  private MirrorSessionPanel peer;

  private ConfigTable sourceTable;

  private ChoiceField destinationField;

  /**
   * Position matters: 0 None, 1 Ingress, 2 Egress, 3 Both. applyChanges, both validation methods
   * and buildSourceRows compare cell values against these entries by index.
   */
  protected final String[] directionOptions = { "None", "Ingress", "Egress", "Both" };

  public MirrorSessionPanel(HelpSession paramHelpSession, int paramInt)
  {
    super(paramHelpSession);
    this.sessionNumber = paramInt;
  }

  public void build()
  {
    setPanelTitle("Session " + Integer.toString(this.sessionNumber));

    BoxPanel localBoxPanel1 = new BoxPanel();

    localBoxPanel1.setBorderTitle("Ingress Source (Monitored) Interfaces");
    addComponent(localBoxPanel1);

    this.sourceTable = new ConfigTable(new String[] { "Interface", "Ingress/Egress" });

    this.sourceTable.setSelectionPolicy(1);
    this.sourceTable.setSortColumn(-1);
    // Only the direction column can be edited. The interface name in column 0 is the row key set
    // in buildSourceRows.
    this.sourceTable.setEditableColumns(new boolean[] { false, true });

    this.sourceTable.setCellEditors(new CellEditor[] { null, new ChoiceField(this.directionOptions) });

    this.sourceTable.addChangeHandler((ChangeHandler) this);
    this.sourceTable.setTableSize(200, 150);
    this.sourceTable.addValidationHandler((ValidationHandler) this);
    localBoxPanel1.addComponent(this.sourceTable);

    BoxPanel localBoxPanel2 = new BoxPanel(2);

    this.destinationField = new ChoiceField("Destination (Monitoring) Interface: ");

    localBoxPanel2.addComponent(this.destinationField);
    this.destinationField.addValidationHandler((ValidationHandler) this);

    addComponent(localBoxPanel1);
    addComponent(localBoxPanel2);

    this.destinationField.addActionHandler((ActionHandler) this);
  }

  public void setDevice(Device paramCommonSwitch2) {
    this.device = paramCommonSwitch2;
  }

  /** The other session of the switch (SPAN page of the EA images: sessions 1 and 2). */
  public void setPeer(MirrorSessionPanel peer) {
    this.peer = peer;
  }

  /** Reads the session, and the peer session, from the switch. */
  public void loadFrom(Device device) {
    // The peer may be unset, and the null check skips it. Each view loads on its own, so a CLI
    // failure in one shows its error without stopping the other.
    MirrorSessionPanel[] views = { this, peer };
    for (int i = 0; i < views.length; i++) {
      if (views[i] == null)
        continue;
      views[i].setDevice(device);
      views[i].addTableListener((TableListener) views[i]);
      try {
        views[i].refresh(views[i]);
      } catch (DeviceCommandException e) {
        views[i].showError(e.getMessage());
      }
    }
  }

  public void refresh(Component2 paramComponent2)
    throws DeviceCommandException
  {
    CiscoSwitchCommands localCliSwitch = this.device.getCli();
    String str = this.device.getIpAddress();

    // Replaces the shared static list for every instance before the rows and destination choices
    // are built from it.
    allPorts = localCliSwitch.getInterfaceNames(str);
    this.session = localCliSwitch.getMonitorSession(str, this.sessionNumber);
    List localList = new ArrayList();

    // One row per interface in allPorts, including interfaces that are not sources; those show
    // None.
    localList.addAll(buildSourceRows());

    this.sourceTable.setEntries(localList);

    this.destinationField.setChoices(getMonitorablePorts());
    // An unset destination selects the empty first entry, which getMonitorablePorts always puts at
    // the head of the choices.
    this.destinationField.selectChoice(this.session.destinationPorts != null ? (Object) this.session.destinationPorts : "");
  }

  public boolean applyChanges(Component2 paramComponent2)
    throws DeviceCommandException
  {
    // Nothing is sent when neither widget changed. Otherwise the whole session is rebuilt, not
    // patched.
    if ((!this.sourceTable.isChanged()) && (!this.destinationField.isChanged())) {
      return true;
    }
    CiscoSwitchCommands localCliSwitch = this.device.getCli();
    String str1 = this.device.getIpAddress();

    // Because the session is cleared first, every source and the destination must be sent again
    // below, including rows the user did not touch. A row set to None is simply not added back.
    localCliSwitch.clearMonitorSession(str1, this.sessionNumber);

    List localList = this.sourceTable.getModifiedEntries();
    // Maps each interface name (column 0 of the edited row) to its before/after pair. This way
    // only rows the user actually changed get a per-row result mark below.
    HashMap localHashMap = new HashMap();

    for (ObjectPair localObjectPair : (List<ObjectPair>)localList) {
      Object localObject = localObjectPair.second.getValue(0);

      localHashMap.put(localObject, localObjectPair);
    }
    boolean bool1 = false;
    boolean bool2 = false;

    // bool1 follows Ingress and bool2 follows Egress: Ingress gives (true, false), Egress (false,
    // true), Both (true, true) and None (false, false).
    for (ValueList localValueList : (List<ValueList>)this.sourceTable.getAllEntries()) {
      String str3 = (String)localValueList.getValue(0);

      if (((String)localValueList.getValue(1)).equals(this.directionOptions[0])) {
        bool1 = false;
        bool2 = false;
      } else if (((String)localValueList.getValue(1)).equals(this.directionOptions[1])) {
        bool1 = true;
        bool2 = false;
      } else if (((String)localValueList.getValue(1)).equals(this.directionOptions[2])) {
        bool1 = false;
        bool2 = true;
      } else if (((String)localValueList.getValue(1)).equals(this.directionOptions[3])) {
        bool1 = true;
        bool2 = true;
      }
      if ((bool1) || (bool2)) {
        // The Egress flag is passed before the Ingress flag, so a row set to Ingress makes this
        // call with (false, true).
        localCliSwitch.addMonitorSource(str1, this.sessionNumber, str3, bool2, bool1);
      }

      ObjectPair localObjectPair1 = (ObjectPair)localHashMap.get(str3);

      if (localObjectPair1 != null) {
        this.sourceTable.setEntryResult(localObjectPair1, true, null);
      }

    }

    this.sourceTable.setApplyResult(true, null);

    String str4 = (String)this.destinationField.getChoice();

    // The empty choice means no destination. Since the session was cleared above, leaving it empty
    // removes any earlier destination.
    if (!str4.equals("")) {
      localCliSwitch.setMonitorDestination(str1, this.sessionNumber, str4, null);
    }

    if (this.destinationField.isChanged()) {
      this.destinationField.setApplyResult(true, null);
    }

    return true;
  }

  /**
   * Builds the destination choices: an empty first entry, then every interface that is neither a
   * port-channel member nor named Port-channel. For example, interfaces Fa0/1, Fa0/2 and
   * Port-channel1, with one channel whose member is Fa0/2, give the choices "", Fa0/1.
   */
  private List getMonitorablePorts()
    throws ApiException
  {
    CiscoSwitchCommands localCliSwitch = this.device.getCli();
    String str1 = this.device.getIpAddress();
    List localList1 = new ArrayList();

    // Copies the channel list before walking it. A channel whose member list is null adds no
    // names.
    ArrayList localArrayList = new ArrayList(localCliSwitch.getPortGroup(str1).channels);

    Iterator localIterator1 = localArrayList.iterator();
    while (localIterator1.hasNext()) {
      List localList3 = ((PortChannel)localIterator1.next()).members;

      if (localList3 != null) {
        for (Iterator localIterator2 = localList3.iterator(); localIterator2.hasNext();) {
          PortMember localPortMember = (PortMember)localIterator2.next();

          localList1.add(localPortMember.name);
        }
      }

    }

    List localList2 = new ArrayList();

    localList2.add("");
    Iterator localIterator3 = allPorts.iterator();
    while (localIterator3.hasNext()) {
      String str2 = (String)localIterator3.next();

      if ((!localList1.contains(str2)) && (str2.indexOf("Port-channel") == -1))
      {
        localList2.add(str2);
      }

    }

    return localList2;
  }

  /**
   * Turns the session's per-interface flags into table rows. No flag gives None, enabled plus
   * required gives Both, only enabled gives Ingress, and only required gives Egress. A flag with
   * neither set leaves the direction cell null.
   */
  private List buildSourceRows() {
    List localList = new ArrayList();
    Iterator localIterator = allPorts.iterator();
    while (localIterator.hasNext()) {
      String str = (String)localIterator.next();

      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = str;

      ConfigFlag localConfigFlag = (ConfigFlag)this.session.ports.get(str);

      if (localConfigFlag == null)
        arrayOfObject[1] = this.directionOptions[0];
      else if ((localConfigFlag.enabled) && (localConfigFlag.required))
        arrayOfObject[1] = this.directionOptions[3];
      else if (localConfigFlag.enabled)
        arrayOfObject[1] = this.directionOptions[1];
      else if (localConfigFlag.required) {
        arrayOfObject[1] = this.directionOptions[2];
      }
      localList.add(new ValueRecord(arrayOfObject, new int[] { 0 }));
    }
    return localList;
  }

  /**
   * Copies the field's choice into the session as soon as it changes, storing null for the empty
   * choice. Both validation methods read the session object, not the field.
   */
  public void onAction(Component2 paramComponent2)
  {
    if (paramComponent2 == this.destinationField) {
      String str = (String)this.destinationField.getChoice();

      if (!str.equals(""))
        this.session.destinationPorts = str;
      else
        this.session.destinationPorts = null;
    }
  }

  /**
   * Sets an inline error on the widget that fired when the chosen destination is also a source
   * with a direction other than None; the method returns at the first such clash. In every other
   * case both widgets' errors are cleared.
   */
  public void validateSelection(Component2 paramComponent2)
  {
    if ((paramComponent2 == this.sourceTable) || (paramComponent2 == this.destinationField)) {
      String str = new String();

      if (this.session.destinationPorts != null) {
        boolean bool1 = false;
        boolean bool2 = false;

        for (ValueRecord localValueRecord : (List<ValueRecord>)this.sourceTable.getAllEntries()) {
          String str2 = (String)localValueRecord.getValue(0);

          if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[0])) {
            bool1 = false;
            bool2 = false;
          } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[1])) {
            bool1 = true;
            bool2 = false;
          } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[2])) {
            bool1 = false;
            bool2 = true;
          } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[3])) {
            bool1 = true;
            bool2 = true;
          }
          if ((str2.equals(this.session.destinationPorts)) && ((bool2 || bool1)))
          {
            String str3 = "Interface " + this.session.destinationPorts + " cannot be a source and the " + " destination port at the same time.";

            if (paramComponent2 == this.sourceTable) {
              this.sourceTable.setError(true, str3);
              return;
            }
            this.destinationField.setError(true, str3);
            return;
          }
          // Errors are cleared after each row that does not clash. A clash on a later row still
          // returns with only its own error set.
          this.sourceTable.setError(false, str);
          this.destinationField.setError(false, str);
        }
      }
      this.sourceTable.setError(false, str);
      this.destinationField.setError(false, str);
    }
  }

  /**
   * Returns true at once if nothing changed. Otherwise it collects one message per source row that
   * equals the destination, shows them together, and returns false if there were any. For example,
   * session 1 with destination Fa0/3, where Fa0/3 is also set to Both, gives a message starting
   * "Session1: Fa0/3 cannot be".
   */
  public boolean validateInput() {
    if ((!this.sourceTable.isChanged()) && (!this.destinationField.isChanged())) {
      return true;
    }
    StringBuffer localStringBuffer = new StringBuffer();

    if (this.session.destinationPorts != null) {
      boolean bool1 = false;
      boolean bool2 = false;

      for (ValueRecord localValueRecord : (List<ValueRecord>)this.sourceTable.getAllEntries()) {
        String str = (String)localValueRecord.getValue(0);

        if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[0])) {
          bool1 = false;
          bool2 = false;
        } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[1])) {
          bool1 = true;
          bool2 = false;
        } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[2])) {
          bool1 = false;
          bool2 = true;
        } else if (((String)localValueRecord.getValue(1)).equals(this.directionOptions[3])) {
          bool1 = true;
          bool2 = true;
        }
        if ((str.equals(this.session.destinationPorts)) && ((bool2 || bool1)))
        {
          localStringBuffer.append("Session" + this.session.session + ": ");
          localStringBuffer.append(this.session.destinationPorts + " cannot be a source and the destination port at the same time.\n");
        }

      }

    }

    if (localStringBuffer.length() != 0)
      showMessage(localStringBuffer.toString());
    return localStringBuffer.length() == 0;
  }
}
