package unnamed;

/** This class immediately accepts anything it's fed.
 */
public final class AcceptAllValidator
    implements TableListener
{
  private static AcceptAllValidator instance = new AcceptAllValidator();
  
  /** Retrieve the single validator instance
   * @return instance of class
   */
  public static AcceptAllValidator getInstance() { return instance; }
  
  /**
   * Nothing to reset, since the validator keeps no state; one shared instance serves every caller.
   */
  public void reset(Component2 src)
      throws TableException
  {
  }
  
  /**
   * Accepts every component, null included, and never throws.
   */
  public boolean isValid(Component2 src)
      throws TableException
  {
    return true;
  }
  
}
// End of class AcceptAllValidator
