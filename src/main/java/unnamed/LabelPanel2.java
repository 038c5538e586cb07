/*
 * Shows a module's name in 9-point white text at x 0, y 45 over a blue-grey background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class LabelPanel2 extends ModuleView {

    public Color backgroundColor = new Color( 82,115,140 );

    public LabelPanel2( SlotModule shelf ) {
        super( shelf );
        title = shelf.getName();
        setBackground(backgroundColor);
    }

    public void paintComponent( Graphics g ) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.setFont(new Font("TimesRoman",Font.PLAIN,9));
        g.drawString( title, 0, 45);
    }

	/**
	 * When update is called, only the child components are painted, not the title text drawn in
	 * paintComponent.
	 */
	public void update( Graphics g ) {
	    paintComponents(g);
	}
}
