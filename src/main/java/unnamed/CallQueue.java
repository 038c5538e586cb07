/*
 * Keeps a bounded, newest-first history of items fetched from the owner adapter and fetches again
 * only when the newest item is older than a given number of seconds. Each stored item is stamped
 * with the current time and put at the front, and the oldest entry is dropped once maxSize is
 * reached. When the newest entry changes, a deferred call is scheduled for each registered
 * listener. A one-shot Swing timer, when one exists, is restarted after each fetch and after delay
 * changes.
 */
package unnamed;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.Timer;

public final class CallQueue
{
    protected static AbstractLogger log = AbstractLogger.getLogger(2);

    protected Adapter owner;

    protected String name;

    protected int delaySeconds;

    protected TaskScheduler eventSink;

    protected int maxSize = 0;

    /**
     * Newest item first; it is created only by the five-argument constructor.
     */
    protected LinkedList items = null;

    protected LinkedList listeners = null;

    protected Timer timer = null;

    /**
     * Counts every poll, while misses counts the polls that returned the stored item without
     * fetching. For example, 10 polls with 3 fetches give hits 10 and misses 7.
     */
    protected float hits = 0;

    protected float misses = 0;


    public CallQueue()
    {
    }


    CallQueue(Adapter owner, String name, int delaySeconds, int maxSize, TaskScheduler eventSink)
    {
        this.owner = owner;
        this.name = name;
        this.delaySeconds = delaySeconds;
        this.maxSize = maxSize;
        this.eventSink = eventSink;

        items = new LinkedList();
        listeners = new LinkedList();
    }


    /**
     * Polls using the configured delay as the maximum age of the newest item.
     */
    synchronized DateHolder nextItem()
    {
        return pollItem(delaySeconds);
    }


    /**
     * Fetches from the owner first when isReady says so, then returns the newest item. It returns
     * null only when nothing is stored, e.g. when the first fetch returned null.
     */
    synchronized DateHolder pollItem(int seconds)
    {
        if (isReady(seconds))
        {
            // A null fetch is dropped by addItem, so the older head stays current.
            addItem(owner.fetch());

            if (timer != null)
                restartTimer();
        }
        else
            ++misses;

        ++hits;

        if (items.size() == 0)
            return null;
        else
            return (DateHolder)items.getFirst();
    }


    synchronized void addListener(Callback listener)
    {
        // Duplicates (by equals) are ignored, and new listeners go to the front, so they are
        // notified first.
        if (listeners.indexOf(listener) == -1)
            listeners.addFirst(listener);
    }


    synchronized void removeListener(Callback listener)
    {
        int index = listeners.indexOf(listener);

        if (index != -1)
            listeners.remove(index);
    }


    public int getDelaySeconds()
    {
        return delaySeconds;
    }


    public void setDelaySeconds(int delaySeconds)
    {
        this.delaySeconds = delaySeconds;

        if (timer != null)
            restartTimer();
    }


    /**
     * Replaces any timer with a non-repeating one that fires once after delaySeconds. For example,
     * 30 gives 30000 ms.
     */
    synchronized void restartTimer()
    {
        if (timer != null)
            stopTimer();

        timer = new Timer(delaySeconds * 1000, new TimerListener(this));
        timer.setRepeats(false);
        timer.start();
    }


    /**
     * Assumes a timer exists; restartTimer checks for null before calling this.
     */
    synchronized void stopTimer()
    {
        timer.stop();
        timer = null;
    }


    synchronized void clear()
    {
        // Empties the history without notifying listeners.
        items.removeAll(items);
    }


    /**
     * True when the history is empty or the newest item's stamp plus seconds has passed. For
     * example, an item stamped 12:00:00 with seconds 30 is ready only once now is strictly after
     * 12:00:30. The stamp is cloned so that adding to it leaves the stored calendar unchanged.
     */
    protected boolean isReady(int seconds)
    {
        if (items.size() == 0)
            return true;

        Calendar now = Calendar.getInstance();
        Calendar deadline = (Calendar)((DateHolder)items.getFirst()).getCalendar().clone();
        // 13 = Calendar.SECOND
        deadline.add(13, seconds);

        if (now.after(deadline))
            return true;
        else
            return false;
    }


    protected synchronized void addItem(DateHolder item)
    {
        if (item == null)
            return;

        // The previous head is captured before insertion to decide whether to notify.
        DateHolder first = null;

        if (items.size() > 0)
            first = (DateHolder)items.getFirst();

        // Drops the oldest item to make room. For example, with maxSize 5 and 5 stored, the 4
        // newest are kept plus the new one.
        if (items.size() >= maxSize)
            items.removeLast();

        // This stamp is the time isReady measures the item's age from.
        item.setCalendar(Calendar.getInstance());
        items.addFirst(item);

        // notify listeners only when the newest item changed
        if (first != null && !first.equals(item) || first == null)
        {
            ListIterator iterator = listeners.listIterator();

            while (iterator.hasNext())
            {
                Callback listener = (Callback)iterator.next();
                // Each listener gets its own DeferredCall carrying this queue and the new item,
                // handed to the scheduler instead of being invoked here.
                eventSink.schedule(new DeferredCall(this, listener, item));
            }
        }
    }
}
