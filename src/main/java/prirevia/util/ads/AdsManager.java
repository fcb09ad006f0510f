/*
 * Loads and shows one Facebook interstitial ad at a time. load builds a fresh ad bound to the
 * application Context and attaches a listener that logs each event and destroys the ad once
 * dismissed; it then starts loading. show displays the ad only after loading has finished and
 * while the ad is still valid. getInstance keeps one shared manager, though the public constructor
 * can still create others.
 */
package prirevia.util.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsManager {
    private Context mContext;

    private InterstitialAd interstitialAd;

    private static AdsManager instance;

    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    public AdsManager(Context context) {
        // Keeps the application Context rather than the caller's, so the long-lived shared manager
        // does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    public void load() {
        if ("YOUR_FACEBOOK_PLACEMENT_ID" == null) {
            Log.e("ADS", "API KEY is null");
            return;
        }
        // Each call replaces the field with a new ad, so show always acts on the most recently
        // loaded one.
        interstitialAd = new InterstitialAd(mContext, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ADS", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("ADS", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i("ADS", "onAdClick");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("ADS", "onLoggingImpression");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i("ADS", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i("ADS", "onInterstitialDisplayed");
                // The ad is destroyed once dismissed, so showing another one needs a new load call
                // first.
                interstitialAd.destroy();
            }
        });

        interstitialAd.loadAd();
    }

    public void show() {
        Log.i("ADS", "show");
        if ("YOUR_FACEBOOK_PLACEMENT_ID" == null) {
            Log.e("ADS", "API KEY is null");
            return;
        }

        // Returns with only a log if load was never called, or if loading has not finished or has
        // failed.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.e("ADS", "interstitialAd == null || !interstitialAd.isAdLoaded()");
            return;
        }

        // Skip ads that are no longer valid
        if (interstitialAd.isAdInvalidated()) {
            Log.e("ADS", "interstitialAd.isAdInvalidated()");
            return;
        }
        // Show the ad
        interstitialAd.show();
    }
}
