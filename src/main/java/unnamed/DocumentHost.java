package unnamed;

/**
 * A view that shows named documents, keeping the current one and the template new ones are
 * made from: the owner DocumentCreateListener expects. Nothing in CMS implements it (the
 * listener is never created); it only states what the listener uses.
 */
interface DocumentHost
{
	Object getCurrentDocument();

	void setDocument(DocumentDescriptor document);

	Object getTemplate();

	String getDocumentName();

	void show(Object document, boolean toFront);
}
