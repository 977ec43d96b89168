package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad network here: loadAD answers the
 * listener at once with onADReceive, and show only logs.
 */
public class InterstitialAD {
    private final String placementId;
    private AbstractInterstitialADListener listener;

    /**
     * This stub ignores activity and appId. The SDK requests its ads with them.
     */
    public InterstitialAD(Activity activity, String appId, String placementId) {
        this.placementId = placementId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADReceive();
    }

    public void show() {
        Log.i("InterstitialAD", "show " + placementId);
    }
}
