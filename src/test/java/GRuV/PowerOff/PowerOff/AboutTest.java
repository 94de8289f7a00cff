/*
 * Robolectric test that reaches the About screen through the main screen's menu, as a user would,
 * then checks its four info texts, the first text's theme color and the view intent that Visit
 * site starts.
 */
package GRuV.PowerOff.PowerOff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

  /**
   * Reads a TextView's text as a plain String so that assertEquals compares text rather than
   * CharSequence objects.
   */
  private static String text(About about, int id) {
    return ((TextView) about.findViewById(id)).getText().toString();
  }

  @Test
  public void aboutShowsTheDetailsAndOpensTheSite() throws Exception {
    PowerOffActivity main = Host.start().get();
    shadowOf(main).clickMenuItem(R.id.about);
    // Host.open first asserts that the menu click started About, then builds About from that same
    // intent.
    About about = Host.open(main, About.class).get();
    assertEquals("version: 1.0", text(about, R.id.aboutInfo1));
    assertEquals("author: Sample Dev ", text(about, R.id.aboutInfo2));
    assertEquals("contact@sample-dev.example", text(about, R.id.aboutInfo3));
    assertEquals("sample-dev.example", text(about, R.id.aboutInfo4));
    assertEquals(about.getColor(R.color.text1), ((TextView) about.findViewById(R.id.aboutInfo1)).getCurrentTextColor());

    about.findViewById(R.id.visitSite).performClick();
    Intent intent = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(about.getString(R.string.url), intent.getDataString());
  }
}
