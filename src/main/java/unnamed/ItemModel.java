package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One of the two item lists of a {@link ListSelectionPanel} (available /
 * chosen items): a multi-selection list of {@link ListItem}s that tells the
 * panel when its selection changes and when an item is double-clicked.
 */
public class ItemModel implements Component2 {

    private final DefaultListModel items = new DefaultListModel();
    private final JList list = new JList(items);
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JLabel statusLabel = new JLabel();
    private ListSelectionPanel listener;

    public ItemModel() {
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(150, 150));
        panel.add(scroll, BorderLayout.CENTER);
        statusLabel.setForeground(Color.red);
        statusLabel.setVisible(false);
        panel.add(statusLabel, BorderLayout.SOUTH);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting() || listener == null) return;
                listener.onSelectionChanged(ItemModel.this);
                listener.onAction(ItemModel.this);
            }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && listener != null && list.locationToIndex(e.getPoint()) >= 0) {
                    listener.onDoubleClick(ItemModel.this);
                }
            }
        });
    }

    public JComponent getPanel() {
        return panel;
    }

    public void setListener(ListSelectionPanel listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        list.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return list.isEnabled();
    }

    //----------------------------------------------------------------------
    //  Items.
    //----------------------------------------------------------------------
    public void setItems(List newItems) {
        if (ConfigTable.onEventThread(() -> setItems(newItems))) return;    // read on a worker: the shown list changes on the event thread
        items.clear();
        if (newItems != null) {
            for (Iterator it = newItems.iterator(); it.hasNext();) items.addElement(it.next());
        }
    }

    /** All items of the list, in their order. */
    public List getItems() {
        List result = new ArrayList();
        for (int i = 0; i < items.size(); i++) result.add(items.get(i));
        return result;
    }

    public List getAvailable() {
        return getItems();
    }

    public List getValue() {
        return getItems();
    }

    public int getCount() {
        return items.size();
    }

    /** Adds an item the panel holds (moved from its other list); a move queued before the panel's items were replaced does nothing. */
    public void add(ListItem item) {
        if (ConfigTable.onEventThread(() -> add(item))) return;
        if (listener != null && !ListSelectionPanel.getLeftModel(listener).items.contains(item)
                && !ListSelectionPanel.getRightModel(listener).items.contains(item)) return;
        if (!items.contains(item)) items.addElement(item);
    }

    public void addAll(Collection newItems) {
        for (Iterator it = newItems.iterator(); it.hasNext();) add((ListItem)it.next());
    }

    public void insert(int index, ListItem item) {
        items.add(Math.min(index, items.size()), item);
    }

    public void remove(ListItem item) {
        items.removeElement(item);
    }

    //----------------------------------------------------------------------
    //  Selection.
    //----------------------------------------------------------------------
    public List getSelectedItems() {
        return new ArrayList(list.getSelectedValuesList());
    }

    public List getSelected() {
        return getSelectedItems();
    }

    /** True when no item is selected. */
    public boolean isSelectionEmpty() {
        return list.isSelectionEmpty();
    }

    public boolean hasSelection() {
        return !list.isSelectionEmpty();
    }

    public boolean isAllSelected() {
        return items.size() > 0 && list.getSelectedIndices().length == items.size();
    }

    public void removeSelectedItems() {
        int[] selected = list.getSelectedIndices();
        list.clearSelection();
        for (int i = selected.length - 1; i >= 0; i--) items.remove(selected[i]);
    }

    public void selectAll() {
        if (items.size() > 0) list.setSelectionInterval(0, items.size() - 1);
    }

    public void selectAllEntries() {
        selectAll();
    }

    /** Selects the given item (and scrolls to it). */
    public void selectItem(Object item) {
        list.setSelectedValue(item, true);
    }

    public void clearSelection() {
        list.clearSelection();
    }

    public void deselectAll() {
        list.clearSelection();
    }

    //----------------------------------------------------------------------
    //  Result of sending the chosen items.
    //----------------------------------------------------------------------
    public void setStatus(boolean ok, String message) {
        statusLabel.setText(ok || message == null ? "" : message);
        statusLabel.setVisible(!ok && message != null && message.length() > 0);
        panel.revalidate();
    }

    public void updateStatus(boolean ok, String message) {
        setStatus(ok, message);
    }
}
