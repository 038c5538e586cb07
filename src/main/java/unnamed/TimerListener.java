/*
 * Handles a timer tick for a CallQueue. If the queue is ready for its delay, a PollTask is
 * dispatched; otherwise a warning is logged and the timer is restarted.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

final class TimerListener
  implements ActionListener
{
  private final CallQueue owner;

  TimerListener(CallQueue owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    // Used only to timestamp the warning.
    Calendar now = Calendar.getInstance();

    if (this.owner.isReady(this.owner.delaySeconds)) {
      this.owner.eventSink.dispatch(new PollTask(this.owner));
    }
    else {
      CallQueue.log.warning(new StringBuffer().append("TimerListener: Timer expired for [").append(this.owner.name).append("] but data did not ").append(now.getTime().toString()).toString());
      // the timer is one-shot: without a new start the push would end here
      if (this.owner.timer != null)
        this.owner.restartTimer();
    }
  }
}
