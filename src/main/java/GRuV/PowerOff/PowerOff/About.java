/*
 * Shows an about screen styled with the main activity's saved theme: it fills four text views with
 * the app version and contact details, wires the visit-site button and loads a banner ad. The ad
 * view is paused, resumed and destroyed along with the activity, and the static instance points at
 * the live screen between onCreate and onDestroy.
 */
package GRuV.PowerOff.PowerOff;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends Activity {

	protected Button visitSiteButton;
	/**
	 * Set at the end of onCreate and cleared in onDestroy, so it is null whenever no about screen
	 * exists.
	 */
	public static About instance = null;

	private AdView adView = null;
	private AdRequest adRequest = null;
	
	/**
	 * Falls back to "no info" when the package manager cannot find this app's own package, so the
	 * exception never reaches onCreate.
	 */
	private String getVersionName(){
		String version = "no info";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	private void loadAd(){
		adView = (AdView)this.findViewById(R.id.adView);

		// The request is built once and reused if loadAd runs again on the same instance.
		if (adRequest == null) adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	//set theme
		switch (PowerOffActivity.getInstance().getSavedTheme()) {
		case 0:
			setTheme(R.style.theme1);
			break;
		case 1:
			setTheme(R.style.theme2);
			break;
		case 2:
			setTheme(R.style.theme3);
			break;
		case 3:
			setTheme(R.style.theme4);
			break;
		case 4:
			setTheme(R.style.theme5);
			break;
		}

        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        TextView infoView = (TextView) findViewById(R.id.aboutInfo1);
        infoView.setTextSize(24);
        infoView.setText("version: " + getVersionName());

        infoView = (TextView) findViewById(R.id.aboutInfo2);
        infoView.setTextSize(24);
        infoView.setText("author: Sample Dev ");

        infoView = (TextView) findViewById(R.id.aboutInfo3);
        infoView.setTextSize(24);
        infoView.setText("contact@sample-dev.example");

        infoView = (TextView) findViewById(R.id.aboutInfo4);
        infoView.setTextSize(24);
        infoView.setText("sample-dev.example");
        
        visitSiteButton = (Button) findViewById(R.id.visitSite);
        visitSiteButton.setOnClickListener(new AboutVisitSiteListener(this));
        
        loadAd();
        instance = this;
    }
    
    @Override
	public void onPause(){
		if(adView!=null) adView.pause();
		super.onPause();
	}
    @Override
	public void onResume(){
    	super.onResume();
		// Resume the AdView.
		if(adView!=null) adView.resume();
	}
    @Override
    protected void onDestroy() {
		// Destroy the AdView.
    	if(adView!=null) adView.destroy();
    	instance = null;
      super.onDestroy();
    }
}
