// Stand-in for the ad SDK's banner AdView, which no registry here serves: a plain grey box that
// loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.LTGRAY);
  }

  /**
   * Loads nothing, unlike the SDK.
   */
  public void loadAd(AdRequest request) {}

  public void pause() {}

  public void resume() {}

  public void destroy() {}
}
