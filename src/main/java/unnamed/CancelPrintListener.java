/*
 * Cancels the owner's printer job on an action and sets the owner's cancelled flag, so code that
 * checks the flag can stop.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class CancelPrintListener implements ActionListener
  {
    private final PrintJob owner;
    
    CancelPrintListener(PrintJob owner)
    {
      this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent evt)
    {
      owner.printerJob.cancel();
      owner.cancelled = true;
    }
  }
