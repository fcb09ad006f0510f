/*
 * Hosts the app's main screen: a bottom bar whose tab selection swaps the fragment shown in
 * contentContainer, and a message tab whose badge tracks the messenger's total unread count.
 * onCreate binds the views and wires up the tab listener and the unread-count receiver. When the
 * screen is launched with "type" = "MESSAGE" extras, it opens ChattingActivity for that
 * conversation right away, on top of this screen. The shared Messengers instance is destroyed in
 * onDestroy.
 */
package prirevia.page.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import prirevia.page.base.BaseActivity;
import prirevia.page.message.ChattingActivity;
import prirevia.page.message.MessageFragment;
import prirevia.page.nearby.NearByFragment;
import prirevia.page.recentCall.RecentCallFragment;
import prirevia.page.setting.SettingFragment;
import prirevia.page.video.VideoFragment;
import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;

import fr.welralin.androidrtc.R;

import message.Messengers;
import message.receiver.TotalUnreadCountReceiver;

public class MainActivity extends BaseActivity {

    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.bottomBar)
    protected BottomBar bottomBar;

    private Preferences mPrefs;
    private Gson mGson;

    private Messengers mMessengers;

    private Context mCtx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarVisible(View.GONE);

        ButterKnife.bind(this);

        mCtx = this;

        mPrefs = new Preferences(mCtx);
        mGson = new Gson();

        // Every tab selection goes through switchingFragment, which holds the mapping from tab id
        // to fragment.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switchingFragment(tabId);
            }
        });

        // The tab is looked up once and captured by the receiver, which updates its badge on each
        // change in the count.
        final BottomBarTab messageBottom = bottomBar.getTabWithId(R.id.tab_message);
        mMessengers = Messengers.getInstance(this);
        mMessengers.setTotalUnreadCountReceiver(new TotalUnreadCountReceiver() {
            @Override
            public void notify(final int totalUnreadCount) {
                FouLog.e("TOTALUNREADCNT :: " + totalUnreadCount);
                // The badge change is posted to the UI thread whichever thread calls notify. For
                // example, a count of 150 shows as 99 and a count of 7 shows as 7.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // badge shows at most 99
                        final int newCount = totalUnreadCount > 99 ? 99 : totalUnreadCount;
                        messageBottom.setBadgeCount(newCount);
                    }
                });
            }
        });

        Bundle bundle = MainActivity.this.getIntent().getExtras();
        // Extras in the layout makeMessageBundle writes, with "type" = "MESSAGE", open the chat at
        // once. The chat also needs the user's own id, which is read with getMyCognitoId.
        if (bundle != null && "MESSAGE".equals(bundle.getString("type"))) {
            String buddyNickname = bundle.getString("nickname");
            String conversationId = bundle.getString("conversationId");
            Intent intent = new Intent(mCtx,
                    ChattingActivity.class);
            intent.putExtras(ChattingActivity.makeBundle(mMessengers.getMyCognitoId(),
                    conversationId,
                    buddyNickname));
            startActivity(intent);
        }
    }

    /**
     * Public wrappers around the video-permission getter and setter inherited from BaseActivity.
     */
    public boolean getVideoChatPermission() {
        return isVideoPermission();
    }

    public void setVideoChatPermission() {
        setVideoPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessengers != null) {
            mMessengers.destroy();
        }
    }

    private void switchingFragment(int checkedId) {
        // Each selection creates a new fragment instance and replaces whatever is in
        // contentContainer, so a tab's fragment state is not kept across switches. Only the five
        // listed ids map to a fragment.
        Fragment newFragment = null;

        if (checkedId == R.id.tab_nearby) {
            newFragment = new NearByFragment();
        } else if (checkedId == R.id.tab_recent) {
            newFragment = new RecentCallFragment();
        } else if (checkedId == R.id.tab_video) {
            newFragment = new VideoFragment();
        } else if (checkedId == R.id.tab_message) {
            newFragment = new MessageFragment();
        } else if (checkedId == R.id.tab_setting) {
            newFragment = new SettingFragment();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentContainer, newFragment);
        transaction.commit();
    }

    /**
     * Uses the same key layout as IntroActivity.makeMessageBundle: "type", "nickname" from
     * buddyNickname, and "conversationId", which onCreate reads back.
     */
    public static Bundle makeMessageBundle(String type, String conversationId,
                                           String buddyNickname) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("nickname", buddyNickname);
        bundle.putString("conversationId", conversationId);
        return bundle;
    }

}
