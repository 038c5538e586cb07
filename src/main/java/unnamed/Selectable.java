package unnamed;

/**
 * An entry of a list the user edits (trap managers, configuration files):
 * an edited entry takes over the values of another with copyFrom.
 */

public interface Selectable extends ConfigItem
{
    void copyFrom(Selectable other);
}
