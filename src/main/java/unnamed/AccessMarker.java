package unnamed;

/**
 * Marker type of the extra (always null) constructor argument of
 * ThresholdPanel, left over from a compiler-generated access constructor.
 */
final class AccessMarker
{
	private AccessMarker()
	{
	}
}
