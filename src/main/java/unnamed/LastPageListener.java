/*
 * Moves the preview to its final page, index pageCount - 1, and then sets the navigation buttons
 * for that position. If goToPage returns nonzero, it only logs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class LastPageListener implements ActionListener
{
  private final JButton firstButton;
  private final JButton lastButton;
  private final JButton previousButton;
  private final JButton nextButton;
  private final PrintPreview preview;
  
  LastPageListener(PrintPreview preview,
                   final JButton firstButton, final JButton lastButton,
	                 final JButton previousButton, final JButton nextButton)
  {
    this.preview = preview;
    this.firstButton = firstButton;
	  this.lastButton = lastButton;
	  this.previousButton = previousButton;
	  this.nextButton = nextButton;
  }
  
  public void actionPerformed(final ActionEvent evt)
  {      
    // get last page
    //
    if (PrintPreview.goToPage(preview, preview.pageCount - 1, preview.pageFormat) == 0)
    {
      // After the jump, next and last are off. With a single page, index 0 also turns off first
      // and previous.
      preview.currentPage = preview.pageCount - 1;
      
      // update first, last, previous and next buttons
      //
      firstButton.setEnabled(preview.pageCount > 0
                             && preview.currentPage > 0);
      lastButton.setEnabled(preview.pageCount > 1
                            && preview.currentPage < preview.pageCount - 1);
      previousButton.setEnabled(preview.currentPage > 0);
      nextButton.setEnabled(preview.currentPage < preview.pageCount - 1);
    }
    else
    {
      // Any nonzero goToPage result is only logged; currentPage and the buttons stay as they were.
      PrintJob.getLogger().log("error last page doesn't exist!");
    }
  }
}
