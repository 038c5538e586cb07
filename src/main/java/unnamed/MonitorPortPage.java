/*
 * Shows a table of a switch's layer-2 ports, each listed with the ports it monitors, and applies
 * edits by adding and removing monitoring over the CLI. loadData reads the port names and a status
 * string for each port. applyChanges compares each modified row's old and new port lists. The
 * Modify button starts a RefreshTask on a new thread. loadPortDetails, reachable through a static
 * accessor, fetches the selected port's role and VLAN mode and queues MonitorPortTask on the Swing
 * event thread; that task reads them through the static getters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

 public final class MonitorPortPage  extends BasePanel
 {
   /**
    * Port configuration token read in loadData and passed to the monitored-ports editor by
    * MonitorPortTask.
    */
   private String             monitorConfig;
   private ConfigTable         portTable;  
   private ActionButton        modifyButton;
   private EntryIndex helper;
   /**
    * portName, portMode and portRole are written by loadPortDetails before it calls invokeLater,
    * and MonitorPortTask reads them afterwards on the event thread.
    */
   private String portName;
   private String portMode;
   private String portRole;
   /**
    * A logger, despite the name. The constructor first sets the default logger and resetLog then
    * replaces it with the system logger.
    */
   private AbstractLogger         displayMode;
   protected HelpSession             session;
   private Runnable refreshTask;
   private final SpanPage owner;
   
   MonitorPortPage(SpanPage owner, HelpSession session, RefreshTask marker)
   {
      this(owner, session);
   }

   private MonitorPortPage(SpanPage owner, HelpSession session)
   {
      super(session);
			this.owner = owner;
      helper = null;
      this.displayMode = AbstractLogger.getDefaultLogger();
      this.session = super.session;
      // One MonitorPortTask is created for each page and reused by every loadPortDetails call.
      refreshTask = new MonitorPortTask(this);
			this.resetLog();
   }
	 
	 public void resetLog()
	 {
		  this.displayMode = (AbstractLogger.getSystemLogger());
	 }
 
   public void buildUi()
   {
      
      portTable = new ConfigTable(new String[] {"Monitor Ports", "Ports Being Monitored"});
      portTable.setSelectionMode(1);
      portTable.setSortColumn(0);
      modifyButton = new ActionButton("Modify");
      modifyButton.setEnabled(false);
      this.addComponent(portTable);
      this.addComponent(modifyButton);
      modifyButton.setSpacing(3);
  
      portTable.addTableListener(this);
      portTable.addActionListener(this);
      modifyButton.addActionListener(this);
      helper = new EntryIndex(session.getContents());
   }
   public void onAction(Component2 comp)
	 {
		  if(comp.equals(modifyButton))
			{
			((NamedItemList)portTable.getSelectedItems().get(0)).getName();
			
			RefreshTask task = new RefreshTask(this);
      new Thread(task).start();		
			}
	 }
	 /**
	  * Reads the first selected row, so a row must be selected. It queries the port role and VLAN
	  * mode over the CLI, then posts refreshTask with invokeLater so the checks and any dialog run
	  * on the Swing event thread.
	  */
	 private void loadPortDetails()
	 {
     Device device = (SpanPage.getSpanPanel(owner).getDevice());
     CiscoSwitchCommands cli = device.getCli();
     String address = device.getIpAddress();
		 
		 portName = ((NamedItemList)portTable.getSelectedItems().get(0)).getName();
		 portRole = (cli.getPortApplication(address, portName));
		 portMode   = cli.getVlanMode(address, portName);
     SwingUtilities.invokeLater(refreshTask);	 
	 }
   
   
   public void showMessage(String message)
	 {
		  super.showMessage(message);
	 }
	 
	public void onSelectionChanged(Component2 comp) 
   {
   if(comp.equals(portTable))
	 {
      modifyButton.setEnabled(!portTable.isChecked()); 
		}
   }
   
 public void loadData(Component2 c) throws ValidationException
  {

     Device device = (SpanPage.getSpanPanel(owner).getDevice());
     CiscoSwitchCommands cli = device.getCli();
     String address = device.getIpAddress();
     
    monitorConfig = cli.getPortInfoToken(address);
    String[] ifaces = cli.getL2PortNamesChecked(address);
		
		// A rejected command shows up as "Invalid input" in the first port name; the table is then
		// cleared and the page stops.
		if (ifaces[0].indexOf("Invalid input") != -1)
     {
               portTable.setRows(new ArrayList());
               showMessage("The software version of the selected switch "
               + "does not support some of the CLI commands in "
               + "read-only mode for this window.\n "
               + "You must have read-write access to this switch "
               + "to display complete information in this window.");
               return;
    }
    String[] ports = cli.getPortSpanStatus(address);
    
    List rows = new ArrayList();
    // ports[0] is skipped, so row k reads ports[k+1]. In that string, character i (counting from
    // 1) equal to '1' marks ifaces[i-1] as monitored, and character 0 is ignored. Example: "x0110"
    // with ifaces [A, B, C, D] lists B and C.
    for (int k = 0; k < ifaces.length; k++)
     {
        CommaSeparatedList connectedPorts = new CommaSeparatedList();
        char[] item = ports[k+1].toCharArray();
        for (int i = 1; i < item.length; ++i)
        {
          if (item[i] == '1') connectedPorts.add(ifaces[i-1]);
        } 
        NamedItemList portModeEntry = new NamedItemList(ifaces[k], connectedPorts);  
        rows.add(portModeEntry);
   }
     portTable.setRows(rows);
     portTable.setCell(0, helper.namesOf(device));
	}
	 
   
public boolean applyChanges(Component2 c) throws ValidationException
   {
     // An unmodified table reports success without any CLI call.
     if (!portTable.isModified()) return true;

     boolean success = true;
		 Device device = (SpanPage.getSpanPanel(owner).getDevice());
     CiscoSwitchCommands cli = device.getCli();
     String address = device.getIpAddress();
		 Iterator iter;
     List rows = portTable.getModifiedRows();
     Iterator it = rows.iterator();
     ObjectPair rowSet = null;
     NamedItemList row_old, row_new;
     // Each modified row is an ObjectPair of the old and new rows; removals run before additions.
     while (it.hasNext()) 
     {
       rowSet = (ObjectPair) it.next();
       row_old = (NamedItemList)rowSet.first;
       row_new = (NamedItemList)rowSet.second;
			 String portIdentifier = row_new.getName();
       List oldPorts = row_old.getItems();
       List newPorts = row_new.getItems();

       boolean passed = true;
			 // rem is old minus new and add is new minus old. Example: old [A, B] and new [B, C]
			 // remove A and add C, and B, which is unchanged, is not sent again.
			 List rem = new ArrayList(oldPorts);
     	 rem.removeAll(newPorts);

			 for (iter = rem.iterator(); iter.hasNext(); ) 
			 {
			 String errorMsg = cli.removePortMonitor(address, portIdentifier, (String) iter.next());
			 if(!this.isSuccessful(errorMsg))
			  {            
         passed = false;
        }
			 }
       List add = new ArrayList(newPorts);
       add.removeAll(oldPorts);
			 String errorMsg = null;
			 for (iter = add.iterator(); iter.hasNext(); ) 
			 {
			 
			 String response = cli.setPortMonitor(address, portIdentifier, (String) iter.next());
			 if(!this.isSuccessful(response))
			  {
            
         passed = false;        
         errorMsg = response;
        }
			 }
			 // The row message is the last failing add response. A row that failed only on a
			 // removal is marked failed with a null message.
			 portTable.setRowStatus(rowSet, passed, 1, (passed? null : errorMsg));
       
       // A failing row does not stop the others; the table result and the return value combine all
       // rows.
       success &= passed;
		}
     portTable.setResult(success, null);
     return success;
  }

   /**
    * These package-level static accessors expose the private detail fields and the table to helper
    * classes such as MonitorPortTask.
    */
   static void loadPortDetails(MonitorPortPage page)
   {
      page.loadPortDetails();
   }

   static String getPortName(MonitorPortPage page)
   {
      return page.portName;
   }

   static String getPortRole(MonitorPortPage page)
   {
      return page.portRole;
   }

   static String getPortMode(MonitorPortPage page)
   {
      return page.portMode;
   }

   static String getMonitorConfig(MonitorPortPage page)
   {
      return page.monitorConfig;
   }

   static ConfigTable getPortTable(MonitorPortPage page)
   {
      return page.portTable;
   }
}
