package booster.ui;

/**
 * Interface that triggers the loading stage.
 */
public interface OnLoadMoreListener {
    /**
     * Called when it's time to load more data
     */
    public void onLoadMore();
}
