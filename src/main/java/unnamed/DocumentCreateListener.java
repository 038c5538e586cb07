/*
 * On an action, brings up the host's document. It first builds one from the host's template when
 * there is no current document.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DocumentCreateListener implements ActionListener
{
  private final DocumentHost owner;
  
  DocumentCreateListener(DocumentHost owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // With no current document, a new descriptor is built from the template and shown under the
    // host's document name; otherwise the existing document is shown.
    if (owner.getCurrentDocument() == null)
    {
      // create new document
      //
      owner.setDocument(
                                new DocumentDescriptor(owner,
                                                       owner.getTemplate()));
      owner.show(owner.getDocumentName(), true);
    }
    else
    {
      // switch to current document
      //
      owner.show(owner.getCurrentDocument(), true);
    }
  }
}
