package unnamed;

/** An item of configuration shown as one entry of a table or list. */
public interface ConfigItem {
}
