package unnamed;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Simple list element of a page (entries shown by their text). */
public class ItemList implements Component2 {

    private final DefaultListModel items = new DefaultListModel();
    private final JList list = new JList(items);
    private final JScrollPane scroll = new JScrollPane(list);
    private final List actionListeners = new ArrayList();

    public ItemList() {
        scroll.setPreferredSize(new Dimension(150, 120));
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) return;
                for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) {
                    ((ActionListener2)it.next()).onSelectionChanged(ItemList.this);
                }
            }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() != 2 || list.locationToIndex(e.getPoint()) < 0) return;
                for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) {
                    ((ActionListener2)it.next()).onAction(ItemList.this);
                }
            }
        });
    }

    public JComponent getPanel() {
        return scroll;
    }

    public void addActionListener(ActionListener2 l) {
        actionListeners.add(l);
    }

    public void setMultiSelect(boolean multi) {
        list.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    public void setItems(List newItems) {
        if (ConfigTable.onEventThread(() -> setItems(newItems))) return;    // read on a worker: the shown list changes on the event thread
        items.clear();
        for (Iterator it = newItems.iterator(); it.hasNext();) items.addElement(it.next());
    }

    public void add(Object item) {
        items.addElement(item);
    }

    /** The chosen entries. */
    public List getSelectedItems() {
        return new ArrayList(list.getSelectedValuesList());
    }

    public void remove(Object item) {
        items.removeElement(item);
    }

    /** True when no entry is selected. */
    public boolean isSelectionEmpty() {
        return list.isSelectionEmpty();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) list.setSelectedIndex(index);
    }
}
