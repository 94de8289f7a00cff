/*
 * Opens the settings screen from the main layout's settings button; the resulting pause also
 * cancels the running countdown.
 */
package GRuV.PowerOff.PowerOff;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
  
  final PowerOffActivity activity;
  
  SettingsClickListener(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    activity.openSettings();
  }
  
}
