/*
 * Draws a fixed network sketch: two backbone icons at the top, each with a vertical line down
 * through a workgroup-switch icon, and the two lines meeting at a fifth switch icon below. A gray
 * line at y=60 splits the bands labelled Backbone and Access, and all icons come from the owning
 * VoiceWizard.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Four-access diagram
 */

class FourAccessDiagramPanel extends JPanel
{
	private final VoiceWizard owner;

	FourAccessDiagramPanel(VoiceWizard owner)
	{
		this.owner = owner;
		setBorder(new LineBorder(Color.black));
	}

	public void paintComponent(Graphics g1)
	{
		super.paintComponent(g1);
		Graphics2D g2 = (Graphics2D) g1;
		g2.setColor(Color.black);
		// The lines are drawn before the icons, so the icons paint over the line ends.
		g2.drawLine(66, 26, 66, 86);
		g2.drawLine(66, 86, 86, 116);
		g2.drawLine(106, 86, 86, 116);
		g2.drawLine(106, 26, 106, 86);
		g2.setColor(Color.gray);
		g2.drawLine(0, 60, 140, 60);
		g2.setFont(new Font("serif", Font.PLAIN, 10));
		g2.setColor(Color.black);
		g2.drawString("Backbone", 5, 50);
		g2.drawString("Access", 5, 75);
		g2.drawImage(owner.vegasIcon, 50, 10, null);
		g2.drawImage(owner.vegasIcon, 90, 10, null);
		g2.drawImage(owner.workgroupSwitchIcon, 50, 70, null);
		g2.drawImage(owner.workgroupSwitchIcon, 90, 70, null);
		g2.drawImage(owner.workgroupSwitchIcon, 70, 100, null);
	}
}
