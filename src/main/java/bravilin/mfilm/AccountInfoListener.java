package bravilin.mfilm;

import android.content.Context;

import booster.log.Logger;

import bravilin.mfilm.data.model.SubscriberService;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.parser.ResultCallback;
import bravilin.mfilm.event.AccountInfoChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * Receives the parsed subscriber for one account check.
 */
class AccountInfoListener implements ResultCallback<SubscriberService> {
    final AccountCallback parent;
    private final Context context;
    private final int attempt;

    AccountInfoListener(AccountCallback parent, Context context, int attempt) {
        this.parent = parent;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public void onResult(SubscriberService sc) {
        if (sc != null) {
            Logger.verbose(AppClass.TAG, "account not reconizeeeee111 " + sc.subscriberId + "----" + sc.serviceId);
            // Compared against the previous value (with none, the event is always posted), which
            // is replaced before the event goes out, since its receivers read AppClass.subscriber.
            boolean changed = AppClass.subscriber==null || AppClass.subscriber.subscriberId != sc.subscriberId || AppClass.subscriber.serviceId != sc.serviceId;
            AppClass.subscriber = sc;
            if (changed) {
                Logger.debug(AppClass.TAG, "AccountInfoChangedEvent fired: "+sc);
                EventBus.getDefault().post(new AccountInfoChangedEvent(sc));
            }
            Logger.verbose(AppClass.TAG, "account not reconizeeeee " + AppClass.subscriber);
            // With a restored session and both error values not "0", the session is logged out
            // and the check repeats with attempt+1.
            if (UserSession.restoreSession(context) && !"0".equals(sc.errorCode) && !"0".equals(sc.errorNo)) {
                UserSession.logout(context);
                AppClass.checkAccount(context, attempt+1);
            }
            Logger.verbose(AppClass.TAG, "account info: "+sc.toString());
        } else Logger.error(AppClass.TAG,"Có lỗi khi lấy account info");
    }
}
