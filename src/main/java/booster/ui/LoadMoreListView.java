/*
 * ListView that asks an OnLoadMoreListener for more data when the user scrolls to the end. Each
 * constructor adds a non-selectable footer holding a progress bar and a label, and registers the
 * view as its own scroll listener. A caller's scroll listener is stored and passed the same
 * events. The loading flag, set when a load is triggered, blocks further triggers until
 * finishLoading or enableLoadMore clears it. disableLoadMore stops triggers and removes the
 * footer.
 */
package booster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import booster.res.IdRes;
import booster.res.LayoutRes;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private LayoutInflater inflater;

    private RelativeLayout footerView;
    private ProgressBar progressBar;
    private TextView loadMoreLabel;

    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;
    private boolean hasMoreData = true;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Last state passed to onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE, so no
     * load is triggered before the first scroll state change.
     */
    private int scrollState;

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    private void initFooter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        footerView = (RelativeLayout) inflater.inflate(LayoutRes.load_more_footer, this, false);
        progressBar = (ProgressBar) footerView.findViewById(IdRes.load_more_progressBar);
        loadMoreLabel = (TextView) footerView.findViewById(IdRes.load_more_lab_view);

        // The super setter is used because this class's override only stores the listener; calling
        // the override would leave nothing registered to reach onScroll.
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    /**
     * Notify the listener that more data should be loaded
     */
    public void triggerLoadMore() {
        Log.d("LoadMoreListView", "onLoadMore");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Clears only the guard. The progress bar and label stay visible until a scroll in which every
     * item is visible hides them.
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * Set flag so that we don't load more data if we know it's unnecessary
     */
    public void disableLoadMore() {
        hasMoreData = false;
        // enableLoadMore adds the footer back.
        removeFooterView(footerView);
    }

    public void enableLoadMore() {
        loading = false;
        hasMoreData = true;
        // The check counts any footer, not this one in particular. It re-adds the footer only when
        // the list has none, which avoids a duplicate when load more was never disabled.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (loadMoreListener != null) {
            // When every item is already visible there is nothing to scroll to, so the indicators
            // are hidden and no load is triggered.
            if (visibleItemCount == totalItemCount) {
                progressBar.setVisibility(View.GONE);
                loadMoreLabel.setVisibility(View.GONE);
                return;
            }

            // Example: first visible item 10, 6 visible, 16 in total gives 16 >= 16, so the end is
            // on screen.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            if (!loading && loadMore && hasMoreData) {

                // don't call load more if it's not user generated scroll
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                loadMoreLabel.setVisibility(View.VISIBLE);
                // Set before the listener runs, so scroll events during onLoadMore cannot trigger
                // a second load. The caller must call finishLoading or enableLoadMore to allow the
                // next one.
                loading = true;
                triggerLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The view stays the registered scroll listener and forwards each event to the listener stored
     * here from onScroll and onScrollStateChanged.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }
}
