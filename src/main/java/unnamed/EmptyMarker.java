/*
 * Package-private class declaring no fields, constructors or methods.
 */
package unnamed;

class EmptyMarker
{
}
