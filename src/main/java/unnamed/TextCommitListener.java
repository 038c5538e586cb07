/*
 * Commits the text field's current text as the owning MessageBox's value, then passes the
 * triggering event to the box's listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class TextCommitListener implements ActionListener
{
	private final MessageBox owner;
	private final JTextField textField;
	
	TextCommitListener( MessageBox owner, JTextField textField )
	{
		this.owner = owner;
		this.textField = textField;
	}
	
    public void actionPerformed( ActionEvent e )
    {
    	// The text is read when the action fires, not when the listener is built.
    	MessageBox.setValue( owner, textField.getText() );
    	MessageBox.getListener( owner ).actionPerformed( e );
    }

}
