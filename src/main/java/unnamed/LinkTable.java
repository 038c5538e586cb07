package unnamed;

/**
 * Looks up the topology links by name, whether inactive (EventRegistry) or active (EventHub).
 */
public final class LinkTable {
    private LinkTable() {
    }

    public static NamedLink getItem(String name) {
        NamedLink link = EventRegistry.lookup(name);
        if (link == null)
            link = EventHub.lookup(name);
        return link;
    }
}
