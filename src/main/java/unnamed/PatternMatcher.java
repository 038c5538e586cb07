package unnamed;

/**
 * The matching expression a PatternNode belongs to (the chain of wildcard
 * and text nodes is held by the nodes themselves).
 */

class PatternMatcher
{
}
