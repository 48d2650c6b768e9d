/*
 * Click handler that dismisses the EmailUpdateDialog it was built with; EmailUpdateDialog attaches
 * it to its close image.
 */
package bravilin.mfilm.auth;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EmailUpdateDialog owner;

    CloseClickListener(EmailUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
