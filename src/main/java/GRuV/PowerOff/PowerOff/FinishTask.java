/*
 * Timer task that moves the post-reboot check onto the UI thread, where FinishRunnable changes the
 * views.
 */
package GRuV.PowerOff.PowerOff;

import java.util.TimerTask;

class FinishTask extends TimerTask {
  
  final PowerOffActivity activity;
  
  FinishTask(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    activity.runOnUiThread(new FinishRunnable(this));
  }
  
}
