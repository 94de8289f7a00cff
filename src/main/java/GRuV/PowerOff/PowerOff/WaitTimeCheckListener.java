/*
 * Maps the checked wait radio button to an index from 0 to 4 in selectedWaitIndex, its position in
 * WAIT_SECONDS. Any other id leaves the selection unchanged, so the index stays in range.
 */
package GRuV.PowerOff.PowerOff;

import android.widget.RadioGroup;

class WaitTimeCheckListener implements RadioGroup.OnCheckedChangeListener {
  
  final SettingsActivity activity;
  
  WaitTimeCheckListener(SettingsActivity activity) {
    this.activity = activity;
  }

	@Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the RadioButton selected
		switch(checkedId){
		case R.id.index0:
			activity.selectedWaitIndex = 0;
			break;
		case R.id.index1:
			activity.selectedWaitIndex = 1;
			break;
		case R.id.index2:
			activity.selectedWaitIndex = 2;
			break;
		case R.id.index3:
			activity.selectedWaitIndex = 3;
			break;
		case R.id.index4:
			activity.selectedWaitIndex = 4;
			break;
		}
  }

}
