package unnamed;

/**
 * A CLI engine: sends CLI commands to a switch's HTTP server as URLs and
 * returns the parsed answer (see BaseCliEngine).
 */
public interface CliEngine
{
	String[] executeFirst(String command);

	String[] executeFirst(String partialPath, String command);

	String[][] executeAll(String partialPath, String command);
}
