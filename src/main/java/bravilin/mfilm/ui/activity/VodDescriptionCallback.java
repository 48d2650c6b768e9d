package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;

/**
 * Xử lý kết quả lấy chuỗi mô tả cho chuỗi
 */
class VodDescriptionCallback implements AjaxResultHandler {
    final VodDetailActivity activity;

    VodDescriptionCallback(VodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cached data goes to loadVodInfo just like a fresh response, so a cache hit skips the network
     * result's null check.
     */
    @Override
    public boolean onCacheHit(String url, String data) {
        AppClass.setProgressVisible(activity, false);
        activity.loadVodInfo(data);
        return true;
    }

    @Override
    public boolean onResponse(String url, String data, int updateStatus) {
        AppClass.setProgressVisible(activity, false);
        // Null data shows a toast and returns false; true is returned only after the series data
        // has been loaded.
        if (data == null)
            ToastUtil.showShort(activity, "Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c m\u00f4 t\u1ea3 v\u1ec1 phim");
        else {
            activity.loadVodInfo(data);
            return true;
        }
        return false;
    }
}
