/*
 * Supplies the TreeAction array offered for a given ActionScope.
 */
package unnamed;

public interface PortLister {

	public abstract TreeAction[] getActions(ActionScope actionscope);
}
