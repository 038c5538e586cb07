package unnamed;

/**
 * Single-method test on text, usable wherever a string is accepted or rejected.
 */
public interface StringFilter {
	
	// returns whether the given text is accepted
	public boolean accepts( String candidate );
}
