/*
 * Asks the user for a page number and moves the preview there through goToPage. It then enables or
 * disables the first, last, previous and next buttons to fit the new position. Bad input and
 * failed jumps are reported in message dialogs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

class JumpPageListener implements ActionListener
{
  private final JButton firstButton;
  private final JButton lastButton;
  private final JButton previousButton;
  private final JButton nextButton;
  private final PrintPreview preview;
  
  JumpPageListener(PrintPreview preview,
                   final JButton firstButton, final JButton lastButton,
	                 final JButton previousButton, final JButton nextButton)
  {
    this.preview = preview;
    this.firstButton = firstButton;
	  this.lastButton = lastButton;
	  this.previousButton = previousButton;
	  this.nextButton = nextButton;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    int targetPage;
    try
    {
      // get target page number
      //
      String pageStr = JOptionPane.showInputDialog(null, "Jump to Page:");
      if (pageStr.equals("null"))
      {
        return;
      }
      targetPage = Integer.parseInt(pageStr);
    }
    catch (NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, "Error: Invalid page number format");
      return;
    }
    catch (Exception e)
    {
      // Any other failure ends the action silently, including a cancelled dialog, which returns
      // null.
      return;
    }
    
    // The user types one-based numbers but currentPage is zero-based, so typing 3 while on index 2
    // only reports that the page is already shown.
    if (preview.currentPage == targetPage - 1)
    {
      JOptionPane.showMessageDialog(null, new StringBuffer()
                                    .append("This is already page ")
                                    .append(targetPage).toString());
      return;
    }
    
    // goto
    //
    if (PrintPreview.goToPage(preview, targetPage - 1, preview.pageFormat) == 0)
    {
      // currentPage changes only when goToPage returns 0; any other result keeps the old page and
      // reports an invalid page.
      preview.currentPage = targetPage - 1;
      
      // The buttons follow the new index: with 5 pages at index 4, first and previous are enabled,
      // and last and next are disabled.
      firstButton.setEnabled(preview.pageCount > 0
                             && preview.currentPage > 0);
      lastButton.setEnabled(preview.pageCount > 1
                            && preview.currentPage < preview.pageCount - 1);
      previousButton.setEnabled(preview.currentPage > 0);
      nextButton.setEnabled(preview.currentPage < preview.pageCount - 1);
    }
    else
    {
      JOptionPane.showMessageDialog(null, "Error: Invalid page number");
      return;
    }
  }
}
