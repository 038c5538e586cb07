package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The ">CMS>Interaction Mode" entries: choose between the "Guide" and the
 * "Expert" layout of the pages. The menu shows two radio items, the tool bar
 * a toggle button (pressed = Guide); the choice is kept in the CMS
 * preferences ("InteractionMode").
 */
public class InteractionModeControl implements ComponentAttacher, ActionListener
{
	public static final String GUIDE = "Guide";

	public static final String EXPERT = "Expert";

	private static final String KEY = "InteractionMode";

	private final HelpSession context;

	private JRadioButtonMenuItem guideItem;

	private JRadioButtonMenuItem expertItem;

	private JToggleButton guideButton;

	public InteractionModeControl(HelpSession context)
	{
		this.context = context;
	}

	/** The chosen interaction mode, GUIDE or EXPERT. */
	public static String getMode()
	{
		String mode = PropertyManager.getInstance().getOrSetValue(KEY, EXPERT);
		return GUIDE.equals(mode) ? GUIDE : EXPERT;
	}

	public void attachComponent(MenuSystem menuSystem, String name, JComponent parent)
	{
		boolean guide = GUIDE.equals(getMode());
		if (parent instanceof JToolBar)
		{
			if (guideButton == null)
			{
				guideButton = new JToggleButton();
				if (context.getHandler().getIcon("guide.gif") != null)
					guideButton.setIcon(context.getHandler().getIcon("guide.gif"));
				else
					guideButton.setText(GUIDE);
				guideButton.setToolTipText("Interaction Mode: Guide");
				guideButton.setFocusPainted(false);
				guideButton.addActionListener(this);
			}
			guideButton.setSelected(guide);
			parent.add(guideButton);
		}
		else
		{
			if (guideItem == null)
			{
				guideItem = new JRadioButtonMenuItem("Guide Mode");
				expertItem = new JRadioButtonMenuItem("Expert Mode");
				ButtonGroup group = new ButtonGroup();
				group.add(guideItem);
				group.add(expertItem);
				guideItem.addActionListener(this);
				expertItem.addActionListener(this);
			}
			guideItem.setSelected(guide);
			expertItem.setSelected(!guide);
			parent.add(guideItem);
			parent.add(expertItem);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractButton source = (AbstractButton) e.getSource();
		boolean guide;
		if (source == guideButton)
			guide = guideButton.isSelected();
		else
			guide = source == guideItem;
		PropertyManager.getInstance().setValue(KEY, guide ? GUIDE : EXPERT);
		if (guideButton != null)
			guideButton.setSelected(guide);
		if (guideItem != null)
		{
			guideItem.setSelected(guide);
			expertItem.setSelected(!guide);
		}
	}
}
