package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener; the stand-in interstitial never calls it. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
