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
    if (CellValidator.getCurrentDocument(DocumentHost.getView(owner)) == null)
    {
      // create new document
      //
      CellValidator.setDocument(DocumentHost.getView(owner),
                                new DocumentDescriptor(DocumentHost.getView(owner),
                                                       CellValidator.getTemplate(DocumentHost.getView(owner))));
      DocumentHost.getView(owner).show(CellValidator.getDocumentName(DocumentHost.getView(owner)), true);
    }
    else
    {
      // switch to current document
      //
      DocumentHost.getView(owner).show(CellValidator.getCurrentDocument(DocumentHost.getView(owner)), true);
    }
  }
}
