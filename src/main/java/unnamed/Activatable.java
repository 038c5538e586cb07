/*
 * Contract for objects that callers can switch on and switch off.
 */
package unnamed;

public interface Activatable {
    public void activate();

    public void deactivate();
}
