/*
 * Answers whether a menu entry, given as a NamedValue, is supported; MenuSystem.updateItems uses
 * the answer.
 */
package unnamed;

public interface MenuSupportChecker
{
  boolean isSupported(NamedValue menu) throws ValidationException;
}
