package unnamed;

/**
 * Checks a field of a page whenever its value changes (and before the page is
 * saved): the page shows the field's error itself (setError/setStatus).
 */
public interface FieldValidator
{
	void validateField(Component2 field);
}
