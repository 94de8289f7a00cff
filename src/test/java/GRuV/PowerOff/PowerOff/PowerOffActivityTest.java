/*
 * Robolectric tests that drive the main screen in real time through Host. They cover the countdown
 * from the default and the shortest wait, the su call and no-root message at its end, and
 * cancelling by button, by leaving or by back key. They also cover the menu and the banner link.
 */
package GRuV.PowerOff.PowerOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerOffActivityTest {

  /**
   * Runs before each test, so the su log checks in the finish and cancel tests see only calls made
   * by that test.
   */
  @Before
  public void clearSuLog() throws Exception {
    Files.deleteIfExists(Host.SU_LOG.toPath());
  }

  /**
   * Joins three string resources the way Host.screen joins the three views; a third id of 0 stands
   * for an empty third view, so the result then ends in a space.
   */
  private static String screen(PowerOffActivity activity, int first, int second, int third) {
    return activity.getString(first) + " " + activity.getString(second) + " "
        + (third == 0 ? "" : activity.getString(third));
  }

  @Test
  public void startShowsTheCountdownFromTheDefaultWait() throws Exception {
    PowerOffActivity activity = Host.start().get();
    Host.run(300);
    assertFalse(activity.loadingDialog.isShowing());
    assertEquals(activity.getString(R.string.rebootStartAfter), activity.rebootStartAfterText.getText().toString());
    assertEquals(activity.getString(R.string.seconds), activity.secondsText.getText().toString());
    String first = activity.secondsDigitsText.getText().toString();
    // The default wait is the 5 s choice, so 300 ms after start the reading is 0:05, or 0:06 if
    // the first tick has not come yet.
    assertTrue(first, first.matches("0:0[56]"));
    Host.run(2000);
    String later = activity.secondsDigitsText.getText().toString();
    // Two real seconds later it must read 0:03 or 0:04; the string comparison works because both
    // readings share the 0:0d form.
    assertTrue(later, later.matches("0:0[34]") && later.compareTo(first) < 0);
    // Exactly one of the two ad views is visible, whichever one the activity chose.
    assertNotEquals(activity.findViewById(R.id.myAd).getVisibility() == View.VISIBLE,
        activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
  }

  @Test
  public void theEndRunsSuAndThenShowsTheNoRootError() throws Exception {
    Host.saveShortestWait();
    ActivityController<? extends PowerOffActivity> controller = Host.start();
    PowerOffActivity activity = controller.get();
    // With the 3 s wait saved, the countdown has ended by 4.9 s: the cancel button is hidden and
    // the rebooting text shows.
    Host.run(4900);
    assertEquals(View.GONE, activity.cancelButton.getVisibility());
    assertEquals(screen(activity, R.string.wait, R.string.itIs, R.string.rebooting), Host.screen(activity));
    Host.run(500);
    // By 5.4 s su has run exactly once, with the arguments -c reboot -p.
    assertEquals(List.of("-c reboot -p"), Files.readAllLines(Host.SU_LOG.toPath()));
    // The first finish can race the last countdown tick; it repeats each second.
    Host.run(4000);
    assertEquals(screen(activity, R.string.noRoot1, R.string.noRoot2, R.string.error), Host.screen(activity));
    // Once the screen is destroyed, its repeating finish check no longer writes to it.
    controller.pause().stop().destroy();
    activity.secondsDigitsText.setText("");
    Host.run(1500);
    assertEquals("", activity.secondsDigitsText.getText().toString());
  }

  @Test
  public void cancelStopsThePowerOffAndShowsTheInterstitialOnce() throws Exception {
    Host.saveShortestWait();
    PowerOffActivity activity = Host.start().get();
    // The interstitial counts as loaded once the screen is up; clearing the field on cancel keeps
    // it from being shown a second time.
    assertTrue(activity.interstitialAd.isLoaded());
    activity.cancelButton.performClick();
    assertNull(activity.interstitialAd);
    Host.run(600);
    assertEquals(screen(activity, R.string.reboot, R.string.isCanceled, 0), Host.screen(activity));
    // 8.7 s more is far past the 3 s wait, so no su log may exist and the cancelled text must
    // stay.
    Host.run(8700);
    assertFalse(Host.SU_LOG.exists());
    assertEquals(screen(activity, R.string.reboot, R.string.isCanceled, 0), Host.screen(activity));
  }

  @Test
  public void leavingCancelsWithAThemedToastUnlessSettingsOpens() throws Exception {
    ActivityController<? extends PowerOffActivity> controller = Host.start();
    // Pausing counts as leaving: it sets userCanceled and shows a toast whose text uses the button
    // text color.
    controller.pause();
    PowerOffActivity activity = controller.get();
    assertTrue(activity.userCanceled);
    Toast toast = ShadowToast.getLatestToast();
    TextView message = toast.getView().findViewById(android.R.id.message);
    assertEquals("Reboot is canceled", message.getText().toString());
    assertEquals(activity.getColor(R.color.textColorButton1), message.getCurrentTextColor());

    // A second start that is left through the settings button still sets userCanceled but adds no
    // toast, so the count stays at one.
    controller = Host.start();
    controller.get().findViewById(R.id.my_settings).performClick();
    controller.pause();
    assertTrue(controller.get().userCanceled);
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void backAndExitCloseTheApp() throws Exception {
    ActivityController<? extends PowerOffActivity> controller = Host.start();
    PowerOffActivity activity = controller.get();
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(activity.isFinishing());
    // Once the screen is destroyed, the countdown no longer writes to it.
    controller.pause().stop().destroy();
    activity.secondsDigitsText.setText("");
    Host.run(700);
    assertEquals("", activity.secondsDigitsText.getText().toString());

    activity = Host.start().get();
    // clickMenuItem returns true only if the Exit item was handled.
    assertTrue(shadowOf(activity).clickMenuItem(R.id.exit));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void optionsMenuOpensAboutAndSettings() throws Exception {
    PowerOffActivity activity = Host.start().get();
    Menu menu = new RoboMenu(activity);
    assertTrue(activity.onCreateOptionsMenu(menu));
    assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.about)));
    Host.open(activity, About.class);
    assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.settings)));
    Host.open(activity, SettingsActivity.class);
    // Three items: about, settings and the exit item used in the back test.
    assertEquals(3, menu.size());
  }

  @Test
  public void bannerOpensTheSite() throws Exception {
    PowerOffActivity activity = Host.start().get();
    // The banner opens the same url resource as About's Visit site button.
    activity.findViewById(R.id.myAd).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(activity.getString(R.string.url), intent.getDataString());
  }
}
