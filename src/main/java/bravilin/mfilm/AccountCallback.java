/*
 * Handles the reply to the account-info request made by AppClass.checkAccount. A body is parsed by
 * AccountInfoLoader into an AccountInfoListener, while a null body asks checkAccount for another
 * try with the attempt count raised by one.
 */
package bravilin.mfilm;

import android.content.Context;

import booster.net.ajax.AjaxResultHandler;

import bravilin.mfilm.data.parser.AccountInfoLoader;

class AccountCallback implements AjaxResultHandler {
    private final Context context;
    private final int attempt;

    AccountCallback(Context context, int attempt) {
        this.context = context;
        this.attempt = attempt;
    }
    @Override
    public boolean onCacheHit(String url, String response) {
        return true;
    }

    @Override
    public boolean onResponse(String url, String response, int statusCode) {
        if (response != null) new AccountInfoLoader().load(response, new AccountInfoListener(this, context, attempt));
        else AppClass.checkAccount(context, attempt+1);
        return false;
    }
}
