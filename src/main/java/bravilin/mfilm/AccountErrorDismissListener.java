/*
 * Click handler for the banner's close button; it only hides the layout passed in.
 */
package bravilin.mfilm;

import android.view.View;
import android.widget.LinearLayout;

class AccountErrorDismissListener implements View.OnClickListener {
    private final LinearLayout layout;
    AccountErrorDismissListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
    }
}
