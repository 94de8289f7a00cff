package GRuV.PowerOff.PowerOff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the configured site URL when Visit site is tapped on the About screen.
 */
class AboutVisitSiteListener implements View.OnClickListener {
  
  final About activity;
  
  AboutVisitSiteListener(About activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    // Lets the system pick the app for ACTION_VIEW on R.string.url; AboutTest checks both.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url))));
  }
  
}
