package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer that gives the wrapped renderer the column index of the model
 * (mapped by the cache's index mappers) instead of the view's.
 */
class CellRendererWrapper implements TableCellRenderer {

    private final RendererCache cache;
    private final TableCellRenderer renderer;

    CellRendererWrapper(RendererCache cache, TableCellRenderer renderer) {
        this.cache = cache;
        this.renderer = renderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        int modelColumn = column;
        IndexMapper first = RendererCache.getFirstMapper(cache);
        IndexMapper second = RendererCache.getSecondMapper(cache);
        if (first != null) modelColumn = first.toModelIndex(modelColumn);
        if (second != null) modelColumn = second.toModelIndex(modelColumn);
        return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, modelColumn);
    }
}
