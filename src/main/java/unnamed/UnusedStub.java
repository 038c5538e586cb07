/*
 * Declares an empty package-private class, which PortProfileRow's three-argument constructor takes
 * as a parameter.
 */
package unnamed;

class UnusedStub {}
