/*
 * Lays out one panel per port of a slot in a single row. Each port's panel sits at the running x
 * position, sized to its image plus 6 pixels of height. The next panel starts after that width
 * plus a 7-pixel gap.
 */
package unnamed;

public class PortPanel extends TitledPanel {

	public PortPanel(SlotModule slot) {
		super(slot);
		cursorX = 0;
		cursorY = 0;
		gap = 7;
		ports = new ModulePanel2[slot.getPortCount()];
		for (int index = 0; index < slot.getPortCount(); index++) {
			ports[index] = slot.getPort(index).getPanel();
			ports[index].setBounds(cursorX, cursorY, ports[index].imageWidth,
					ports[index].imageHeight + 6);
			cursorX = cursorX + ports[index].imageWidth + gap;
			ports[index].setBackground(backgroundColor);
			add(ports[index]);
		}

	}
}
