/*
 * Stand-in for Facebook Audience Network's interstitial ad (an ad service; the served SDK would call
 * Facebook's servers, which this machine does not reach). No ad is fetched: loadAd reports a loaded
 * ad, and show reports it displayed. The last ad shown is kept for whoever checks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static InterstitialAd lastShown;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static InterstitialAd getLastShown() {
        return lastShown;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        lastShown = this;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
