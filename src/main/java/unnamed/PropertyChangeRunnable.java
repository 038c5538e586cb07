/*
 * Delivers one stored PropertyChangeEvent to a PropertyListener when run, so the notice can be
 * queued and delivered later.
 */
package unnamed;

import java.beans.PropertyChangeEvent;

  class PropertyChangeRunnable implements Runnable
  {
    private final PropertyChangeEvent event;
    private final PropertyListener listener;
    
    PropertyChangeRunnable(PropertyListener listener, PropertyChangeEvent event)
    {
      this.listener = listener;
      this.event = event;
    }
    
    public void run()
    {
      listener.propertyChange(event);
    }
  }
