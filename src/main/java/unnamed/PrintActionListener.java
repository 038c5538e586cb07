/*
 * Starts a new PrintActionThread on each action, so printing runs off the event thread; the thread
 * reaches the preview through the static getPreview.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener
{
  private final PrintPreview preview;
  
  PrintActionListener(PrintPreview preview)
  {
    this.preview = preview;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    (new PrintActionThread(this)).start();
  }
  
  static PrintPreview getPreview(PrintActionListener thisListener)
  {
    return thisListener.preview;
  }
}
