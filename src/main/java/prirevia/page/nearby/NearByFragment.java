/*
 * Loads recent users from the server in pages and shows them in a list. onCreateView builds the
 * adapter with stable ids, adds a scroll listener and sends the first request. Each successful
 * reply appends to resList with running ids and pushes the whole list to the adapter. Reaching the
 * end calls setRequestData, which takes the last row's request time as the cursor for the next
 * page. Button taps go to MessageVideoUtil, and a row tap opens the user's profile.
 */
package prirevia.page.nearby;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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

import prirevia.api.base.UserRequestUtil;
import prirevia.api.recentUser.RecentUserRs;
import prirevia.api.recentUser.RecentUserVo;
import prirevia.page.base.BaseFragment;
import prirevia.page.common.EndlessRecyclerViewScrollListener;
import prirevia.page.common.MessageVideoUtil;
import prirevia.page.init.MainActivity;
import prirevia.page.profile.UserProfileActivity;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NearByFragment extends BaseFragment implements NearByInterface{

    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;
    @BindView(R.id.recyclerGridView)
    protected RecyclerView recyclerGridView;
    private UserRequestUtil mUserRequestUtil;

    private MainActivity mActivity;
    private Context mCtx;
    private AppBarLayout mAppBar;

    private NearByAdapter mAdpater;
    private TypedArray img;
    /**
     * Paging cursor: null for the first request, then the last loaded row's getLastReqTime.
     */
    private String lastReqTime = null;
    /**
     * Page size, sent as text; a shorter reply marks the end.
     */
    private int pageCnt = 10;
    /**
     * True once a reply held fewer rows than pageCnt; it blocks further requests.
     */
    private boolean lastFlag = false;
    /**
     * Set when a page is requested and cleared when any reply arrives.
     */
    private boolean isLoading = false;
    /**
     * Every row loaded so far, in arrival order.
     */
    private List<RecentUserVo> resList = new ArrayList<>();
    private MessageVideoUtil mMsgVideoUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nearby,container,false);

        ButterKnife.bind(this, v);

        ViewCompat.setNestedScrollingEnabled(recyclerGridView, false);

        mCtx = getActivity();

        mUserRequestUtil = new UserRequestUtil(mCtx);
        mMsgVideoUtil = new MessageVideoUtil(mCtx);

        img = getResources().obtainTypedArray(R.array.randomBackground);
        img.recycle();


        mAdpater = new NearByAdapter(mCtx);
        mAdpater.setHasStableIds(true);
        mAdpater.setCallBack(this);


        GridLayoutManager layoutManager = new GridLayoutManager(mCtx, 1);
        recyclerGridView.setLayoutManager(layoutManager);
        recyclerGridView.setAdapter(mAdpater);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, recyclerGridView, mAppBar) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                setRequestData();
            }
        };
        recyclerGridView.addOnScrollListener(scrollListener);

        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);

        getRecentUser();

        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless hosted by MainActivity; mAppBar must be set here before
        // onCreateView hands it to the scroll listener.
        mActivity = (MainActivity)context;
        mAppBar  = mActivity.appBar;

    }

    private void getRecentUser() {
        mUserRequestUtil.recentUserRequest(String.valueOf(pageCnt), lastReqTime, new BasePostListener<RecentUserRs>() {
            @Override
            public void onBaseResult(BaseError error, RecentUserRs response, Map params) {
                // Runs for failures too, so an error ends the loading state and a later scroll may
                // retry.
                progressBar.setVisibility(View.GONE);
                isLoading = false;

                if(error == null) {

                    List<RecentUserVo> list = response.getList();
                    // With pageCnt 10, a reply of 7 rows ends paging. A reply of exactly 10 keeps
                    // it open, and a following empty reply ends it.
                    if(list.size() < pageCnt) {
                        lastFlag = true;
                    } else {
                        lastFlag = false;
                    }
                    // Ids continue after the rows already loaded so they stay unique
                    int idx = resList.size();
                    // With 10 rows already loaded, the next 10 get ids 10 to 19.
                    for (RecentUserVo vo: list) {
                        vo.setId(idx++);
                        vo.setImgDefault(false);
                        resList.add(vo);
                    }

                    mAdpater.setItems(resList);

                }
            }
        });
    }

    private void setRequestData() {
        if(isLoading) return;

        isLoading = true;


        // A request needs both a possible next page and at least one row to take the cursor from.
        if (!lastFlag && resList.size() > 0) {
            lastReqTime = resList.get(resList.size() - 1).getLastReqTime();

            getRecentUser();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void callClick(String nickName) {
        // Hands the nickname and this screen's progress bar to MessageVideoUtil.
        mMsgVideoUtil.callClick(nickName, null, progressBar);
    }

    @Override
    public void msgClick(String nickName) {
        mMsgVideoUtil.msgClick(nickName);
    }

    @Override
    public void rowClick(String nickName) {
        Intent intent = new Intent(mCtx, UserProfileActivity.class);
        // UserProfileActivity receives the nickname under the key "nickname".
        intent.putExtra("nickname", nickName);
        startActivity(intent);
    }
}
