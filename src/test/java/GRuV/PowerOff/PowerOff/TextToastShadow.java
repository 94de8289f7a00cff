package GRuV.PowerOff.PowerOff;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Makes Robolectric's text toast carry the framework's text view, as a phone does for apps that
 * target below API 30.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    // Keeps ShadowToast's record, so its latest-toast lookup and count still work, then adds the
    // framework's text view.
    Toast toast = ShadowToast.makeText(context, text, duration);
    toast.setView(ToastPresenter.getTextToastView(context, text));
    return toast;
  }
}
