package unnamed;

/**
 * Page of the simpler kind: the subclass builds its elements in buildComponents(), reads and
 * sends the values of the elements it listens to in loadValues(element)/saveValues(element), and
 * hears its elements' actions in onChildAction(element).
 */
public class ConfigPanel extends BasePanel
{
	public ConfigPanel(HelpSession context)
	{
		super(context);
	}

	/** Build hook of the subclasses. */
	public void buildComponents()
	{
	}

	protected void buildUi()
	{
		buildComponents();
	}

	/** Action hook of the subclasses: element c was activated. */
	public void onChildAction(Component2 c)
	{
	}

	public void onAction(Component2 c)
	{
		onChildAction(c);
	}

	/** Another load/save listener of the page. */
	public void setChangeListener(Object l)
	{
		if (l instanceof TableListener)
			addTableListener((TableListener) l);
	}
}
