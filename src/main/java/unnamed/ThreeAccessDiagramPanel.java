/*
 * Draws one backbone icon joined by three lines to three workgroup-switch icons below it. A gray
 * line at y=60 separates the bands labelled Backbone and Access, and all icons come from the
 * owning VoiceWizard.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Three-access diagram
 */

class ThreeAccessDiagramPanel extends JPanel
{
	private final VoiceWizard owner;

	ThreeAccessDiagramPanel(VoiceWizard owner)
	{
		this.owner = owner;
		setBorder(new LineBorder(Color.black));
	}

	public void paintComponent(Graphics g1)
	{
		super.paintComponent(g1);
		Graphics2D g2 = (Graphics2D) g1;
		g2.setColor(Color.black);
		// All three lines fan out from (76,26) to x=36, 76 and 116 at y=96, and the icons are
		// drawn over them afterwards.
		g2.drawLine(76, 26, 36, 96);
		g2.drawLine(76, 26, 76, 96);
		g2.drawLine(76, 26, 116, 96);
		g2.setColor(Color.gray);
		g2.drawLine(0, 60, 140, 60);
		g2.setFont(new Font("serif", Font.PLAIN, 10));
		g2.setColor(Color.black);
		g2.drawString("Backbone", 5, 50);
		g2.drawString("Access", 5, 75);
		g2.drawImage(owner.vegasIcon, 60, 10, null);
		g2.drawImage(owner.workgroupSwitchIcon, 20, 80, null);
		g2.drawImage(owner.workgroupSwitchIcon, 60, 80, null);
		g2.drawImage(owner.workgroupSwitchIcon, 100, 80, null);
	}
}
