/*
 * Redraws the countdown on the UI thread: a cancelled run shows the cancelled text, otherwise the
 * remaining time is shown as minutes and seconds.
 */
package GRuV.PowerOff.PowerOff;

import android.view.View;

class CountdownUpdateRunnable implements Runnable {
  
  final CountdownTask task;
  
  CountdownUpdateRunnable(CountdownTask task) {
    this.task = task;
  }
  
  public void run() {
    if (task.activity.userCanceled) {
      task.activity.showCancelled();
    } else {
      // With index 1 the wait is 6500 ms, so 2300 ms after start this is 4200 and shows as 0:04.
      long millisLeft = task.activity.getWaitMillis() - (System.currentTimeMillis() - task.activity.startTime);
      int secondsLeft = (int) (millisLeft / 1000);
      int min = secondsLeft / 60;
      int sec = secondsLeft % 60;
        
      // Past the deadline the cancel button is hidden and the rebooting message replaces the
      // digits.
      if (millisLeft >= 0){
    	  task.activity.secondsDigitsText.setText(String.format("%d:%02d", min, sec));
      } else {
          task.activity.cancelButton.setVisibility(View.GONE);
          task.activity.rebootStartAfterText.setText(R.string.wait);
          task.activity.secondsDigitsText.setText(R.string.itIs);
          task.activity.secondsText.setText(R.string.rebooting);
      }
    }    
  }

}
