/*
 * Maps the ActionButton that fired to the BasePanel it acts on.
 */
package unnamed;

public interface Resolver {
    public BasePanel resolve(ActionButton source);
}
