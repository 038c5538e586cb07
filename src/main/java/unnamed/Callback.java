/*
 * Declares one method that receives a DateHolder.
 */
package unnamed;

public interface Callback {

	public abstract void accept(DateHolder dh);
}
