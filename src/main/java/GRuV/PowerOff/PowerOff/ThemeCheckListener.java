/*
 * Maps the checked theme radio button to an index from 0 to 4 in selectedTheme, in the same order
 * PowerOffActivity uses when it picks a style. Any other id leaves the selection unchanged.
 */
package GRuV.PowerOff.PowerOff;

import android.widget.RadioGroup;

class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
  
  final SettingsActivity activity;
  
  ThemeCheckListener(SettingsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the RadioButton selected
	  switch(checkedId){
	  case R.id.theme1:
		  activity.selectedTheme = 0;
		  break;
	  case R.id.theme2:
		  activity.selectedTheme = 1;
		  break;
	  case R.id.theme3:
		  activity.selectedTheme = 2;
		  break;
	  case R.id.theme4:
		  activity.selectedTheme = 3;
		  break;
	  case R.id.theme5:
		  activity.selectedTheme = 4;
		  break;
	  }
	  
  }

}
