package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of port names the user selects from (the available and the
 * monitored ports of the port monitoring editor).  Items moved in are kept
 * in name order unless sorting is turned off; selection changes are
 * reported to the action handlers as onSelectionChanged(list).
 */

public class PortList extends ValidatingCell
{
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final JScrollPane scroller = new JScrollPane(list);
    private boolean sorted = true;
    private List loadedItems = new ArrayList();

    public PortList()
    {
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setVisibleRowCount(10);
        list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    owner.onSelectionChanged(PortList.this);
            }
        });
    }

    JComponent getComponent()
    {
        return scroller;
    }

    public void addActionHandler(ActionListener2 handler)
    {
        addActionListener(handler);
    }

    public void setSorted(boolean sorted)
    {
        this.sorted = sorted;
    }

    /** Adds the items (port names) to the list. */
    public void addItems(List items)
    {
        if (ConfigTable.onEventThread(() -> addItems(items)))    // read on a worker: the shown list changes on the event thread
            return;
        List all = new ArrayList();
        for (int i = 0; i < model.size(); i++)
            all.add(model.get(i));
        all.addAll(items);
        if (sorted)
            Collections.sort(all, new NameOrder());
        model.clear();
        for (int i = 0; i < all.size(); i++)
            model.addElement(all.get(i));
    }

    /** Read from the switch: the items shown now are the loaded ones. */
    public void loadElement() throws Exception
    {
        super.loadElement();
        loadedItems = getItems();
    }

    /** True if items were moved in or out since the list was loaded. */
    public boolean isChanged()
    {
        return !getItems().equals(loadedItems);
    }

    private List getItems()
    {
        List all = new ArrayList();
        for (int i = 0; i < model.size(); i++)
            all.add(model.get(i));
        return all;
    }

    public List getSelectedItems()
    {
        return new ArrayList(list.getSelectedValuesList());
    }

    public boolean isSelectionEmpty()
    {
        return list.isSelectionEmpty();
    }

    public void removeSelected()
    {
        if (ConfigTable.onEventThread(this::removeSelected))
            return;
        int[] selected = list.getSelectedIndices();
        for (int i = selected.length - 1; i >= 0; i--)
            model.remove(selected[i]);
    }

    public void selectAll()
    {
        if (model.size() > 0)
            list.setSelectionInterval(0, model.size() - 1);
    }

    /** Orders port names by their text (numbers in the names by value). */
    private static class NameOrder implements java.util.Comparator
    {
        public int compare(Object a, Object b)
        {
            return InterfacePart.compare(new InterfacePart(null, a.toString()),
                                         new InterfacePart(null, b.toString()));
        }
    }
}
