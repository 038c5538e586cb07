/*
 * ActionContext subclass whose render step does nothing.
 */
package unnamed;

class Renderer extends ActionContext
{
  /**
   * Does nothing.
   */
  public void render()
  {
  }
}
