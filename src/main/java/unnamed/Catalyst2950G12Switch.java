package unnamed;

import java.awt.Image;

public final class Catalyst2950G12Switch extends CommandSwitch {
    public Catalyst2950G12Switch(ClusterData clusterData, HelpSession context) {
        super(clusterData, context);

        typeName = "WS-C2950G-12-EI";
        firmware = "Catalyst 2950G-12";

    //set up the initial module

    SlotModule shelf = SlotModule.create("Fixed",0,this);
    //Pair up the serially numbered ports
    for(int i=0; i<12; i+=2) {
      // Odd-numbered ports get state 0 and the even port after each gets state 1.
      shelf.addPort(new ModulePort(this,0,i+1));
      shelf.getPort(i).clearState(0);

      shelf.addPort(new ModulePort(this,0,i+2));
      shelf.getPort(i+1).clearState(1);
    }

    //Add the two gigabit ports afterwards
    for(int i=1; i<=2; i++) {
      NetworkPort port = new GigabitEthernetPort2(this,0,i);
      // Offsets 12 and 13 put the gigabit ports after the twelve copper ports, at the indexes
      // applyPortTypes reads.
      port.setOffset(12+i-1);
      shelf.addPort(port);
    }

    modules.add(0, shelf);
  }
  public ModulePanel2 getPainter() {
    if(painter==null) painter = new PortRowPanel2(this);
    return painter;
  }
  public Image getImage() {
    return context.getHandler().getImage("c2950.gif");
  }

  public void updateFeatures() {
      super.updateFeatures();

      // Down or non-cluster devices, other than switchType 8, skip the port-type query.
      if(!isUp() || (!isClusterCapable() && switchType != 8)) {
        return;
      }

    // set the types of the two gigabit uplink ports from the CLI
    applyPortTypes();

    refreshStatusMessage();
  }

  public void applyPortTypes() {
    CiscoSwitchCommands cli = getCli();

    String[] types = cli.parseResponses(ipAddress,0);
    // Indexes 12 and 13 are read below, so at least 14 entries are required.
    if(types.length<14) {
      log.error("WSC2950_12G_Switch: expected 14 port types, received " +
                         types.length + " types.");
      return;
    }

    // transfer each type to the GBIC port
    SlotModule slot = (SlotModule)modules.get(0);
    GigabitEthernetPort2 port;
    for(int i=12; i<14; i++) {
      // The cast holds because the constructor placed GigabitEthernetPort2 objects at indexes 12
      // and 13.
      port = (GigabitEthernetPort2)slot.getPort(i);
      // A null type leaves that port's transceiver as it was.
      if(types[i]==null) continue;
      port.setTransceiver( Transceiver.create(types[i],port) );
    }
  }
}
