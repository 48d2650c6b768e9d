package bravilin.mfilm.auth;

import android.content.DialogInterface;

/**
 * On the confirm button, submits the current rating for the film held in RatingDialog's static
 * field.
 */
class RatingConfirmListener implements DialogInterface.OnClickListener {

    final RatingDialog dialog;

    RatingConfirmListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Math.round turns a half-star value such as 3.5 into 4.
        this.dialog.submitRating(RatingDialog.vod.slug, Math.round(this.dialog.ratingBar.getRating()));
    }

}
