package unnamed;

/**
 * A named option with two flags.
 *
 */
public final class ConfigFlag {

  /**
   * Plain holder; callers read and write the public fields directly.
   */
  public String name;
  public boolean enabled;
  public boolean required;

}
