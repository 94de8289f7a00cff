package GRuV.PowerOff.PowerOff;

import static org.robolectric.Shadows.shadowOf;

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

  static final File SU_LOG = new File(System.getenv().getOrDefault("SU_LOG", "target/su.log"));

  private Host() {}

  /** Starts the manifest's launcher activity and waits until its loading dialog is gone. */
  static ActivityController<? extends PowerOffActivity> start() throws Exception {
    if (!System.getenv("PATH").startsWith(new File("stubs").getAbsolutePath() + ":")) {
      throw new IllegalStateException("su must resolve to the stand-in in stubs/: run through Maven");
    }
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ActivityController<? extends PowerOffActivity> controller = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(PowerOffActivity.class),
        intent).setup();
    while (controller.get().loadingDialog.isShowing()) {
      run(50);
    }
    return controller;
  }

  /** Lets the given real time pass, running what is posted to the main looper meanwhile. */
  static void run(long millis) throws InterruptedException {
    long last = System.currentTimeMillis();
    long end = last + millis;
    while (last < end) {
      Thread.sleep(Math.min(20, end - last));
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
      last = now;
    }
  }
}
