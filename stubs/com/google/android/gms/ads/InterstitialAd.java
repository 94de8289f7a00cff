// Stand-in for the ad SDK's InterstitialAd, which no registry here serves: it counts as loaded
// once loadAd was called, and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

  private boolean loaded = false;

  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void loadAd(AdRequest request) {
    // Loaded immediately, unlike the SDK's network load.
    loaded = true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {}
}
