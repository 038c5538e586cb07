/*
 * Link between two widget nodes that holds a fixed list of named links and hands out their texts
 * or a copy of the list.
 */
package unnamed;

public class MenuGroup extends AbstractLink {

	/**
	 * Items this group contains
	 */
	private NamedLink[] items;

	protected MenuGroup(WidgetNode p1, WidgetNode p2, NamedLink[] is) {
		super(p1, p2);

		// A null list becomes an empty one, so neither getter has to handle null.
		if (is != null) {
			items = is;
		}
		else {
			items = new NamedLink[0];
		}

		view = new PortModel(11.0d, 2.0f, 12.0f);
		view.setToolTipSource(this);
	}

	public String[] getItemNames() {
		String[] tmp = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			tmp[i] = items[i].getText();
		}
		return tmp;
	}

	public NamedLink[] getPropertyTable() {
		NamedLink[] tmp = new NamedLink[items.length];
		// A fresh array each call, so callers cannot reorder the group's list, though the links
		// themselves are shared.
		System.arraycopy(items, 0, tmp, 0, tmp.length);
		return tmp;
	}

}
