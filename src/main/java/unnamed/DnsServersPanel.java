package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/** Presents entries of the ip name-server command along with the ip default-gateway command.
 */
class DnsServersPanel extends BasePanel
{
    /** Field for displaying or editing the default gateway.
     */
    private IpAddressField gatewayField;

    /** Field for displaying or editing the domain name.
     */
    private EditableTextField domainField;

    /** Device that is currently being edited in this panel.
     */
    private Device currentDevice;

    /** Region that holds the UI elements for editing a set of DNS servers.
     */
    private BoxPanel dnsPanel;

    /** Field for entering a single new DNS server.
     */
    private IpAddressField serverField;

    /** Button for adding a new DNS server.
     */
    private ActionButton addButton;

    /** Button for removing the currently select DNS servers.
     */
    private ActionButton removeButton;

    /** List of DNS servers.
     */
    private ServerList serverList;

    /** Button for selecting all DNS Servers.
     */
    private ActionButton selectAllButton;

    /** The maximum number of DNS servers allowed on one device.
     */
    public final int maxServers;
    
    /**
     * Device source that refreshFields reads again on every refresh; the apply methods use the
     * device stored by the latest refresh.
     */
    private final DeviceProvider deviceProvider;

    /** Creates a new instance.
     *
     * @param deviceProvider
     *        An agent that maintains the device being edited.
     * @param helpSession context in which to display help.
     */
    public DnsServersPanel(final DeviceProvider deviceProvider,
            final HelpSession helpSession)
    {
        super(helpSession);
        this.deviceProvider = deviceProvider;
        // Fixed cap of 6, checked only when Add is pressed; a list already holding 6 entries
        // refuses a seventh.
        maxServers = 6;
    }

    /** Creates the visual UI elements.
     */
    protected void buildLayout()
    {
        setTitle("Device Configuration");

        final BoxPanel dnsSet = new BoxPanel(2);

        final BoxPanel gatewaySet = new BoxPanel();

        gatewayField = new IpAddressField("Default Gateway:");
        gatewayField.setValidating(true);
        gatewayField.addActionListener((ActionListener2) this);
        gatewayField.addTableListener((TableListener) this);
        dnsSet.add(gatewayField);

        domainField = new EditableTextField("Domain Name:", 15);
        domainField.setInvalidCharacters(" /\\");
        domainField.addActionListener((ActionListener2) this);
        domainField.addTableListener((TableListener) this);
        dnsSet.add(domainField);
        
        gatewaySet.add(dnsSet);

        dnsPanel = new BoxPanel(false);
        dnsPanel.setBorderTitle("DNS Information");

        final BoxPanel newServer = new BoxPanel();
        newServer.setAlignment(3);

        final BoxPanel serverButtonSet = new BoxPanel();
        serverButtonSet.setAlignment(3);

        final BoxPanel currentServers = new BoxPanel();

        newServer.setBorderTitle("New Server");

        serverButtonSet.setCentered(true);

        currentServers.setBorderTitle("Current Servers");

        dnsPanel.add(newServer);
        dnsPanel.add(serverButtonSet);
        dnsPanel.add(currentServers);
    
        serverField = new IpAddressField(null);
        serverField.setValidating(true);
        serverField.setLabelVisible(false);
        serverField.setValidating(true);
        newServer.add(serverField);
        
        addButton = new ActionButton("Add");
        removeButton = new ActionButton("Remove");
        // Both start disabled: Add is enabled once the server field has text, Remove while the
        // list has a selection.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        serverButtonSet.add(addButton);
        serverButtonSet.add(removeButton);

        serverList = new ServerList();

        selectAllButton = new ActionButton("Select All");
        selectAllButton.setEnabled(false);

        selectAllButton.setAlignment(3);

        currentServers.add(serverList);
        currentServers.add(selectAllButton);

        // register the events from the entire set

        serverField.addActionListener((ActionListener2) this);
        addButton.addActionListener((ActionListener2) this);
        removeButton.addActionListener((ActionListener2) this);
        serverList.addTableListener((TableListener) this);
        serverList.addActionListener((ActionListener2) this);
        selectAllButton.addActionListener((ActionListener2) this);

        gatewaySet.add(dnsPanel);

        addComponent(gatewaySet);
    }

    /** Loads the current device value of the given UI element.
     *
     * @param anchor component with a discrepancy between the data source and display.
     */
    public void refreshFields(Component2 anchor)
    {
        // The device is fetched again here, so later apply calls act on the device shown by the
        // latest refresh.
        this.currentDevice = DeviceProvider.getCurrent(deviceProvider).getDevice();

        final CiscoSwitchCommands session = this.currentDevice.getCommands();
        final String name = this.currentDevice.getIpAddress();

        if (anchor == gatewayField) {
            final String gatewayValue = session.getDefaultGateway(name);
        	gatewayField.setOriginalText(gatewayValue);
        } else if (anchor == domainField) {
            final String domainName = session.getDomainName(name);
            domainField.setOriginalText(domainName);
        } else if (anchor == serverList) {
            // Each name is wrapped in StringValue, the type applyServers casts added and removed
            // items to.
            String []names = session.getNameServers(this.currentDevice.getIpAddress());
        	
            Vector vec= new Vector();
            for (int i= 0; i < names.length; ++i)
                vec.add(new StringValue(names[i]));

            serverList.setItems(vec);
        }
    }

    /** Applies the changes of the given UI element.
     * @param anchor UI element that registered the event.
     */
    public boolean applyChanges(Component2 anchor)
    {
        if (anchor == gatewayField) {
            applyGateway();
        } else if (anchor == domainField) {
        	applyDomain();
        } else if (anchor == serverList) {
        	applyServers();
        }
        // Always returns true; failures show only through each element's own status.
        return true;
    }

 
    /** Applies changes to the default gateway field.
     *
     * @return <code>true</code> if no errors were encountered, <code>false</code> otherwise.
     */
    protected boolean applyGateway()
    {
        boolean result = true;
        if (! gatewayField.isModified()) {
			return true;
		}

        final String defaultText = gatewayField.getText();
        final String gatewayValue;
        // Blank text is not sent; the original value goes out with the flag false, otherwise the
        // typed value with the flag true.
        if (defaultText.equals("")) {
            gatewayValue = gatewayField.getOriginalText();
            result = false;
        } else {
            gatewayValue = defaultText;
        }

        final CiscoSwitchCommands session = currentDevice.getCommands();
        final String resultText = session.setDefaultGateway(currentDevice.getIpAddress(), result, gatewayValue);

        // The reply replaces result, so the earlier false is only the request flag and never the
        // return value.
        result = isSuccess(resultText);
        gatewayField.setStatus(result, resultText);
        return result;
    }

    /**
     * Same steps as applyGateway, for the domain name: unchanged field returns true, blank text
     * sends the original value with the flag false.
     */
    protected boolean applyDomain()
    {
        boolean result = true;
        if (! domainField.isModified())
            return true;
        
        
        final String defaultText = domainField.getText();
        final String domainValue;
        if (defaultText.equals(""))
        {
            domainValue = domainField.getOriginalText();
            result = false;
        } else  {
            domainValue = defaultText;
        }

        final CiscoSwitchCommands session = currentDevice.getCommands();
        final String resultText = session.setDomainName(currentDevice.getIpAddress(), result, domainValue);

        result = isSuccess(resultText);
        domainField.setStatus(result, resultText);
        return result;

    }
    
    /**
     * Sends all staged removals, then all staged additions (false for removal, true for addition).
     * The first failure marks that item and the list and returns false, leaving the rest unsent.
     */
    private boolean applyServers()
    {
        // NOTE :
        // apply the removes from the set we removed first, then apply
        // the adds from the set. Finally, clear the list errors.
        final CiscoSwitchCommands session = currentDevice.getCommands();
        final String name = currentDevice.getIpAddress();

//      Remove the ones that were selected for removal
        final List toRemove = serverList.getRemovedItems();
        final Iterator it = toRemove.iterator();
        while (it.hasNext()) {
            final StringValue value = (StringValue)it.next();
            final String view = session.getNameServer(name, false, value.value);
            final boolean status = isSuccess(view);
            serverList.setRemoveStatus(value, status, view);
            if (!status)
            {
                serverList.setStatus(false,view);
                return false;
            }
        }
         
//		Add the new servers
        final List toAdd = serverList.getAddedItems();
        final Iterator itAdd = toAdd.iterator();
        while (itAdd.hasNext()) {
            final StringValue value = (StringValue)itAdd.next();
            final String view = session.getNameServer(name, true, value.value);
            final boolean status = isSuccess(view);
            serverList.setAddStatus(value, status, view);
            if (!status)
            {
                serverList.setStatus(false,view);
                return false;
            }
        }

        
        // Reached only when every removal and addition succeeded; clears any earlier list error.
        serverList.setStatus(true, null);
        
        return true;
    }
    
    /** Event handler for field and button actions.
     * @param anchor UI element that fired the event.
     */
    public void onFieldChanged(Component2 anchor)
    {
        if (anchor == serverField) {
            // enable Add only when a server was entered
        	addButton.setEnabled(! serverField.getEnteredText().equals(""));
        } else if (anchor == addButton) {			
            // Add runs three checks in order, format, duplicate, then count; the first that fails
            // shows an error and leaves the list unchanged.
            if(serverField.hasFormatError() == true)
            {
                showError("Cannot add since the server format is invalid.");
                return;
            }

            final String inputValue = serverField.getEnteredText();
			// check if the server already exists
            if(serverList.contains(inputValue))
            {
                showError("Cannot add since the server already exists.");
				return ;
            }
			// check if exceeds servers limit
            if(serverList.getItemCount()  >= maxServers)
            {
                // The count includes entries not yet applied, so staged additions use up the limit
                // too.
                showError("Cannot add more than " + maxServers + " servers.");
            	return;
            }

			// else...the Add button was pressed
            serverList.addItem(new StringValue(inputValue));
        } else if (anchor == removeButton) {
            // Only stages the removal in the list; the device is changed in applyServers.
            serverList.removeSelected();
        } else if (anchor == serverList) {
        	// enable Select All while the list has entries
            selectAllButton.setEnabled(! serverList.isEmpty());
        } else if (anchor == selectAllButton) {
        	// select all the list elements	
        	serverList.selectAll();
        }
    }

    /** Event handler for button actions: handled with the field events.
     * @param anchor UI element that fired the event.
     */
    public void onAction(Component2 anchor)
    {
        // Buttons share the field handler, so each element is handled in one place.
        onFieldChanged(anchor);
    }

    /** Event handler for actions on the server list, when their selection changes, this method will be invoked.
     * @param anchor table that fired this event.
     */
    public void onSelectionChanged(Component2 anchor)
    {
        if (anchor == serverList)
        {
            removeButton.setEnabled(! serverList.isSelectionEmpty());
        }
    }
}
