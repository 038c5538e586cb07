package unnamed;

import java.io.PrintWriter;

import javax.swing.JComponent;

/**
 * Base class of the loggers; messages are printed to the standard output.
 *
 */
public abstract class AbstractLogger {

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
}
