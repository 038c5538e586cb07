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

	/** A step goes on only with its number fields filled in: an empty one stops Next as a wrong one does. */
	boolean checkStep(BoxPanel box)
	{
		boolean valid = super.checkStep(box);
		for (Iterator it = box.getChildren().iterator(); it.hasNext();)
		{
			Object c = it.next();
			if (c instanceof ValueHolder && ((ValueHolder) c).isEnabled() && !((ValueHolder) c).checkInput(true))
				valid = false;
		}
		return valid;
	}

	/** Finish checks the steps as Next does: the first entry in error is shown and nothing is sent. */
	boolean isRunnable()
	{
		for (Iterator it = pages.iterator(); it.hasNext();)
		{
			BoxPanel box = (BoxPanel) it.next();
			if (!checkStep(box))
			{
				showError(errorMessageOf(findError(box)));
				return false;
			}
		}
		return super.isRunnable();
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

	void dispatch(int level, ModeSet state)
	{
		super.dispatch(level, state);
		for (Iterator it = pages.iterator(); it.hasNext();)
			((BoxPanel) it.next()).dispatch(level, state);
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
		sendHeldCommands(progress);
		if (!progress.lines.isEmpty())
			showMessage(progress.toString());
		return true;
	}

	/**
	 * Sends, in their order, the commands the run recorded but held back (its mode lets only show
	 * commands through while the configuration is worked out, see BaseCliEngine.isCommandAllowed).
	 */
	private void sendHeldCommands(Progress progress) throws Exception
	{
		int held = progress.getFlags();
		if ((held & 3) == 0)
			return;
		progress.setMode((byte) 4);
		BaseCliEngine cli = ((ClusterData) session.getCallbacks().get("clusterdata")).getCommander().getCli();
		for (Iterator it = new ArrayList(progress.commands).iterator(); it.hasNext();)
		{
			// recorded as partial path + "/" + command (or the command alone)
			String text = ((CliCommand) it.next()).getText();
			if ((held & 1) == 0 && text.indexOf("/show/") != -1)
				continue; // sent while recorded
			int i = text.indexOf("//");
			cli.executeFirst(i < 0 ? null : text.substring(0, i), i < 0 ? text : text.substring(i + 1));
		}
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
