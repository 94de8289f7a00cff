/*
 * Timer task that hops to the UI thread on each tick, because the countdown runnable changes
 * views.
 */
package GRuV.PowerOff.PowerOff;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
  
  final PowerOffActivity activity;
  
  CountdownTask(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    activity.runOnUiThread(new CountdownUpdateRunnable(this));
  }
  
}
