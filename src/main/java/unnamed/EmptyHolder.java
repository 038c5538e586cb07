/*
 * Class with no state or behavior beyond a no-argument constructor.
 */
package unnamed;

class EmptyHolder {
    EmptyHolder() {
    }
}
