package unnamed;

/**
 * Load/save listener of a table or field of a dialog: the same hooks as
 * TableListener (loadValues fills the element, saveValues writes it back).
 * Files that import javax.swing.event.ChangeListener use that one instead.
 */
public interface ChangeListener extends TableListener
{
}
