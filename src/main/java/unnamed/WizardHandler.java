package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

/** Constants shared by the page dialog and its guide panels. */
public interface WizardHandler
{
	/** Size of the screen, to place the guide's description beside or above the content. */
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
}
