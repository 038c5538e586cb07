/*
 * Starts a new BackgroundTask thread on each action, so the click returns at once; the task
 * reaches the preview through the static getPreview accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackgroundTaskListener implements ActionListener
{
  private final PrintPreview preview;
  
  BackgroundTaskListener(PrintPreview preview)
  {
    this.preview = preview;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    (new BackgroundTask(this)).start();
  }
  
  static PrintPreview getPreview(BackgroundTaskListener bacTaskLis)
  {
    return bacTaskLis.preview;
  }
}
