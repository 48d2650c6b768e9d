/*
 * Shows a feedback form with a title field and a content field, and sends the pair to the server.
 * FeedbackSendListener checks that both fields are filled and calls sendFeedback, which shows a
 * progress indicator and starts the request. FeedbackResponseCallback then reports the result,
 * hides the progress indicator and closes the form only on success, so a failed send leaves the
 * typed text in place for another try.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import booster.net.ajax.AjaxRequester;
import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;

public class FeedbackDialog extends DialogFragment {


    /**
     * Package-private so FeedbackSendListener can read both fields; they are set in onCreateDialog
     * and are null before it runs.
     */
    EditText titleInput;
    EditText contentInput;
    private Button sendButton;
    private AjaxRequester request;


    private static FeedbackDialog newInstance() {
        return new FeedbackDialog();
    }

    /**
     * Removes any dialog already registered under the same tag before showing a new one under that
     * tag, so repeated calls replace the form instead of stacking copies.
     */
    public static void showFeedbackDialog(FragmentActivity activity) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment previous = fragmentManager.findFragmentByTag("bravilin.mfilm.dialogs.feedback");
        if (previous != null) {
            ft.remove(previous);
        }
        ft.addToBackStack(null);
        ft.commit();

        final FeedbackDialog newFragment = newInstance();
        newFragment.show(fragmentManager, "bravilin.mfilm.dialogs.feedback");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.send_feedback_dialog, null);
        builder.setView(view);
        builder.setTitle("Gửi phản hồi");

        // The send button lives in the inflated layout rather than being a dialog button, so
        // pressing it does not close the dialog; only a successful response does.
        sendButton = (Button) view.findViewById(R.id.btn_send_feedback);
        titleInput = (EditText) view.findViewById(R.id.edt_title);
        contentInput = (EditText) view.findViewById(R.id.edt_content);

        sendButton.setOnClickListener(new FeedbackSendListener(this));

        // A null listener means the close button only dismisses the dialog.
        builder.setNeutralButton(getString(R.string.s_close), null);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Each send creates a fresh requester with cache timeout 0 and keeps it in a field; the title
     * and content are built into the URL.
     */
    final void sendFeedback(String feedbackTitle, String feedbackContent) {
        AppClass.setProgressVisible(getActivity(), true);
        request = new AjaxRequester(getActivity()).setCacheTimeout(0);
        request.fetch(ApiUrls.sendSubscriberFeedbackUrl(feedbackTitle, feedbackContent), new FeedbackResponseCallback(this));
    }
}
