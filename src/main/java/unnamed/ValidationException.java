/*
 * Checked exception that carries only a message; FilterPredicate.isSupported declares it.
 */
package unnamed;

public class ValidationException extends Exception {
    
    public ValidationException(String msg) {
        super(msg);
    }
    
}
