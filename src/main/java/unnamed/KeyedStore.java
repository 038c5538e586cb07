package unnamed;

/**
    Stores values by name.
 */
public interface KeyedStore{
	void remove( String name );
	DialogWindow get2( String name );
	boolean contains( String name );
	/**
	 * Values go in as strings, and lookups use the same names.
	 */
	void put( String name, String value );
}
