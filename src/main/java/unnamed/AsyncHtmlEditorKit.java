/*
 * Extends the Swing HTML editor kit so each document it creates is an HTMLDocument parsed in the
 * calling thread rather than in the background.
 */
package unnamed;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

class AsyncHtmlEditorKit extends HTMLEditorKit
{
    private final HelpWindow owner;


    AsyncHtmlEditorKit(HelpWindow p)
    {
        owner = p;
    }


    public Document createDefaultDocument()
    {
        // The superclass builds the document; anything that is not an HTMLDocument is returned
        // unchanged.
        Document document = super.createDefaultDocument();

        // -1 makes the document load synchronously
        if (document instanceof HTMLDocument)
        {
            HTMLDocument htmldocument = (HTMLDocument)document;
            htmldocument.setAsynchronousLoadPriority( -1);
        }

        return document;
    }
}
