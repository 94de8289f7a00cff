/*
 * Robolectric tests of the settings screen and of how the main screen uses what it saves. Choices
 * are written to the preferences only when they change, and a change replaces the main screen's
 * instance. Later starts read the saved theme and wait, but read the wait only when the theme key
 * exists.
 */
package GRuV.PowerOff.PowerOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * The same preferences file and keys that Host.saveShortestWait writes.
   */
  private static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("SettingsPowerOff", Context.MODE_PRIVATE);
  }

  /**
   * Opens settings with the main screen's own button, then builds the activity that button
   * started.
   */
  private static ActivityController<SettingsActivity> openSettings(PowerOffActivity main) {
    main.findViewById(R.id.my_settings).performClick();
    return Host.open(main, SettingsActivity.class);
  }

  /**
   * 300 ms lets the first tick show; 0:03 or 0:04 then means the 3 s wait, and 0:05 or 0:06 means
   * 5 s.
   */
  private static String firstReading(PowerOffActivity activity) throws Exception {
    Host.run(300);
    return activity.secondsDigitsText.getText().toString();
  }

  @Test
  public void changedChoicesAreSavedAndRebuildTheMainScreen() throws Exception {
    PowerOffActivity main = Host.start().get();
    ActivityController<SettingsActivity> settings = openSettings(main);
    SettingsActivity activity = settings.get();
    RadioGroup themes = activity.findViewById(R.id.radioGroupFirstMove);
    RadioGroup waits = activity.findViewById(R.id.radioGroupWaitTime);
    // With no saved settings, theme1 and the 5 s choice, index1, are checked.
    assertEquals(R.id.theme1, themes.getCheckedRadioButtonId());
    assertEquals(R.id.index1, waits.getCheckedRadioButtonId());
    int[] ids = {R.id.index0, R.id.index1, R.id.index2, R.id.index3, R.id.index4};
    String[] labels = {"3 sec", "5 sec", "7 sec", "10 sec", "20 sec"};
    for (int i = 0; i < ids.length; i++) {
      assertEquals(labels[i], ((RadioButton) activity.findViewById(ids[i])).getText().toString());
    }

    activity.findViewById(R.id.theme3).performClick();
    activity.findViewById(R.id.index0).performClick();
    // Closing settings saves the choices: theme3 is stored as 2 and index0 as 0, the 3 s wait.
    settings.pause().stop().destroy();
    Host.run(100);
    assertEquals(2, prefs().getLong("SettingsPowerOffTheme", -1));
    assertEquals(0, prefs().getLong("SettingsPowerOffWaitTimee", -1));
    // getInstance now returns a new main screen built with the new settings, which must finish
    // loading before it is read.
    PowerOffActivity rebuilt = PowerOffActivity.getInstance();
    assertNotSame(main, rebuilt);
    Host.awaitScreen(rebuilt);
    assertTrue(firstReading(rebuilt).matches("0:0[34]"));
  }

  @Test
  public void leavingUnchangedOrWithUnknownIdsSavesNothing() throws Exception {
    PowerOffActivity main = Host.start().get();
    ActivityController<SettingsActivity> settings = openSettings(main);
    ((RadioGroup) settings.get().findViewById(R.id.radioGroupFirstMove)).clearCheck();
    ((RadioGroup) settings.get().findViewById(R.id.radioGroupWaitTime)).clearCheck();
    // With both groups cleared no known id is checked, so closing saves no key and keeps the same
    // main screen.
    settings.pause().stop().destroy();
    assertFalse(prefs().contains("SettingsPowerOffTheme"));
    assertSame(main, PowerOffActivity.getInstance());
  }

  @Test
  public void aLaterStartUsesTheSavedThemeAndWait() throws Exception {
    // Stores the fifth theme, whose text color is text5, together with the 3 s wait.
    Host.start().get().saveSettings(4, 0);
    PowerOffActivity activity = Host.start().get();
    assertEquals(activity.getColor(R.color.text5), activity.rebootStartAfterText.getCurrentTextColor());
    String first = firstReading(activity);
    assertTrue(first, first.matches("0:0[34]"));
  }

  @Test
  public void theWaitIsReadOnlyWithTheThemeKey() throws Exception {
    // Only the wait key is set, so the countdown still starts from the default 5 s.
    prefs().edit().putLong("SettingsPowerOffWaitTimee", 0).commit();
    String first = firstReading(Host.start().get());
    assertTrue(first, first.matches("0:0[56]"));
  }
}
