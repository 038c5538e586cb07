package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * Page shown as a guide (wizard): a welcome step with the description, then the boxes added with
 * addPage, one after the other (< Previous, Next >, Finish). The subclass builds the steps in
 * buildPages, sets their help ids in setHelpIds, reads the cluster in loadClusterDevices, and
 * configures the switches in applyConfiguration when the user presses Finish (worker thread;
 * the progress reported is shown at the end).
 */
public class WizardPanel extends BasePanel
{
	/** First step: title and description of the wizard. */
	protected BoxPanel welcomePage;
	/** Record of the running configuration (applyConfiguration). */
	protected ProgressMonitor progressMonitor;

	private final List pages = new ArrayList();
	private JLabel descriptionLabel;

	public WizardPanel(HelpSession context)
	{
		super(context);
		setViewModes(new Object[] { "Guide" });
	}

	/** Build hook: create the steps (addPage). */
	public void buildPages()
	{
	}

	/** Sets the help ids of the steps. */
	protected void setHelpIds()
	{
	}

	/** Load hook: read the cluster's devices into the steps. */
	public void loadClusterDevices(Component2 c)
	{
	}

	/** Called before the configuration is applied. */
	public void onFinish(Component2 c)
	{
	}

	/** Sends the configuration; pm takes the progress messages. */
	public void applyConfiguration(ProgressMonitor pm)
	{
	}

	protected void buildUi()
	{
		welcomePage = new BoxPanel();
		descriptionLabel = new JLabel();
		welcomePage.add(descriptionLabel);
		welcomePage.setComplete(false);
		pages.add(welcomePage);
		buildPages();
		welcomePage.setTitle(getTitle());
		setHelpIds();
	}

	/** Adds a step. */
	public void addPage(BoxPanel page)
	{
		pages.add(page);
	}

	public void setDescription(String text)
	{
		descriptionLabel.setText(text == null ? "" : "<html>" + text + "</html>");
	}

	List getGuideBoxes()
	{
		return pages;
	}

	/** Entering a step: Finish is allowed from the steps marked complete. */
	void onStepEntered(BoxPanel box)
	{
		WizardDialog wd = getWizardDialog();
		if (wd != null)
			wd.setFinishAllowed(box.isComplete());
		super.onStepEntered(box);
	}

	public void loadElement() throws Exception
	{
		super.loadElement();
		for (Iterator it = new ArrayList(pages).iterator(); it.hasNext();)
			((BoxPanel) it.next()).loadElement();
		loadClusterDevices(this);
	}

	public void checkValid()
	{
		super.checkValid();
	}

	/** Finish always configures. */
	public boolean hasChanges()
	{
		return true;
	}

	public boolean saveElement() throws Exception
	{
		if (!super.saveElement())
			return false;
		onFinish(this);
		Progress progress = new Progress();
		progressMonitor = progress;
		applyConfiguration(progress);
		if (!progress.lines.isEmpty())
			showMessage(progress.toString());
		return true;
	}

	/** Finish does not read the values back: the wizard closes. */
	boolean isCancelled() throws Exception
	{
		return saveElement();
	}

	/** Progress record of a Finish run: every command is sent; the messages are kept. */
	static class Progress implements ProgressMonitor
	{
		private int flags = 4;
		private final List commands = new ArrayList();
		final List lines = new ArrayList();

		public int getFlags()
		{
			return flags;
		}

		public void setMode(byte mode)
		{
			flags = mode;
		}

		public void addCommand(CliCommand command)
		{
			commands.add(command);
		}

		public void report(String message)
		{
			lines.add(message);
		}

		public void print(String message)
		{
			lines.add("  " + message);
		}

		public String toString()
		{
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < lines.size(); i++)
				text.append(lines.get(i)).append('\n');
			return text.toString();
		}
	}
}
