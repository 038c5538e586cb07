package unnamed;

/**
 * Page that checks the selection of a field or table whenever it changes
 * (and marks the element in error itself).
 */
public interface ValidationHandler
{
	void validateSelection(Component2 source);
}
