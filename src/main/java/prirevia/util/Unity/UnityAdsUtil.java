/*
 * Sets up Unity Ads for one Activity with a single "video" placement. The constructor initializes
 * the SDK and requests that placement's content. isReady asks whether the placement can play, and
 * showAd plays on the stored Activity. SDK events go to the inner listener.
 */
package prirevia.util.Unity;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

public class UnityAdsUtil {

    private Activity mActivity;
    private String unitAdsId;
    private final String placeMent = "video";
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    public UnityAdsUtil(Activity activity){
        this.mActivity = activity;
        this.unitAdsId = "YOUR_UNITY_GAME_ID";
        // Initialization has to come before isReady and showAd. isReady stays false until the SDK
        // has the placement ready.
        UnityAds.initialize(mActivity, unitAdsId, unityAdsListener);
        UnityMonetization.getPlacementContent(placeMent);
    }

    public boolean isReady(){
        return UnityAds.isReady(placeMent);
    }

    public void showAd(){
        UnityAds.show(mActivity);
    }

    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
