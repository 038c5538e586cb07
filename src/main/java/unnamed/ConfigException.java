package unnamed;

/**
 * Thrown by configuration pages when a configuration change cannot be applied;
 * a ValidationException, so pages that apply other pages pass it on.
 */

public class ConfigException extends ValidationException
{
    public ConfigException (String msg)
    {
        super (msg);
    }
}
