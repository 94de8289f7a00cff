/*
 * Runs on the UI thread after the reboot attempt: it stops the countdown ticks and shows either
 * the cancelled text or the no-root error.
 */
package GRuV.PowerOff.PowerOff;

class FinishRunnable implements Runnable {
  
  final FinishTask task;
  
  FinishRunnable(FinishTask task) {
    this.task = task;
  }
  
  public void run() {
    task.activity.countdownTimer.cancel();
    task.activity.countdownTimer.purge();
    if (task.activity.userCanceled) {
      task.activity.showCancelled();
    } else {
      task.activity.showNoRootError();
    }    
  }
  
}
