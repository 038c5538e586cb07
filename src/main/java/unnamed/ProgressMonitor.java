package unnamed;

/**
 * Record of a configuration run attached to the threads issuing CLI commands
 * (BaseCliEngine.addRecords): collects the commands, decides by its flags
 * which are sent (see BaseCliEngine.isCommandAllowed) and takes the progress
 * messages of the run.
 */
public interface ProgressMonitor
{
	/** 1 = record only, 2 = send only show commands, 4 = send every command. */
	int getFlags();

	void setMode(byte mode);

	void addCommand(CliCommand command);

	/** A step of the run, for the user. */
	void report(String message);

	/** A detail line of the run. */
	void print(String message);
}
