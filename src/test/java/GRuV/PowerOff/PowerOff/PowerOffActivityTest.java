package GRuV.PowerOff.PowerOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerOffActivityTest {

  @Test
  public void startShowsTheCountdownFromTheDefaultWait() throws Exception {
    PowerOffActivity activity = Host.start().get();
    Host.run(300);
    assertFalse(activity.loadingDialog.isShowing());
    assertEquals(activity.getString(R.string.rebootStartAfter), activity.rebootStartAfterText.getText().toString());
    assertEquals(activity.getString(R.string.seconds), activity.secondsText.getText().toString());
    String first = activity.secondsDigitsText.getText().toString();
    assertTrue(first, first.matches("0:0[56]"));
    Host.run(2000);
    String later = activity.secondsDigitsText.getText().toString();
    assertTrue(later, later.matches("0:0[34]") && later.compareTo(first) < 0);
    assertNotEquals(activity.findViewById(R.id.myAd).getVisibility() == View.VISIBLE,
        activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
  }
}
