/*
 * Handles the cancel button: it flags the countdown as cancelled, then shows the interstitial if
 * it has finished loading and drops the reference so it is shown at most once.
 */
package GRuV.PowerOff.PowerOff;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PowerOffActivity activity;
  
	CancelClickListener(PowerOffActivity activity) {
		this.activity = activity;
	}
  
	public void onClick(View v) {
		activity.userCanceled = true;

	    if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()){
	    	activity.interstitialAd.show();
	    	activity.interstitialAd = null;
	    }
	}
  
}
