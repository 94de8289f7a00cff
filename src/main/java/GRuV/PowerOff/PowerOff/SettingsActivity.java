/*
 * Settings screen for the theme and the countdown length. onCreate copies both values from the
 * main activity into selected and saved pairs and presets two radio groups, and the check
 * listeners only update the selected fields. Nothing is written until onDestroy, which compares
 * the pairs and, when either differs, saves through the main activity and rebuilds it so the new
 * theme and wait take effect.
 */
package GRuV.PowerOff.PowerOff;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends Activity {
	public static SettingsActivity instance = null;
	/**
	 * Written by ThemeCheckListener; savedTheme keeps the value at open time for the change check.
	 */
	int selectedTheme = 0;
	private int savedTheme = 0;
	int selectedWaitIndex = 1;
	private int savedWaitIndex = 1;
	
	private AdView adView = null;
	private AdRequest adRequest = null;

	private void loadAd(){
	    adView = (AdView)this.findViewById(R.id.adView);

	    if (adRequest == null) adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	

	
	/**
	 * Needs a live main activity instance. recreate exists from Honeycomb on; older versions
	 * finish the old screen and start a new one from here instead. Either way the new instance
	 * starts a fresh countdown.
	 */
	private void applySettingsIfChanged() {
		if (savedTheme != selectedTheme || savedWaitIndex != selectedWaitIndex){
			PowerOffActivity.getInstance().saveSettings(selectedTheme, selectedWaitIndex);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				PowerOffActivity.getInstance().recreate();
			} else {
				PowerOffActivity.getInstance().finish();
				startActivity(new Intent(this, PowerOffActivity.class));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		selectedTheme = PowerOffActivity.getInstance().getSavedTheme();
		savedTheme = selectedTheme;
		
		selectedWaitIndex = PowerOffActivity.getInstance().getWaitIndex();
		
		savedWaitIndex = selectedWaitIndex;
		
		RadioGroup themeGroup = (RadioGroup) this.findViewById(R.id.radioGroupFirstMove);
		// The listener is attached before the preset below, so check fires it and writes back the
		// value already in selectedTheme.
		themeGroup.setOnCheckedChangeListener(new ThemeCheckListener(this));
		//select current theme
		switch(selectedTheme){
		case 0:
			themeGroup.check(R.id.theme1);
			break;
		case 1:
			themeGroup.check(R.id.theme2);
			break;
		case 2:
			themeGroup.check(R.id.theme3);
			break;
		case 3:
			themeGroup.check(R.id.theme4);
			break;
		case 4:
			themeGroup.check(R.id.theme5);
			break;
		}
		
		RadioGroup waitTimeGroup = (RadioGroup) this.findViewById(R.id.radioGroupWaitTime);
		waitTimeGroup.setOnCheckedChangeListener(new WaitTimeCheckListener(this));
	    //preset selected index
		switch (selectedWaitIndex) {
		  case 0:
				waitTimeGroup.check(R.id.index0);
			  break;
		  case 1:
				waitTimeGroup.check(R.id.index1);
			  break;
		  case 2:
				waitTimeGroup.check(R.id.index2);
			  break;
		  case 3:
				waitTimeGroup.check(R.id.index3);
			  break;
		  case 4:
				waitTimeGroup.check(R.id.index4);
				break;
		}
		//set the names of the radio buttons
		RadioButton radioButton = (RadioButton) this.findViewById(R.id.index0);
		// Labels come from WAIT_SECONDS, so they match what getWaitMillis uses; index 1 reads as 5
		// followed by the sec string.
		radioButton.setText(PowerOffActivity.WAIT_SECONDS[0] + " " + this.getString(R.string.sec));
		radioButton = (RadioButton) this.findViewById(R.id.index1);
		radioButton.setText(PowerOffActivity.WAIT_SECONDS[1] + " " + this.getString(R.string.sec));
		radioButton = (RadioButton) this.findViewById(R.id.index2);
		radioButton.setText(PowerOffActivity.WAIT_SECONDS[2] + " " + this.getString(R.string.sec));
		radioButton = (RadioButton) this.findViewById(R.id.index3);
		radioButton.setText(PowerOffActivity.WAIT_SECONDS[3] + " " + this.getString(R.string.sec));
		radioButton = (RadioButton) this.findViewById(R.id.index4);
		radioButton.setText(PowerOffActivity.WAIT_SECONDS[4] + " " + this.getString(R.string.sec));
		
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
	protected void onStop() {
		super.onStop();
	}
    @Override
    protected void onDestroy() {
    	// Applied here rather than on each click, so the choice is saved whenever this screen is
    	// destroyed.
    	applySettingsIfChanged();
		// Destroy the AdView.
    	if(adView!=null) adView.destroy();
    	instance = null;
      super.onDestroy();
    }

}
