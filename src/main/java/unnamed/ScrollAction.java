package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll button of the topology view: scrolls the pane by a number of unit
 * increments up/left (direction -1) or down/right (1).
 */
class ScrollAction implements ActionListener
{
	private final JScrollPane scrollPane;

	/** 0 = horizontal, 1 = vertical. */
	private final int orientation;

	private final int units;

	private final int direction;

	ScrollAction(JScrollPane scrollPane, int orientation, int units, int direction)
	{
		this.scrollPane = scrollPane;
		this.orientation = orientation;
		this.units = units;
		this.direction = direction;
	}

	public void actionPerformed(ActionEvent e)
	{
		JScrollBar bar = orientation == 1 ? scrollPane.getVerticalScrollBar() : scrollPane.getHorizontalScrollBar();
		bar.setValue(bar.getValue() + direction * units * bar.getUnitIncrement(direction));
	}
}
