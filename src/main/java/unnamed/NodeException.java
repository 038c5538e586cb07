package unnamed;

/**
 * Exception thrown by invalid operations on a 
 * node model. 
 */
public class NodeException extends Exception {

	/**
	 * Only code in this package can construct this exception.
	 */
	NodeException() { super(); };
    NodeException(String s) { super(s); }

}
