/*
 * Stores Boolean.TRUE as the owning MessageBox's value, then forwards the same event to that box's
 * listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFlagListener implements ActionListener
{
	private final MessageBox owner;
	
	SetFlagListener( MessageBox owner )
	{
		this.owner = owner;
	}
		
	public void actionPerformed( ActionEvent e )
	{
		MessageBox.setValue( owner, Boolean.TRUE );
		
    	MessageBox.getListener( owner ).actionPerformed( e );
	}
}
