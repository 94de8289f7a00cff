/*
 * Main screen that counts down and then asks su to power the device off, unless the user cancels
 * first. onCreate loads the saved theme, applies it and starts LoadScreenTask, which shows a
 * loading dialog and posts setupMainLayout to the UI thread; that builds the views and ads and
 * calls startCountdown. Three scheduled jobs then share userCanceled and the views: a 500 ms
 * countdown tick, a delayed RebootRunnable on the main handler and a later finish check. The
 * cancel button, onPause and onStop all set userCanceled, and settings changes come back through
 * saveSettings.
 */
package GRuV.PowerOff.PowerOff;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;

public class PowerOffActivity extends Activity {

  /**
   * Set at the end of onCreate; About and SettingsActivity read it through getInstance to get the
   * theme and wait index.
   */
  public static PowerOffActivity instance = null;
  Button cancelButton;
  TextView rebootStartAfterText, secondsDigitsText, secondsText;
  ProgressDialog loadingDialog;
  InterstitialAd interstitialAd;
  /**
   * Wait choices in seconds, indexed by waitIndex 0 to 4; SettingsActivity also uses them as radio
   * button labels.
   */
  public static final int[] WAIT_SECONDS = {3, 5, 7, 10, 20};
  
  /**
   * Once true, the countdown shows the cancelled text and reboot does nothing. Nothing in this
   * class resets it to false, so only a new instance, such as one from recreate, counts down
   * again.
   */
  boolean userCanceled = false;
  /**
   * Starts as an idle timer so onDestroy can cancel it without a null check; startCountdown
   * replaces it with the one that runs the ticks.
   */
  Timer countdownTimer = new Timer();
  /**
   * Null until startCountdown, hence the null check in onDestroy.
   */
  private Timer finishTimer = null;
  /**
   * Wall-clock time when the countdown started; each tick measures the remaining time from it.
   */
  long startTime = 0;
  private Handler handler = new Handler();
  /**
   * Set before opening About or settings so onPause skips the cancelled toast; cleared again in
   * onResume.
   */
  private boolean returningFromSubActivity = false;
  
  
    private int theme = 0;
	private SharedPreferences prefs = null;

	/**
	 * Index into WAIT_SECONDS; defaults to 1, which is 5 seconds, when nothing is saved.
	 */
	private int waitIndex = 1;
	
	private Random random = new Random();

	private AdView adView = null;
	private AdRequest adRequest = null;

	private boolean finishOnResume = false;
  	
	public static PowerOffActivity getInstance(){
		return instance;
	}

  /**
   * Shows a short toast whose message view takes the button background and text colour of the
   * current theme; a theme outside 0 to 4 keeps the default look.
   */
  private void showToast(String message){
	  Toast myToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
	  TextView messageView = (TextView)myToast.getView().findViewById(android.R.id.message);
	  switch (theme) {
	  case 0:
		  messageView.setBackgroundResource(R.drawable.hbutton_normal1);
		  messageView.setTextColor(Color.parseColor(getString(R.color.textColorButton1)));
		  break;
	  case 1:
		  messageView.setBackgroundResource(R.drawable.hbutton_normal2);
		  messageView.setTextColor(Color.parseColor(getString(R.color.textColorButton2)));
		  break;
	  case 2:
		  messageView.setBackgroundResource(R.drawable.hbutton_normal3);
		  messageView.setTextColor(Color.parseColor(getString(R.color.textColorButton3)));
		  break;
	  case 3:
		  messageView.setBackgroundResource(R.drawable.hbutton_normal4);
		  messageView.setTextColor(Color.parseColor(getString(R.color.textColorButton4)));
		  break;
	  case 4:
		  messageView.setBackgroundResource(R.drawable.hbutton_normal5);
		  messageView.setTextColor(Color.parseColor(getString(R.color.textColorButton5)));
		  break;
	  }
	  myToast.show();

  }
  
  /**
   * Starts loading a fresh interstitial each time the main layout is built; CancelClickListener
   * shows it only once it reports loaded.
   */
  private void setupInterstitialAd(){
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_publisher_id));
      // Create ad request.
	  AdRequest adRequest = new AdRequest.Builder().build();
	  // Begin loading your interstitial.
	  interstitialAd.loadAd(adRequest);		
	    
  }
  
  private void exitApp() {
    	finish();
    }

  final void openSite(){
	    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url))));
  }
  
  /**
   * Runs on the UI thread via ShowMainLayoutRunnable. The view fields must be assigned before
   * startCountdown at the end, because the tick and finish runnables write to them.
   */
  final void setupMainLayout(){
	    setContentView(R.layout.main);
	    	    
	    rebootStartAfterText = (TextView) findViewById(R.id.rebootStartAfterTxt);
	    secondsDigitsText = (TextView) findViewById(R.id.secondsDigitsTxt);
	    secondsText = (TextView) findViewById(R.id.secondsTxt);
	    rebootStartAfterText.setText(R.string.rebootStartAfter);
	    secondsDigitsText.setText("");
	    secondsText.setText(R.string.seconds);
	    
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    
	    Button myAd = (Button) findViewById(R.id.myAd);
	    
	    // Scales the banner to the screen width and keeps its aspect ratio: a 600x100 image on a
	    // 1080-pixel-wide screen becomes 1080x180.
	    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.baner);
	    int bitmapNewWidth = displaymetrics.widthPixels;
	    int bitmapNewHeight = (int) ((bitmap.getHeight() / (float)bitmap.getWidth()) * 
	            bitmapNewWidth);
	    Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, bitmapNewWidth, bitmapNewHeight, true);

	    myAd.setWidth(bitmapNewWidth);
	    myAd.setHeight(bitmapNewHeight);
	    BitmapDrawable bannerDrawable=new BitmapDrawable(getResources(), bitmapNew);
	    myAd.setBackgroundDrawable(bannerDrawable);
	    myAd.setOnClickListener(new VisitSiteClickListener(this));
	    

	    cancelButton = (Button) findViewById(R.id.cancelButton);
	    
	    cancelButton.setOnClickListener(new CancelClickListener(this));
	    
	    Button settingsButton = (Button) findViewById(R.id.my_settings);
	    settingsButton.setOnClickListener(new SettingsClickListener(this));
	
	    //setting the waitIndex if any
	    waitIndex = 1;
	    // saveSettings always writes both keys together, so a saved theme means a saved wait
	    // index; the stored long is narrowed to int.
	    if (prefs.contains("SettingsPowerOffTheme")){
	    	waitIndex = (int) prefs.getLong("SettingsPowerOffWaitTimee", 1);
	    }
	    loadAd();
	    
		// nextInt(10) is 0 one time in ten: then the house banner shows and the ad view is hidden;
		// otherwise only the ad view shows.
		if (random.nextInt(10) != 0) {
			myAd.setVisibility(View.INVISIBLE);
		} else {
			adView.setVisibility(View.INVISIBLE);
		}
		
		finishOnResume = false;

      setupInterstitialAd();
	    
      startCountdown();
  }
  
  /**
   * Runs on the main handler thread from RebootRunnable and waits for the su process to exit. Any
   * failure, such as a missing su binary, is printed and swallowed, and the later finish check
   * then shows the no-root error.
   */
  final void reboot(){
      if (!userCanceled) {
	        	try {
	          	  Runtime.getRuntime().exec(new String[]{"su", "-c", "reboot -p"}).waitFor();
	          } catch(Exception e) {
	            e.printStackTrace();
	          }
      }
  }
  
  /**
   * Wait plus 1500 ms of slack; for index 1 that is 5 * 1000 + 1500 = 6500. An index outside 0 to
   * 4 throws ArrayIndexOutOfBoundsException.
   */
  final int getWaitMillis(){
	  return WAIT_SECONDS[this.getWaitIndex()]*1000 + 1500;
  }
  
  /**
   * Schedules three jobs from one start time: ticks every 500 ms from now, the reboot 500 ms after
   * the wait ends (7000 ms for index 1), and the finish check 3500 ms after the wait ends (10000
   * ms), repeating every second.
   */
  private void startCountdown() {
      startTime = System.currentTimeMillis();
      countdownTimer = new Timer();
      countdownTimer.schedule(new CountdownTask(this) , 0, 500);
      int waitMillis = this.getWaitMillis();
      handler.postDelayed(rebootRunnable, waitMillis + 500);
      finishTimer = new Timer();
      finishTimer.schedule(new FinishTask(this), waitMillis + 3500, 1000);
  }
  
    /**
     * A single shared runnable, so onDestroy can remove the pending reboot from the handler.
     */
    Runnable rebootRunnable = new RebootRunnable(this);
    
   final void showNoRootError(){
    	cancelButton.setVisibility(View.GONE);
        rebootStartAfterText.setText(R.string.noRoot1);
        secondsDigitsText.setText(R.string.noRoot2);
        secondsText.setText(R.string.error);
    }

   final void showCancelled(){
    	cancelButton.setVisibility(View.GONE);
        rebootStartAfterText.setText(R.string.reboot);
        secondsDigitsText.setText(R.string.isCanceled);
        secondsText.setText("");
    }
   
   /**
    * Marks the move as going to a sub-screen so onPause shows no toast; onPause still cancels the
    * countdown.
    */
   final void openSettings(){
	    returningFromSubActivity = true;
	    startActivity(new Intent(this, SettingsActivity.class));
	       
    }

   private void loadAd(){
	   adView = (AdView)this.findViewById(R.id.adView);

	   if (adRequest == null) adRequest = new AdRequest.Builder().build();
	   adView.loadAd(adRequest);
	}

    /**
     * Called by SettingsActivity before it rebuilds this screen; both values are stored as longs
     * and committed synchronously.
     */
    public void saveSettings(int newTheme, int newWaitIndex){
    	theme = newTheme;
    	waitIndex = newWaitIndex;
    	
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("SettingsPowerOffTheme", newTheme);
        editor.putLong("SettingsPowerOffWaitTimee", newWaitIndex);
        editor.commit();
    }
    
	public int getSavedTheme(){
		return theme;
	}
    /**
     * @return from 0 to 4
     */
    public int getWaitIndex() {
		return waitIndex;
	}

	/**
	 * The theme must be set before super.onCreate and before LoadScreenTask inflates any content
	 * view, or the chosen style would not apply. The layout itself is built later on the UI
	 * thread, behind a loading dialog.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    
		if (prefs == null) {
			prefs = getSharedPreferences("SettingsPowerOff", MODE_PRIVATE);
		}
		
	    theme = 0;
	    if (prefs.contains("SettingsPowerOffTheme")){
	    	theme = (int) prefs.getLong("SettingsPowerOffTheme", 0);
	    }
	    
		switch (theme) {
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
        
        new LoadScreenTask(this).execute();

        instance = this;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean returnValue = true;
        // Handle item selection
        
        switch (item.getItemId()) {
        // Set the flag first, because onPause runs as About opens and must skip the cancelled
        // toast.
        case R.id.about:
		    returningFromSubActivity = true;
        	startActivity(new Intent(this, About.class));
            break;
        case R.id.settings:
            openSettings();
            break;
        case R.id.exit:
            exitApp();
            break;
        // Unknown items return false so the framework can handle them.
        default:
        	Toast.makeText(this, "lalala nothing", Toast.LENGTH_SHORT).show();
            returnValue = false;
        }
        return returnValue;
    }
    
    //back button exits the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	boolean returnValue;

    	// Back finishes the activity and returns false; onPause then cancels the countdown and
    	// shows the toast.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		exitApp();
    		returnValue = false;
    	}else{
    		returnValue = super.onKeyDown(keyCode, event);
    	}
    	return returnValue;
    }


    @Override
    protected void onDestroy() {
    	// Destroy the AdView.
    	if(adView!=null) adView.destroy();
    	// Stop the countdown, the finish check and the pending reboot with the screen.
    	countdownTimer.cancel();
    	if(finishTimer!=null) finishTimer.cancel();
    	handler.removeCallbacks(rebootRunnable);
      super.onDestroy();
    }
    
    @Override
    public void onPause() {
    	if(adView!=null) adView.pause();
        super.onPause();
        // Any pause, including opening About or settings, cancels the countdown for this instance.
        userCanceled = true;
        if (!returningFromSubActivity) {
	        showToast(getString(R.string.reboot) + " "  + getString(R.string.isCanceled));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
    	if (finishOnResume) {
    		finish();
    	}
        super.onResume();
        // Cleared so that a later pause from leaving the app shows the toast again.
        returningFromSubActivity = false;
    	// Resume the AdView.
    	if(adView!=null) adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();        
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop also cancels, so the reboot does nothing once the screen is no longer visible.
        userCanceled = true;
    }

  }
