package unnamed;

/**
 * Marker type of the extra (always null) constructor argument of
 * VlanEntryListener, left over from a compiler-generated access constructor.
 */
final class AccessToken
{
	private AccessToken()
	{
	}
}
