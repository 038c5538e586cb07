package unnamed;

import javax.swing.SwingUtilities;

/** Hands the result of a page's commit back to its {@link WizardDialog} on the event thread. */
class CommitCallback implements ValueListener, Runnable
{
	private final WizardDialog dialog;
	private boolean success;

	CommitCallback(WizardDialog dialog)
	{
		this.dialog = dialog;
	}

	public void valueChanged(boolean success, Object data)
	{
		this.success = success;
		SwingUtilities.invokeLater(this);
	}

	public void run()
	{
		WizardDialog.completeCommitOf(dialog, success);
	}
}
