/*
 * Declares a provider of a titled ConfigTable model.
 */
package unnamed;

interface TableSource {
    public String getTitle();
    public ConfigTable getTableModel();
}
