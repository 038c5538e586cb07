/*
 * Action listener that, when fired, queues itself on the frame's task queue. The owning
 * PollManager's poll then runs when the queue calls run, not inside actionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Begins polling the configured poll parameters.
 *
 * @see PollManager
 */
class PollAction implements ActionListener, Runnable {

  private final PollManager owner;
  PollAction(PollManager outer) { this.owner = outer; }

	public void actionPerformed(ActionEvent e) {
    PollManager.getInstance(owner).getFrame().getTaskQueue().enqueue(this);
	}

  public void run() {
    owner.poll();
  }
}
