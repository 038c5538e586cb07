package unnamed;

/**
 * Looks up the topology links by name, whether inactive (EventRegistry) or active (EventHub).
 */
public final class LinkTable {
    private LinkTable() {
    }

    public static dlb getItem(String name) {
        dlb link = EventRegistry.lookup(name);
        if (link == null)
            link = (dlb)EventHub.lookup(name);
        return link;
    }
}
