package GRuV.PowerOff.PowerOff;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does and lets it run in real time, with the main looper idled
 * as the countdown's timers and AsyncTask post to it.
 */
final class Host {

  /**
   * The su in stubs/ writes its arguments here; the SU_LOG environment variable overrides the
   * default path under target.
   */
  static final File SU_LOG = new File(System.getenv().getOrDefault("SU_LOG", "target/su.log"));

  private Host() {}

  /** Starts the manifest's launcher activity and waits until its loading dialog is gone. */
  static ActivityController<? extends PowerOffActivity> start() throws Exception {
    // Stops before any su call unless PATH begins with the stubs folder, so su resolves there and
    // logs to SU_LOG.
    if (!System.getenv("PATH").startsWith(new File("stubs").getAbsolutePath() + ":")) {
      throw new IllegalStateException("su must resolve to the stand-in in stubs/: run through Maven");
    }
    Context context = RuntimeEnvironment.getApplication();
    // Taking the launcher from the manifest runs the class the app declares, not one named here.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ActivityController<? extends PowerOffActivity> controller = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(PowerOffActivity.class),
        intent).setup();
    awaitScreen(controller.get());
    return controller;
  }

  /** Waits until the main screen is built and its loading dialog is gone. */
  static void awaitScreen(PowerOffActivity activity) throws InterruptedException {
    // Polls in 50 ms slices with no time limit, so a dialog that stays shown keeps this loop
    // running.
    while (activity.loadingDialog.isShowing()) {
      run(50);
    }
  }

  /** The main screen's three texts, as they read on screen. */
  static String screen(PowerOffActivity activity) {
    return activity.rebootStartAfterText.getText() + " " + activity.secondsDigitsText.getText() + " "
        + activity.secondsText.getText();
  }

  /** Saves the shortest wait (3 s) with the first theme, as Settings would. */
  static void saveShortestWait() {
    // Both keys are written because the wait is read only when the theme key exists (see
    // SettingsActivityTest).
    RuntimeEnvironment.getApplication().getSharedPreferences("SettingsPowerOff", Context.MODE_PRIVATE)
        .edit().putLong("SettingsPowerOffTheme", 0).putLong("SettingsPowerOffWaitTimee", 0).commit();
  }

  /** Opens the screen that the given activity started last, which must be of the given class. */
  static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(expected, intent).setup();
  }

  /** Lets the given real time pass, running what is posted to the main looper meanwhile. */
  static void run(long millis) throws InterruptedException {
    long last = System.currentTimeMillis();
    long end = last + millis;
    while (last < end) {
      // Sleeps at most 20 ms, then idles the looper by the time that really passed, so timers fire
      // near their wall-clock moment; 50 ms runs as slices of 20, 20 and 10.
      Thread.sleep(Math.min(20, end - last));
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
      last = now;
    }
  }
}
