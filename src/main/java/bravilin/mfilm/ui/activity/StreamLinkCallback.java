/*
 * Receives the raw stream link response for VodPlayerActivity and hides the progress indicator. A
 * null body gets a toast; otherwise the body is parsed by VodStreamLoader, whose result goes to
 * StreamInfoCallback.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.VodStreamLoader;

/**
 * Handles VOD stream list response
 */
class StreamLinkCallback implements AjaxResultHandler {
    final VodPlayerActivity activity;

    StreamLinkCallback(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCacheHit(String url, String data) {
        // A cache hit only hides progress, and cached data is not parsed into streams.
        AppClass.setProgressVisible(activity, false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String data, int updateStatus) {
        AppClass.setProgressVisible(activity, false);
        if (data == null) {
            ToastUtil.showShort(activity, "Khong lay duoc link tai video");
        }
        else {
            new VodStreamLoader().parse(data, new StreamInfoCallback(this));
        }
        return false;
    }
}
