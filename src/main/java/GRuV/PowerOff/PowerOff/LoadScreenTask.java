package GRuV.PowerOff.PowerOff;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * The loading dialog opens in onPreExecute. The layout is built on the UI thread, and
 * onPostExecute then closes the dialog.
 */
public class LoadScreenTask extends AsyncTask<Void, Void, String> {
  
  final PowerOffActivity activity;
  
  protected LoadScreenTask(PowerOffActivity activity) {
    this.activity = activity;
  }
  
  @Override 
  protected String doInBackground(Void... v) {
  	return showLayoutOnUiThread(v);
  }
  
  // posts the main layout setup to the UI thread
  protected String showLayoutOnUiThread(Void... v) {
    activity.runOnUiThread(new ShowMainLayoutRunnable(this));
    return null;
  }
  
  @Override
  protected void onPostExecute(String result) {
  	dismissLoadingDialog(result);
  }
  
  // should be executed on UI thread already, which is where dismiss loading screen needs to occur
  protected void dismissLoadingDialog(String result) {
	  super.onPostExecute(result);
	  activity.loadingDialog.dismiss();  	
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.loadingDialog = ProgressDialog.show(
    		activity, 
        activity.getString(R.string.app_name), 
        activity.getString(R.string.loading), 
        true
    );
  }
  
}
