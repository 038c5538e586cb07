package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is used to build an about panel for the
 * cluster management applet software package. Currently
 * this panel displays the IOS version of the switch and
 * the Java plug-in version.
 */
public class AboutPanel extends BasePanel implements TableListener 
{
// --------------------- Members -------------------------

    /** A container used to wrap other components.
     */
    protected BoxPanel contentGroup;

    /** A field that provides a label, and a value for
     * the IOS in the connected switch.
     */
    protected LabelField iosVersionField;

    /** A field that provides a label, and a value for
     * the Java plug-in version.
     */
    protected LabelField pluginVersionField;

    /** This panel is used as the header of the content group.
     */
    protected JPanel headerPanel;

// -------------------- Constructors -----------------------------

    /** This is the one and only constructor for this class. It passes
     * in a reference context for a BasePanel constructor.
     */
    public AboutPanel(HelpSession context)
    {
	// The context is kept by BasePanel; buildContents later reads the cluster data through its
	// callbacks.
	super(context);
    }

    /** This method is used to construct the gui frame's
     * contents for a help->about menu request.
     */
    public void buildContents()
    {
	setTitle("About");
	contentGroup = new BoxPanel();
        headerPanel = new JPanel();
	// The icon resource must be on the classpath under /images; getResource returns null when it
	// is not.
	Component icon = new JLabel(
	     new ImageIcon(getClass().getResource("/images/cisco.gif")),
	     JLabel.LEFT);

	headerPanel.setLayout(new BorderLayout());
	headerPanel.add(icon, BorderLayout.WEST);

	Font base = icon.getFont();
	JComponent label = new JLabel("Cluster Management Suite");
	// The title keeps the icon label's font family and style and is 6 points larger, so a 12-point
	// default gives 18.
	label.setFont(new Font(base.getName(), base.getStyle(), base.getSize() + 6));
	headerPanel.add(label, BorderLayout.CENTER);

	contentGroup.addItem(new PanelField(headerPanel));

        BoxPanel bottomPanel = new BoxPanel(2);
	ClusterData data = null;
	try
	{
	    data = (ClusterData) super.context.getCallbacks().getData("clusterdata");
	}
	catch(Exception clusterDataException)
	{
	}
	Device theSwitch = data.getSwitch();

	// An unknown version is shown as an empty value rather than left out, so both rows are always
	// present.
	if(theSwitch.getVersion() != null)
	{
	    iosVersionField
		= new LabelField("IOS Version:", theSwitch.getVersion());
	}
	else
	{
	    iosVersionField
		= new LabelField("IOS Version:", "");
	}
	bottomPanel.addItem(iosVersionField);

	// The same rule applies to the plug-in row: a missing java.version property gives an empty
	// value, not a missing row.
	if(System.getProperty("java.version") != null)
	{
	    pluginVersionField
		= new LabelField("Plug-in Version:", System.getProperty("java.version"));
	}
	else
	{
	    pluginVersionField
		= new LabelField("Plug-in Version:", "");
	}
	bottomPanel.addItem(pluginVersionField);

	contentGroup.addItem(bottomPanel);
	addContent(contentGroup);
	// The button mode is set last, after all content has been added.
	setButtonMode(1);
    }

    /** This panel has nothing to load.
     * @param source The component used to identify loading for
     * this action.
     * @throws PanelException Declared by the listener contract.
     */
    public void loadValues(Component2 source) throws PanelException { }

    /** This panel has nothing to save.
     * @param source The component used to identify the context 
     * for saving.
     * @return Always true.
     * @throws PanelException Declared by the listener contract.
     */
    public boolean saveValues(Component2 source) throws PanelException {return true;}

}
