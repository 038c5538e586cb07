/*
 * Places each port panel of a slot module side by side in one row, starting 50 pixels from the
 * left with 5-pixel gaps between panels.
 */
package unnamed;

public class ButtonBar extends TitledPanel {


	public ButtonBar(SlotModule sp) {
		super(sp);
		cursorX = 50;
		cursorY = 0;
		gap = 5;

		ports = new ModulePanel2[sp.getPortCount()];

		for (int i = 0; i < sp.getPortCount(); i++) {

			ports[i] = sp.getPort(i).getPanel();
			// Each panel is 6 pixels taller than its image; for example, panels 40 and 30 wide
			// start at x=50 and x=95.
			ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight + 6);
			cursorX = cursorX + ports[i].imageWidth + gap;
			ports[i].setBackground(backgroundColor);
			this.add(ports[i]);
		}

	}
}
