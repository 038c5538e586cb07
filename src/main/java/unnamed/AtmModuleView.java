/*
 * Lays out each port panel of a slot module in one row starting at x 110. Ports are spaced by
 * their image width plus gap, and each is six pixels taller than its image.
 */
package unnamed;

public class AtmModuleView extends LabelPanel2 {

	public AtmModuleView(final SlotModule slot) {
		super(slot);
		cursorX = 110;
		cursorY = 0;

		title = slot.getName() + " " + "ATM SM-LR";

		ports = new ModulePanel2[slot.getPortCount()];
		for (int i = 0; i < slot.getPortCount(); i++) {
			ports[i] = slot.getPort(i).getPanel();
			ports[i].setBounds(cursorX, cursorY, ports[i].imageWidth,
					ports[i].imageHeight + 6);
			cursorX += ports[i].imageWidth + gap;

			ports[i].setBackground(backgroundColor);
			add(ports[i]);
		}
	}
}
