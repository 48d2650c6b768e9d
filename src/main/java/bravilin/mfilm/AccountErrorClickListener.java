/*
 * Click handler for the account-error banner's text: it opens WifiLoginDialog over the given
 * activity, then hides the banner layout it was built with.
 */
package bravilin.mfilm;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import bravilin.mfilm.auth.WifiLoginDialog;

class AccountErrorClickListener implements View.OnClickListener {
    private final FragmentActivity activity;
    private final LinearLayout layout;

    AccountErrorClickListener(FragmentActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        WifiLoginDialog.showDialog(activity);
        layout.setVisibility(View.GONE);
    }
}
