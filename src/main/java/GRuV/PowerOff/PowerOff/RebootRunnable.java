/*
 * Handler callback that triggers the power-off attempt when the countdown ends.
 */
package GRuV.PowerOff.PowerOff;

class RebootRunnable implements Runnable {
  
  final PowerOffActivity activity;
  
  RebootRunnable(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    activity.reboot();
  }
  
}
