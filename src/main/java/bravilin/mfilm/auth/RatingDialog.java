/*
 * Asks the user to rate a film and sends the rating to the server. showRatingDialog stores the
 * film and result listener in static fields. The view from createView exposes the rating bar and
 * description to RatingChangeListener, and the positive button's RatingConfirmListener calls
 * submitRating. submitRating and RatingResponseCallback use the activity and context captured in
 * onCreateDialog, so that method must run first.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import booster.net.ajax.AjaxRequester;
import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;

/**
 * Display user's rating dialog.
 */
public final class RatingDialog extends DialogFragment {
    protected static final String TAG = RatingDialog.class.getSimpleName();
    /**
     * Captured in onCreateDialog and used for the progress indicator here and in
     * RatingResponseCallback.
     */
    FragmentActivity activity;
    private AjaxRequester request;
    /**
     * The application context, used for the requester and for the result toasts.
     */
    Context context;
    /**
     * Static, so every instance and callback reads the values set by the latest newInstance call.
     */
    static VOD vod;
    static ResultListener listener;
    RatingBar ratingBar;
    TextView description;

    /**
     * Nothing goes into the fragment arguments; the film and listener are written to the static
     * fields instead.
     */
    private static RatingDialog newInstance(VOD ratedVod, ResultListener resultListener) {
        RatingDialog dialog = new RatingDialog();
        vod = ratedVod;
        listener = resultListener;
        return dialog;
    }

    public static void showRatingDialog(FragmentActivity activity, VOD vod, ResultListener resultListener) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // Any earlier dialog under this tag is removed and the removal committed before the new
        // dialog is shown under the same tag.
        final Fragment previous = fragmentManager.findFragmentByTag("bravilin.mfilmdialogs.episodeSelect");
        if (previous != null) {
            ft.remove(previous);
        }
        ft.addToBackStack(null);
        ft.commit();

        final RatingDialog dialogFragment = newInstance(vod, resultListener);
        dialogFragment.show(fragmentManager, "bravilin.mfilmdialogs.episodeSelect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        context = getActivity().getApplicationContext();
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Đánh giá của bạn");
        builder.setView(createView());
        // Cancelable, so a back press closes it without submitting; "Thôi" also only closes it
        // because its listener is null.
        setCancelable(true);
        builder.setNegativeButton("Thôi", null);
        builder.setPositiveButton("Đánh giá", new RatingConfirmListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }


    /**
     * The rounded star count and the film slug go into the URL, and cache timeout 0 is set on each
     * new requester.
     */
    protected void submitRating(String vodSlug, int rating) {
        AppClass.setProgressVisible(activity, true);
        request = new AjaxRequester(context).setCacheTimeout(0);
        request.fetch(ApiUrls.sendFeedbackUrl(vodSlug, rating), new RatingResponseCallback(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


    /**
     * Sets ratingBar and description, which RatingChangeListener and RatingConfirmListener read,
     * so it must run before any rating change or confirm.
     */
    public View createView() {
        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.rating_dialog_fragment, null);
        ratingBar = (RatingBar) contentView.findViewById(R.id.ratingBar);
        description = (TextView) contentView.findViewById(R.id.rating_description);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        return contentView;
    }
}
