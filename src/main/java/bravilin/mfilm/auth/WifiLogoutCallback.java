/*
 * Completes a logout started from WifiLoginDialog. Any reply, whatever its body or status, clears
 * the local session, refreshes the dialog, starts an account check and posts a WiFi access event
 * with false. Unlike WifiLoginCallback, it never parses the response and leaves the dialog open.
 */
package bravilin.mfilm.auth;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.event.WiFiAccessChangedEvent;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;

import de.greenrobot.event.EventBus;

class WifiLogoutCallback implements AjaxResultHandler {
    final WifiLoginDialog owner;

    WifiLogoutCallback(WifiLoginDialog owner) {
        this.owner = owner;
    }

    /**
     * A cached reply skips the session logout entirely.
     */
    @Override
    public boolean onCacheHit(String url, String responseBodyAsString) {
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String responseBodyAsString, int statusCode) {
        AppClass.setProgressVisible(owner.getActivity(), false);

        // Runs whatever the status code, even when the body is null.
        UserSession.logout(owner.getActivity());

        owner.refreshState();
        AppClass.checkAccount(owner.getActivity(), 0);
        AppClass.accountChecking = true;

        ToastUtil.showLong(owner.getActivity(), "Đăng xuất thành công");

        EventBus.getDefault().post(new WiFiAccessChangedEvent(false));

        return false;
    }
}
