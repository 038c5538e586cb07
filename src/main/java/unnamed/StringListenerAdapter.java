/*
 * Logger whose log method discards every message; constructible only by subclasses or the package.
 */
package unnamed;

public class StringListenerAdapter extends AbstractLogger  {

    public void log(String message) {

    }

    protected StringListenerAdapter() {

    }
}
