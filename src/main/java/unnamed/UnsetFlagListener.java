/*
 * Stores Boolean.FALSE as the owning MessageBox's value, then forwards the same event to that
 * box's listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnsetFlagListener implements ActionListener
{
	private final MessageBox owner;
	
	UnsetFlagListener( MessageBox owner )
	{
		this.owner = owner;
	}
		
	public void actionPerformed( ActionEvent e )
	{
		MessageBox.setValue( owner, Boolean.FALSE );
		
    	MessageBox.getListener( owner ).actionPerformed( e );
	}
}
