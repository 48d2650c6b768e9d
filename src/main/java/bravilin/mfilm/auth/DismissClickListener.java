/*
 * Click handler that dismisses the WifiLoginDialog it was built with whenever its view is clicked.
 */
package bravilin.mfilm.auth;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WifiLoginDialog owner;

    DismissClickListener(WifiLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
