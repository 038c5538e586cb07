/*
 * Holds two ValueList references in public mutable fields, with no checks.
 */
package unnamed;

public class ObjectPair
{
  public ValueList first;
  public ValueList second;
  
  public ObjectPair(ValueList first, ValueList second)
  {
    this.first = first;
    this.second = second;
  }
}
