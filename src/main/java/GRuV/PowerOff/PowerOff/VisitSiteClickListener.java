/*
 * Opens the site URL resource through an ACTION_VIEW intent when the main screen's banner button
 * is tapped.
 */
package GRuV.PowerOff.PowerOff;

import android.view.View;

class VisitSiteClickListener implements View.OnClickListener {
  
  final PowerOffActivity activity;
  
  VisitSiteClickListener(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    activity.openSite();
  }
  
}
