package unnamed;

/**
 * Both constructors are package-private, so only this package creates it.
 */
public class ParseException2 extends Exception {

	ParseException2() {
	}

	/**
	 * Creates the exception with a message.
	 * 
	 * @param msg
	 *            The message related to the exception.
	 */
	ParseException2(String msg) {
		super(msg);
	}
}
