/*
 * Updates the rating dialog's description text to a label for the current star value.
 */
package bravilin.mfilm.auth;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final RatingDialog dialog;

    RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        String s = "Rất hay";
        // Upper bounds are inclusive: 0 or 1 gives the first label, 2.5 falls into the third
        // branch, and anything above 4 keeps the default label.
        if (rating <= 1) {
            s = "Dở ẹc";
        } else if (rating <= 2) {
            s = "Dở";
        } else if (rating <= 3) {
            s = "Tạm được";
        } else if (rating <= 4) {
            s = "Hay";
        }
        dialog.description.setText(s);

    }

}
