/*
 * Builds a CGMP screen with a device selector as its header and a section beneath it that holds
 * global, interface and router-port subpanels, then reloads that whole section when the selector's
 * choice changes. The static accessors let other code reach the selector and read or set an
 * enabled flag kept on each panel instance.
 */
package unnamed;

/**
 * CGMP panel
 *
 */
public class CgmpPanel2 extends BasePanel
{
    private DeviceSelector cgmpLink;
    private Section cgmpContainer;
    private CgmpPanel globalSettings;
    private InterfaceSettingsPanel interfaceSettings;
    private RouterPortsPanel multicastSettings;
    private boolean cgmpEnabled;

	 public CgmpPanel2(HelpSession p)
	 {
		  super(p);
		  cgmpEnabled = false;
	 }

    public void buildLayout()
    {
        setTitle("CGMP");
        setHelpTopic("cgmpdg");

        // create the  switch/port selector
        cgmpLink = new DeviceSelector(super.helpSession, null, this);
        cgmpLink.setMenuPath(">Device>CGMP...");
        addHeader(cgmpLink);

        // create the container
        cgmpContainer = new Section();
        addComponent(cgmpContainer);

        // Each subpanel is given this panel as its owner, so it can reach the static accessors
        // below.
        globalSettings = new CgmpPanel(this, super.helpSession);
        cgmpContainer.addSection(globalSettings);
        interfaceSettings = new InterfaceSettingsPanel(this, super.helpSession);
        cgmpContainer.addSection(interfaceSettings);
        multicastSettings = new RouterPortsPanel(this, super.helpSession);
        cgmpContainer.addSection(multicastSettings);


    }

    public void selectionChanged(Component2 source)
	{
		 // Selections from any other source are ignored.
		 if(source.equals(cgmpLink))
		 {
			 cgmpContainer.reload();
		 }
	}

	 static DeviceSelector getCgmpLink(CgmpPanel2 cgmpPanel2)
	 {
		 return cgmpPanel2.cgmpLink;
	 }

	 static boolean setCgmpEnabled(CgmpPanel2 cgmpPanel2, boolean cgmpEnabled)
	 {
		 // The assignment's value is returned, so callers get back the argument they passed.
		 return cgmpPanel2.cgmpEnabled = cgmpEnabled;
	 }

	 static boolean isCgmpEnabled(CgmpPanel2 cgmpPanel2)
	 {
		 return cgmpPanel2.cgmpEnabled;
	 }
}
