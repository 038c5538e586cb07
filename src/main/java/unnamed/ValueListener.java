package unnamed;

/** Provide callback for value changed at low level.
 */
public interface ValueListener
{
  /** Report a change in state.
   * @param changed context or value of component has been changed
   * @param data Object of context information
   */
  void valueChanged(boolean changed, Object data);
}
// End of interface ValueListener
