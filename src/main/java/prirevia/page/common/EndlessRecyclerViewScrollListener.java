package prirevia.page.common;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled near its end; each screen skips the call while a
 * page loads or after the last one, so a page that failed is asked for again on the next scroll.
 * Scrolling back to the top shows the app bar again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private final GridLayoutManager mLayoutManager;
    private final AppBarLayout mAppBar;
    private int mCurrentPage = 0;
    private int mPreviousTotalItemCount = 0;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager, RecyclerView recyclerView, AppBarLayout appBar) {
        mLayoutManager = layoutManager;
        mAppBar = appBar;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount < mPreviousTotalItemCount) {
            mPreviousTotalItemCount = totalItemCount;
            mCurrentPage = 0;
        }
        if (!view.canScrollVertically(-1) && mAppBar != null) {
            mAppBar.setExpanded(true);
        }
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        if (totalItemCount >= mPreviousTotalItemCount && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            mPreviousTotalItemCount = totalItemCount;
            mCurrentPage++;
            onLoadMore(mCurrentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
