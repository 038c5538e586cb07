/*
 * Configuration page that lists each port of the selected switch with a Protected checkbox and
 * writes changed checkboxes back to the switch. An action from the device menu refreshes the table
 * panel. Loading reads the port list from the device's command interface into ValueRecords keyed
 * on column 0. Saving issues one command per changed row, marks each failing row with its reply
 * and reports all failures together. loadPortRows caches the device, the command interface and the
 * address in fields that saveValues reuses, so a load must come before a save.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ProtectedPortPage extends ConfigPanel
{

    public ProtectedPortPage(HelpSession appcontext)
    {
        super(appcontext);
        // Column 0, the interface name, is the row key.
        keyColumns = (new int[] {
            0
        });
        portValidator = null;
    }

    public void buildComponents()
    {
        setTitle("Protected Port");
        setHelpTopic("protectw");
        portMenu = new DeviceSelector(context, null, this);
        portMenu.setFilterName(">Port>Protected Port...");
        addPanel(portMenu);
        portTable = new BoxPanel();
        portTable.setBorderTitle("Protected Port Table");
        addContent(portTable);
        interfaceTable = new ConfigTable(new String[] {
            "Interface", "Protected"
        });
        interfaceTable.setSelectionMode(1);
        interfaceTable.setPreferredSize(500, 150);
        interfaceTable.setSortColumn(-1);
        // Only column 1, the Protected flag, is editable, and it uses a checkbox editor.
        interfaceTable.setEditableColumns(new boolean[] {
            false, true
        });
        interfaceTable.setCellEditors(new CellEditor[] {
            null, new CheckBox()
        });
        portTable.add(interfaceTable);
        interfaceTable.addTableListener(this);
        portValidator = new PortValidator(context.getCallbacks());
    }

    private List loadPortRows()
    {
        port = portMenu.getDevice();
        switchDatabase = port.getCli();
        switchName = port.getIpAddress();
        List vector = new Vector();
        for(Object[] aobj : (List<Object[]>) switchDatabase.getPortList(switchName))
            vector.add(new ValueRecord(aobj, keyColumns));

        return vector;
    }

    public void loadValues(Component2 component)
        throws ConfigException
    {
        interfaceTable.resetStatus(true, null);
        List aobj = loadPortRows();
        // A single row can be an error reply rather than a port: if either of its first two
        // columns contains "Invalid input", the table is emptied and a read-only access notice is
        // shown.
        if(aobj.size() == 1){
            	String commandStatus = (String)(((ValueRecord)aobj.get(0))).getValue(0);
            	String field = (String)(((ValueRecord)aobj.get(0))).getValue(1);
            	if((commandStatus.indexOf("Invalid input") != -1 ) || (field.indexOf("Invalid input") != -1 ))
                {
                    	interfaceTable.setRows(new ArrayList());
                    	showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
            	}else{
                    	interfaceTable.setRows(aobj);
                    	// Column 0 receives the name list the port validator derives from the
                    	// device.
                    	interfaceTable.setColumnData(0, portValidator.namesOf(port));
            	}
             }else{
                    	interfaceTable.setRows(aobj);
                    	interfaceTable.setColumnData(0, portValidator.namesOf(port));
            }
    }

    public void onChildAction(Component2 component)
    {
        if(component == portMenu)
            portTable.refresh();
    }

    public boolean saveValues(Component2 component)
        throws ConfigException
    {
	Iterator iterator = interfaceTable.getChangedRows().iterator();
        StringBuffer buffer = new StringBuffer("");
        while(iterator.hasNext()){
      	    ObjectPair tablerow = (ObjectPair)iterator.next();
      	    // Column 1 holds the new protected state. The switch reply is treated as success when
      	    // empty and as an error text otherwise.
      	    boolean flag = (Boolean)tablerow.second.getValue(1);
      	    String commandStatus = switchDatabase.getPortStatusFlag(switchName,(String) tablerow.second.getValue(0),flag);
      	    if(commandStatus != null && commandStatus.length() > 0)
            	{
                    buffer.append((String)tablerow.second.getValue(0));
                    buffer.append(":");
                    buffer.append(commandStatus);
                    buffer.append("\n");
                    // Each failure adds one line of the form name, colon, reply; for example, port
                    // "Fa0/1" with reply "error" adds "Fa0/1:error".
                    interfaceTable.markCellError(tablerow, false, 1, commandStatus);
            	}else{
                    interfaceTable.setRowStatus(tablerow, true, null);
            	}
        }
        // An empty buffer means every changed row succeeded, so the whole table is marked good and
        // true is returned. Otherwise the joined messages are shown and false is returned.
        if(buffer.length() == 0){
                    interfaceTable.setStatus(true, null);
                    return true;
        }else{
                    interfaceTable.setStatus(false, buffer.toString());
                    showError(buffer.toString());
                    return false;
            }
    }
      
    private int keyColumns[];
    private String switchName;
    private CiscoSwitchCommands switchDatabase;
    private PortValidator portValidator;
    private DeviceSelector portMenu;
    private Device port;
    private BoxPanel portTable;
    private ConfigTable interfaceTable;
}
