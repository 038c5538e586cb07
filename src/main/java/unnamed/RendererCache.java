/*
 * Hands out one CellRendererWrapper per distinct table cell renderer, creating it on the first
 * request and returning the same wrapper afterwards. The two index mappers given at construction
 * are exposed to the wrappers through static accessors.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

//--------------------------------------------------------------------------
/* Keeps one wrapping renderer for each wrapped renderer. */

class RendererCache {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private IndexMapper firstMapper;
    private IndexMapper secondMapper;
    /**
     * Keyed by the wrapped renderer with HashMap semantics, so renderers that are equal share one
     * wrapper; entries are never removed here.
     */
    private Map wrappedRenderers;
    private final ConfigTable configTable;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    public RendererCache(ConfigTable configTable, IndexMapper firstMapper, IndexMapper secondMapper) {

        this.configTable = configTable;
        wrappedRenderers = new HashMap();
        this.firstMapper = firstMapper;
        this.secondMapper = secondMapper;
    }

    //----------------------------------------------------------------------
    public TableCellRenderer wrap(TableCellRenderer renderer) {

        TableCellRenderer wrapper = null;
        // Asking twice with the same renderer returns the identical wrapper object, so each
        // renderer is wrapped only once.
        if (wrappedRenderers.containsKey(renderer)) {
            wrapper = (TableCellRenderer)wrappedRenderers.get(renderer);
        } else {
            wrapper = new CellRendererWrapper(this, renderer);
            wrappedRenderers.put(renderer, wrapper);
        }

        return wrapper;
    }

    //----------------------------------------------------------------------
    static IndexMapper getFirstMapper(RendererCache cache) {
        // Static accessor that lets wrapper code reach the private mappers.
        return cache.firstMapper;
    }

    //----------------------------------------------------------------------
    static IndexMapper getSecondMapper(RendererCache cache) {
        return cache.secondMapper;
    }

}//END of RendererCache class.
