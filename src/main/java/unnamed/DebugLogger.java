package unnamed;

/**
 * The default logger: writes every message to the standard output.
 */
public class DebugLogger extends AbstractLogger {

	public void log(String message) {
		out.println(message);
	}
}
