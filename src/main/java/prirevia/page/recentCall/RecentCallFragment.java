/*
 * Shows recent calls as user rows in a single-column list, fetched one page at a time. The first
 * page is requested when the view is created. Later pages are requested when the scroll listener
 * reports the end is near, using the enter time of the last received call as the cursor. Each call
 * becomes a RecentUserVo appended to resList, and the whole list is handed to the adapter again.
 * Row, call and message clicks go to the profile screen or to MessageVideoUtil.
 */
package prirevia.page.recentCall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import prirevia.api.base.ChatRequestUtil;
import prirevia.api.recentCall.RecentCallRs;
import prirevia.api.recentCall.RecentCallVo;
import prirevia.api.recentUser.RecentUserVo;
import prirevia.page.base.BaseFragment;
import prirevia.page.common.EndlessRecyclerViewScrollListener;
import prirevia.page.common.MessageVideoUtil;
import prirevia.page.init.MainActivity;
import prirevia.page.nearby.NearByAdapter;
import prirevia.page.nearby.NearByInterface;
import prirevia.page.profile.UserProfileActivity;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The users of my recent calls, latest first, in rows like Nearby's. */
public class RecentCallFragment extends BaseFragment implements NearByInterface {

    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;
    @BindView(R.id.recyclerGridView)
    protected RecyclerView recyclerGridView;
    private ChatRequestUtil mChatRequestUtil;

    private Context mCtx;
    /**
     * Taken from MainActivity in onAttach, which runs before onCreateView, so it is set by the
     * time the scroll listener is built.
     */
    private AppBarLayout mAppBar;

    private NearByAdapter mAdpater;
    /**
     * Null asks for the first page. Afterwards it holds the enter time of the last call received,
     * which the next request sends as the cursor.
     */
    private String lastEnterTime = null;
    /**
     * Page size, and also the test for the end: a page shorter than this sets lastFlag.
     */
    private int pageCnt = 10;
    private boolean lastFlag = false;
    /**
     * Set only by the scroll path and cleared in the response, so at most one scroll-triggered
     * request runs at a time.
     */
    private boolean isLoading = false;
    private List<RecentUserVo> resList = new ArrayList<>();
    private MessageVideoUtil mMsgVideoUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nearby, container, false);

        ButterKnife.bind(this, v);

        // Stops the list from driving nested-scroll parents; the scroll listener expands mAppBar
        // itself when the list reaches the top.
        ViewCompat.setNestedScrollingEnabled(recyclerGridView, false);

        mCtx = getActivity();

        mChatRequestUtil = new ChatRequestUtil(mCtx);
        mMsgVideoUtil = new MessageVideoUtil(mCtx);

        mAdpater = new NearByAdapter(mCtx);
        mAdpater.setHasStableIds(true);
        mAdpater.setCallBack(this);

        // A span count of 1 gives one row per line; the grid manager is what
        // EndlessRecyclerViewScrollListener expects.
        GridLayoutManager layoutManager = new GridLayoutManager(mCtx, 1);
        recyclerGridView.setLayoutManager(layoutManager);
        recyclerGridView.setAdapter(mAdpater);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, recyclerGridView, mAppBar) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Skips while a page is loading, after the last page, or before any rows exist.
                // The empty-list check means scrolling never fetches a page before the first one
                // has arrived.
                if (isLoading || lastFlag || resList.isEmpty()) return;
                isLoading = true;
                getRecentCall();
            }
        };
        recyclerGridView.addOnScrollListener(scrollListener);

        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);

        getRecentCall();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any host other than
        // MainActivity.
        mAppBar = ((MainActivity) context).appBar;
    }

    private void getRecentCall() {
        mChatRequestUtil.recentCallRequest(String.valueOf(pageCnt), lastEnterTime, new BasePostListener<RecentCallRs>() {
            @Override
            public void onBaseResult(BaseError error, RecentCallRs response, Map<String, String> params) {
                progressBar.setVisibility(View.GONE);
                // Cleared before the error check, so a page that failed can be requested again on
                // the next scroll.
                isLoading = false;
                if (error == null) {
                    List<RecentCallVo> list = response.getCalls();
                    // For example, 10 calls back means more may follow, and 7 marks the last page.
                    // If the last page holds exactly 10, one more request returns 0 and sets the
                    // flag then.
                    lastFlag = list.size() < pageCnt;
                    for (RecentCallVo call : list) {
                        RecentUserVo vo = new RecentUserVo();
                        // The size before adding, so the first page gets ids 0 to 9 and the second
                        // 10 to 19.
                        vo.setId(resList.size());
                        vo.setNickname(call.getTarget());
                        vo.setAge(call.getAge());
                        vo.setDispositionCode(call.getDispositionCode());
                        vo.setFlagImageUrl(call.getFlagImageUrl());
                        vo.setProfileUrl(call.getProfileUrl());
                        vo.setLastReqTime(call.getEnterTime());
                        resList.add(vo);
                        // After the loop this is the last item's enter time; an empty page leaves
                        // the previous cursor unchanged.
                        lastEnterTime = call.getEnterTime();
                    }
                    // The full accumulated list goes to the adapter each time, not just the new
                    // page.
                    mAdpater.setItems(resList);
                }
            }
        });
    }

    @Override
    public void callClick(String nickName) {
        mMsgVideoUtil.callClick(nickName, null, progressBar);
    }

    @Override
    public void msgClick(String nickName) {
        mMsgVideoUtil.msgClick(nickName);
    }

    @Override
    public void rowClick(String nickName) {
        Intent intent = new Intent(mCtx, UserProfileActivity.class);
        // The profile screen receives only the nickname, under the key "nickname".
        intent.putExtra("nickname", nickName);
        startActivity(intent);
    }
}
