package unnamed;

import javax.swing.JPanel;

/** Panel with a header; a double click on the header goes to the panel's handler. */
class HeaderPanel extends JPanel
{
	/** Told about double clicks on the header. */
	interface DoubleClickHandler
	{
		void onDoubleClick(HeaderPanel panel);
	}

	DoubleClickHandler handler;

	HeaderPanel(DoubleClickHandler handler)
	{
		this.handler = handler;
	}
}
