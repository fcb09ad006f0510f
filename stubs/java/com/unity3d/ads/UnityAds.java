/*
 * Stand-in for Unity Ads (an ad service, served by no registry): no ad is fetched. After
 * initialize, each placement asked for through UnityMonetization becomes ready; show plays the
 * first ready placement at once, to its end.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.UnityMonetization;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : UnityMonetization.placements()) {
                    if (ready.add(placementId) && listener != null) listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity) {
        if (ready.isEmpty()) {
            if (listener != null) listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "no ad is ready");
            return;
        }
        String placementId = ready.iterator().next();
        ready.remove(placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
