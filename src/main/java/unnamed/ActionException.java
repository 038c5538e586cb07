/*
 * Checked exception, with or without a message, that only code in this package can construct.
 */
package unnamed;

public class ActionException extends Exception {
	ActionException() {
		super();
	}


	ActionException(String message) {
		super(message);
	}
}
