/*
 * Offers three fixed choices and returns the picked one to the caller with RESULT_OK, as a
 * "dispositionCd" code and a "dispositionNm" label, then finishes. Each choice responds to both
 * its layout and its text view. The screen reads no incoming extras.
 */
package prirevia.page.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import prirevia.page.base.BaseActivity;

import fr.welralin.androidrtc.R;

import message.Messengers;

public class DispositionActivity extends BaseActivity {

    private Messengers mMessengers;

    private Context mCtx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispositon);
        setToolbarVisible(View.VISIBLE);
        setToolbarText("Position selection");
        ButterKnife.bind(this);

        mCtx = this;

    }

    @Override
    protected void onDestroy() {
        if(mMessengers != null) {
            mMessengers.leave();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on each resume but released only once, in onDestroy.
        mMessengers = Messengers.getInstance(mCtx);
    }


    /**
     * Both ids call the same handler, so tapping the label or its surrounding layout has the same
     * effect.
     */
    @OnClick({R.id.layAll, R.id.txtAll})
    void clickAll() {

        Intent intent = new Intent();
        // Code and label must stay in pairs: AL with Versatile, TP with Top, BT with Bottom.
        intent.putExtra("dispositionCd", "AL");
        intent.putExtra("dispositionNm", "Versatile");

        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.layTop, R.id.txtTop})
    void clickTop() {
        Intent intent = new Intent();
        intent.putExtra("dispositionCd", "TP");
        intent.putExtra("dispositionNm", "Top");

        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.layBottom, R.id.txtBottom})
    void clickBottom() {
        Intent intent = new Intent();
        intent.putExtra("dispositionCd", "BT");
        intent.putExtra("dispositionNm", "Bottom");

        setResult(RESULT_OK, intent);

        finish();
    }
}
