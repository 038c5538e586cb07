package unnamed;

import java.awt.Component;
import java.io.PrintWriter;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Base class of the loggers; messages are printed to the standard output.
 *
 */
public abstract class AbstractLogger {

	/**
	 * Two shared instances; getLogger, getDefaultLogger and getSystemLogger only ever hand out one
	 * of these.
	 */
	private static StringListenerAdapter systemLogger = 
		new StringListenerAdapter();

	private static DebugLogger nullLogger = new DebugLogger();

  /** 
   * The Java runtime.
   */
  protected Runtime runtime = Runtime.getRuntime();

  /**
   * Writer to the standard output.
   */
  protected PrintWriter out = new PrintWriter(System.out, true);

  private JComponent guiComponent = null;

  /**
   * Returns the system logger for level 2, otherwise the default logger.
   */
	public static AbstractLogger getLogger(int level) {
    // Only level 2 selects the system logger; every other value, zero and negatives included, gets
    // the default one.
    if (level == 2) 
      return systemLogger;
    else
      return nullLogger;
  }

	public static AbstractLogger getDefaultLogger() {
    return nullLogger;
  }
  
	public static AbstractLogger getSystemLogger() { 
    return systemLogger;
  }

  protected AbstractLogger() {
    out = new PrintWriter(System.out, true);
    guiComponent = null;
  }

	/**
	 * Writes to the log.
	 */	
  public abstract void log(String message);

	/**
	 * Prints only while no GUI component is set. The message is trimmed first, so a null message
	 * throws NullPointerException.
	 */
	public void info(String message) {
    if (guiComponent == null) {
      System.out.println("CSM++: " + message.trim());
    }
  }

	public void warning(String message) {
    if (guiComponent == null) {
      System.out.println("CSM++: WARNING: " + message.trim());
    }
  }
  
	public void error(String message) {
    if (guiComponent == null) {
      System.out.println("CSM++: ERROR: " + message.trim());
    }
  }

	/**
	 * Writes an error message to the log (same as error).
	 */
	public void logError(String message) {
    // logError, showError, setText and addCommand all print through error, with the ERROR prefix.
    error(message);
  }

	public void showError(String message) {
    error(message);
  }

	public void setText(String message) {
    error(message);
  }

	/**
	 * Writes the answer of a command that failed to the log.
	 */
	public void addCommand(String response) {
    error(response);
  }

	/**
	 * Writes a debugging message to the log.
	 */
	public void debug(String message) {
    // Goes to the subclass's log, not through the printing done in info.
    log(message);
  }

	/**
	 * Shows an information message in a dialog over the given component.
	 */
	public static void info(Component parent, String title, String message) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

	/**
	 * Shows a warning message in a dialog over the given component.
	 */
	public static void warning(Component parent, String title, String message) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
  }
}
