/*
 * Checks a NamedValue's name against the list of StringFilters held in the context menu's context.
 * A value passes only if every filter accepts it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

class FilterPredicate implements MenuSupportChecker {
    
    private List filters;
    private final ContextMenu owner;
    
    private FilterPredicate(ContextMenu owner) {
        
        this.owner = owner;
        // The list is read once, when the predicate is built.
        filters = owner.context.getContents();
    }
    
    /**
     * Stops at the first filter that rejects the name. An empty filter list accepts every name.
     */
    public boolean isSupported(NamedValue param) throws ValidationException {
        
        boolean res = true;
        String compName = param.getName();
        StringFilter f;
        for(Iterator i = filters.iterator(); i.hasNext();) {
            
            f = (StringFilter)i.next();
            if(!f.accepts(compName)) {
                
                res = false;
                break;
            }
        }
        
        return res;
    }
    
    /**
     * Package-level entry point that delegates to the private constructor.
     */
    FilterPredicate(ContextMenu owner, EmptyHolder x)
    {
        this(owner);
    }
}
