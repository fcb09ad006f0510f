/*
 * Shows a button that plays a Unity Ads video placement and adds 10 coins to an on-screen counter
 * whenever that placement finishes without being skipped. onCreate starts the ads SDK with one
 * shared listener. The listener's ready callback relabels the button, and its finish callback
 * calls rewardPlayer. The coin total is held only in this activity instance.
 */
package prirevia.page.test;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import fr.welralin.androidrtc.R;

public class TestActivity extends AppCompatActivity {

    private final static String GAME_ID = "YOUR_UNITY_GAME_ID";
    private final static String PLACEMENT_ID = "Interstitialvideo";

    private TextView txtCoin;
    private Button btnAd;
    private PlacementContent content;

    private Context mCtx;
    private TestActivity activity;
    private UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Starts at 0 for every new activity instance, so the total is not kept across recreation.
     */
    private int coin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mCtx = this;
        activity = this;

        btnAd = (Button) findViewById(R.id.btnAd);
        txtCoin = (TextView)findViewById(R.id.txtCoin);

        // The same listener instance is passed here and on each click, so all callbacks reach the
        // one inner listener.
        UnityAds.initialize(this, GAME_ID, unityAdsListener);
        content = UnityMonetization.getPlacementContent(PLACEMENT_ID);
        btnAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the placement only when the SDK reports it ready, and re-initializes on
                // every click either way.
                if (UnityAds.isReady(PLACEMENT_ID))
                    UnityAds.show(activity);
                UnityAds.initialize(activity, GAME_ID, unityAdsListener);
            }
        });
    }

    private void rewardPlayer() {
        // Each call adds 10 and redraws the total, e.g. three rewarded finishes show 30.
        coin += 10;
        txtCoin.setText(String.valueOf(coin));
    }

    private class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsReady(String placementId) {
            Toast.makeText(mCtx, "Ready", Toast.LENGTH_SHORT).show();
            // Marks the button as playable once the SDK reports a placement ready.
            btnAd.setText("READY");
        }
        public void onUnityAdsStart(String placementId) {}
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            // Rewards only this placement, and for any finish state other than SKIPPED.
            if (placementId.equals(PLACEMENT_ID) && state != UnityAds.FinishState.SKIPPED)
                rewardPlayer();
        }
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
    }
}
