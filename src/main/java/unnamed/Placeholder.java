package unnamed;

/**
 * Declares no fields or methods.
 */
class Placeholder
{
}
// End of class Placeholder
