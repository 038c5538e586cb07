/*
 * Panel that places a mirror session panel inside a section for a span page. When values load, it
 * fills that panel from the device held by the span page's panel.
 */
package unnamed;

final class PortSelectionPage extends ConfigPanel
{

    private PortSelectionPage(SpanPage spanpage, HelpSession appcontext)
    {
        super(appcontext);
        spanPage = spanpage;
    }

    public void buildComponents()
    {
        layout = new Section();
        addContent(layout);
        selector = new MirrorSessionPanel(context, 1);
        layout.setContent(selector);
        setChangeListener((ChangeListener) this);
    }

    public void loadValues(Component2 component)
        throws ConfigException
    {
        // Reads the device at load time, so the mirror panel follows whichever device the span
        // panel currently holds.
        Device device = SpanPage.getSpanPanel(spanPage).getDevice();
        selector.loadFrom(device);
    }
    private Section layout;
    private MirrorSessionPanel selector;
    private final SpanPage spanPage;

    PortSelectionPage(SpanPage spanpage, HelpSession appcontext, RefreshTask reftask)
    {
        this(spanpage, appcontext);
    }
}
