/*
 * Holds one button that opens the random video chat screen, passing the stored nickname as
 * userKey, or asks the host activity for the video chat permission when it is not yet granted.
 * onAttach runs before onCreateView, so the host activity and its app bar are already captured
 * when the view is built and the shadow is removed.
 */
package prirevia.page.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvorio.apprtc.RTCLauncherActivity;

import prirevia.page.init.MainActivity;
import prirevia.util.Preferences.Preferences;

import fr.welralin.androidrtc.R;

public class VideoFragment extends Fragment {
    private Context mCtx;
    private Preferences mPrefs;
    private MainActivity mActivity;
    private AppBarLayout mAppBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, root);

        mCtx = getActivity();
        mPrefs = new Preferences(mCtx);

        //AppBar 그림자 없애기
        if (mAppBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAppBar.setElevation(0);
        }

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host means this fragment can only be attached to MainActivity; any other
        // host throws ClassCastException here.
        mActivity = (MainActivity) context;
        mAppBar = mActivity.appBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnRandom)
    void clickRandom() {
        // When permission is missing this tap only requests it and launches nothing, so the user
        // must tap again once it is granted.
        if(mActivity.getVideoChatPermission()) {
            Intent next = new Intent(mCtx, RTCLauncherActivity.class);
            next.putExtra("type", "random");
            next.putExtra("userKey", mPrefs.getNickname());
            startActivity(next);
        }else{
            mActivity.setVideoChatPermission();
        }
    }
}
