package unnamed;

/**
 * One CLI command (URL part and command path) recorded by a ProgressMonitor
 * while command records are attached to a thread (BaseCliEngine.addRecords).
 */

public class CliCommand
{
    private String text;

    public CliCommand(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public String toString()
    {
        return text;
    }
}
