package unnamed;

/** A new document of a DocumentHost, made from the host's template (see DocumentCreateListener). */
class DocumentDescriptor
{
	final DocumentHost host;
	final Object template;

	DocumentDescriptor(DocumentHost host, Object template)
	{
		this.host = host;
		this.template = template;
	}
}
