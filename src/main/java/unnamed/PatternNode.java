package unnamed;

/**
 * PatternNode represents a matchable node in a {@link PatternMatcher}
 * matching expresssion.  
 */
class PatternNode 
{
    protected int kind;
    protected String text;
    protected PatternNode parent;
    protected PatternNode next;
    
    private final PatternMatcher owner;

    /** Constructs a new PatternNode of the specified {@link PatternMatcher} host
     * to represent the node specified by the kind parameter with
     * the node value represented with the specified text parameter.
     * @param owner The {@link PatternMatcher} context for this pattern node.
     * @param kind The kind of wildcard or matching expression that
     * this expression represents.
     * @param text The text represented by this match.
     */
    public PatternNode(PatternMatcher owner, int kind, String text) 
    {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
        parent = null;
        next = null;
    }

    /** Sets the parent node of this pattern node.  The parent node
     * is the node that logically preceeds this node in a matching expression.
     * @param node The parent pattern node.  If there is not known parent
     * node, set the parent's value to null.
     */
    public void setParent(PatternNode node) 
    {
        parent = node;
    }

    /** Sets the next pattern node to match - this is the next node that follows
     * this node in a matching expression.  The next node gets this node as
     * its parent.
     * @param node The pattern node that needs to be matched.
     */
    public void setNext(PatternNode node) 
    {
        next = node;
        next.setParent(this);
    }

    /** This method evaluates if the text represented by this node is matched in the
     * string parameter.
     * @param v The string that needs to be matched.
     * @param off The place in the v string from where matching needs to start.
     * @return A boolean indication if there is a match (true) or no match (false).
     */
    public boolean matches(String v, int off) 
    {
        int i;
        if (v == null) return false;
        switch (kind) 
        {
            case 0:
                if (v.indexOf(text, off) != off) return false;
                if (next == null) 
                {
                    if (v.length() != off + text.length()) return false;
                    return true;
                } 
                return next.matches(v, off + text.length());
            case 1:
                if (next == null) 
                { 
                    if (text.length() == 0) return true;
                    i = v.lastIndexOf(text); 
                    if (i == -1) return false;
                    if (i + text.length() != v.length()) return false;
                    return true;
                } 
                i = v.indexOf(text, off);
                if (i == -1) return false;
                if (next.matches(v, i + text.length())) return true;
                return matches(v, ++i);
            case 2:
                if (v.length() < off + text.length() + 1) return false;
                if (text.length() != 0 && (v.indexOf(text, off + 1) != off + 1)) return false;
                if (next == null) 
                {
                    if (v.length() != off + text.length() + 1) return false;
                    return true;
                } 
                return next.matches(v, off + text.length() + 1);
            default:
                return false;
        }
    }

}
