/*
 * A transparent overlay for a Host's layered pane that, while active, catches every mouse event
 * and re-dispatches it to the deepest component under the pointer. An event passes only if it lies
 * over a visible allowed component or exactly over a registered blocking component; otherwise it
 * is dropped. The component hit by a press keeps receiving events until release or click.
 * activate, addComponent and deactivate change state only on the event dispatch thread, and
 * otherwise pass a task to invokeLater.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public final class ModalLayerPanel extends JPanel implements MouseInputListener {
	
	private Host owner;
	private List allowedComponents = Collections.EMPTY_LIST;
	private List blockingComponents = Collections.EMPTY_LIST;
	private boolean active;
	
	// component that received the last press; gets all events until release or click
	private Component pressedTarget;
	
	public ModalLayerPanel( Host owner )
	{
		this.owner = owner;
		addMouseListener(this);
		addMouseMotionListener(this);
	       
		// this panel must not paint itself
		setOpaque(false);
	}

	public void activate( List allowed )
	{
		if( !SwingUtilities.isEventDispatchThread() )
		{
			SwingUtilities.invokeLater( new ListTask( this, allowed ) );	
		}
		else {
			active = true;
			// Copying means later changes to the caller's list do not change what is allowed.
			allowedComponents = allowed == null? Collections.EMPTY_LIST: new ArrayList( allowed );
			super.setVisible( true );
		}
	}
	
	public void addComponent( Component component, boolean isAllowed )
	{
		if( !SwingUtilities.isEventDispatchThread() )
		{
			SwingUtilities.invokeLater( new ComponentTask( this, component, isAllowed ) );	
		}
		else if( active && component != null )
		{
			// Registration is ignored while inactive, so it must follow activate.
			getComponentList( isAllowed ).add( component );
		}
	}
	
	private List getComponentList( boolean isAllowed )
	{			
		List target = null;
		
		if( isAllowed )	
		{
			// The shared EMPTY_LIST cannot be added to, so an empty list is swapped for a fresh
			// ArrayList before use.
			if( allowedComponents.isEmpty() )
			{
				allowedComponents = new ArrayList();
			}	
			target = allowedComponents;
		}
		else {	
			if( blockingComponents.isEmpty() )
			{
				blockingComponents = new ArrayList();
			}
			target = blockingComponents;
		}
		return target;
	}

	public void deactivate()
	{
		if( !SwingUtilities.isEventDispatchThread() )
		{
			SwingUtilities.invokeLater( new ActionTask( this ) );	
		}
		else {
			active = false;				
			// Both lists go back to the shared empty list, which drops every registration made
			// during this activation.
			allowedComponents = blockingComponents = Collections.EMPTY_LIST;
			
			// really turn off so no more events
			super.setVisible( false );
		}
	}
	
	/**
	 * While active, outside calls cannot hide or show the layer.
	 */
	public void setVisible( boolean isVisible )
	{
		// while active, visibility is controlled only by activate and deactivate
		if( !active ) 		
		{
			super.setVisible( isVisible );	
		}
	}
	
	public boolean isFocusCycleRoot()
	{
		// this blocks focus being shifted from this layer to another layer
		return true;
	}
	
	private Component dispatchToTarget( MouseEvent e )
	{
		Component target = null;
		
		// A captured press target gets the event even when the pointer has moved outside every
		// allowed area, which keeps drags and releases paired with their press.
		if( pressedTarget != null )
		{
		    target = pressedTarget;
		}
		else if( !isOutsideAllowed( e ) )
		{
			// The event's point is used as is to look up the component in the host's layered pane.
			Component rootPane = owner.getLayeredPane();
			Point pt = e.getPoint();
			target = SwingUtilities.getDeepestComponentAt( rootPane, pt.x, pt.y );	
		}
		
		if( target != null )
		{
			Component source = ( Component ) e.getSource();
			// Coordinates are converted from this panel to the target before dispatch.
			MouseEvent transformed = SwingUtilities.convertMouseEvent( source, e, target );
			target.dispatchEvent( transformed );
		}
		
		// Returns null when the event was dropped, which lets mousePressed clear any capture.
		return target;
	}
	
	private boolean isOutsideAllowed( MouseEvent e )
	{
		// true if the event lies neither over an allowed component
		// nor over a registered blocking component
		if( !active ) return false;
		
		boolean handled = false;
		Component container = ( Component ) e.getSource();
		Point contained = e.getPoint();
		
		for( int i = 0, n = allowedComponents.size(); i < n; i++ )  
		{
			Component filter = ( Component ) allowedComponents.get( i );
			// Hidden allowed components do not let events through.
			if( !filter.isVisible() ) continue;
			Point relative = SwingUtilities.convertPoint( container, contained, filter );
			if( filter.contains( relative ) )
			{
				handled = true;
				break;
			}
		}
		
		if( !handled )
		{
			handled = isOverBlocking( e );
		}
	
		return !handled;
	}
	
	private boolean isOverBlocking( MouseEvent e )
	{
		boolean overBlocking = false;
		
		int n = blockingComponents.size();
		if( n != 0 )
		{
			Component rootPane = owner.getLayeredPane();
			Point pt = e.getPoint();
			Component under =  SwingUtilities.getDeepestComponentAt(  rootPane, pt.x, pt.y );
		
			for( int i = 0; i < n; i++ ) 
			{
				// Matches only by identity with the deepest component, so a child inside a
				// blocking component does not count as over it.
				if( blockingComponents.get( i ) == under ) 
				{
					overBlocking = true;
					break;
				}
			}
		}

		return overBlocking;
	}
	
	// MouseInputListener methods
    
    public void mouseClicked( MouseEvent e )
    {
		dispatchToTarget( e );
		pressedTarget = null;
	}
	
	public void mousePressed( MouseEvent e ) 
	{	
		// A press first selects the host; a veto is ignored and the press is still dispatched.
		if( !owner.isSelected() )
		{		
			try {
		
				owner.setSelected( true );
			}
			catch( PropertyVetoException shouldNotOccur )
			{
			}
		}
		// Remember who took the press so later events go to the same component.
		pressedTarget = dispatchToTarget( e );
	}
	
	public void mouseReleased( MouseEvent e )
	{
		dispatchToTarget( e );
		pressedTarget = null;
	}
	
	public void mouseEntered( MouseEvent e )
	{
		dispatchToTarget( e );
	}
	
	public void mouseExited( MouseEvent e )
	{	
		dispatchToTarget( e );
	}
	
	public void mouseDragged( MouseEvent e )
	{
		dispatchToTarget( e );
	}
	
	public void mouseMoved( MouseEvent e )
	{
		dispatchToTarget( e );
	}
}
