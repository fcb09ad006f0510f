/*
 * Shows one image on the whole screen. onCreate binds the layout's image view, reads the
 * "profileUrl" string extra from the launching intent and has Glide load that address into the
 * view. The shared Messengers instance is fetched when the screen is created, and its leave() is
 * called in onDestroy before super.onDestroy.
 */
package prirevia.page.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import prirevia.util.log.FouLog;

import fr.welralin.androidrtc.R;

import message.Messengers;

public class ImageActivity  extends AppCompatActivity {

    @BindView(R.id.imgProfile)      ImageView imgProfile;

    private Messengers mMessengers;

    private Context mCtx;

    private String mProfileUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);
        ButterKnife.bind(this);

        mCtx = this;
        mMessengers = Messengers.getInstance(mCtx);

        // A launch without the "profileUrl" extra gives null, and that null is handed to Glide as
        // it is.
        mProfileUrl = getIntent().getStringExtra("profileUrl");

        Glide.with(mCtx)
                .load(mProfileUrl)
                .into(imgProfile);
    }

    @Override
    protected void onDestroy() {
        mMessengers.leave();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FouLog.e("Receiver unregister");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
