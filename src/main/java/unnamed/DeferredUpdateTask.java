package unnamed;

import javax.swing.SwingUtilities;

/** Hands a validation result back to a {@link WizardDialog} on the event thread.
 */
class DeferredUpdateTask
    implements ValueListener, Runnable
{
  private boolean changed;
  private Component2 target;
  private BasePanel model;
  private final WizardDialog dialog;

  /** Create the task.
   * @param dialog dialog to hand the result to
   * @param target component requesting data
   * @param model source of data
   */
  DeferredUpdateTask(WizardDialog dialog, Component2 target, BasePanel model)
  {
    this.dialog = dialog;
    this.target = target;
    this.model = model;
  }
  
  /** Handle change notice.
   * Store the changed flag and schedule run() on the event thread.
   * @param changed if containing information changed
   * @param value ignored
   */
  public void valueChanged(boolean changed, Object value)
  {
    // May be called from any thread; the flag is stored here and applied only on the event thread.
    this.changed = changed;
    // Each call schedules its own run(), but all runs read the one shared flag, so a run may see a
    // later call's value.
    SwingUtilities.invokeLater(this);
  }
  
  /** Pass the stored result to the dialog, then update its running state.
   */
  public void run()
  {
    // The result is handed over before the running state is cleared.
    WizardDialog.attachAndEnterOf(dialog, changed, target, model);
    dialog.updateRunning(false, false, WizardDialog.secondarySlot);
  }
}
// End of class DeferredUpdateTask
