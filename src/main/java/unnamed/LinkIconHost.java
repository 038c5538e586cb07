package unnamed;

/**
 * Marks a link painter that decides itself which link icons it shows; it declares
 * acceptsLinkIcon(java.awt.Image), called by PortModel through reflection.
 */
public interface LinkIconHost {
}
