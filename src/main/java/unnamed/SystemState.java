package unnamed;

/**
 * Run-time state of CMS: the debug switch (applet parameter "debug", which
 * makes the CLI engines print each command and its result) and the way the
 * port LEDs of the front panel show activity.
 */
public class SystemState
{
	/** True when started with the applet parameter debug=true. */
	public static boolean debugEnabled = false;

	/** LED blink mode: 1 = steady, 2 = blinking activity LEDs. */
	private int blinkMode = 1;

	private static SystemState current = new SystemState();

	public SystemState()
	{
	}

	public static SystemState getCurrent()
	{
		return current;
	}

	public int getBlinkMode()
	{
		return blinkMode;
	}

	/** Prints a CLI command sent to a switch. */
	public void debug(String command)
	{
		System.out.println("CLI command: " + command);
	}

	/** Prints the answer of the switch to a CLI command. */
	public void debugResult(String result)
	{
		System.out.println("CLI result: " + result);
	}
}
