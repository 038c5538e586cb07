/*
 * Draws a workgroup-switch icon and an IP-phone icon from the owning VoiceWizard, joined by a
 * horizontal line at y=36. The line is painted first, so the icons cover its ends.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Simple diagram
 */

class SimpleDiagramPanel extends JPanel
{
	private final VoiceWizard owner;

	SimpleDiagramPanel(VoiceWizard owner)
	{
		this.owner = owner;
		setBorder(new LineBorder(Color.black));
	}

	public void paintComponent(Graphics g1)
	{
		super.paintComponent(g1);
		Graphics2D g2 = (Graphics2D) g1;
		g2.setColor(Color.black);
		g2.drawLine(36, 36, 116, 36);
		g2.drawImage(owner.workgroupSwitchIcon, 20, 20, null);
		g2.drawImage(owner.ipPhoneIcon, 100, 20, null);
	}
}
