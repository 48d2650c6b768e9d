/*
 * Shows a dialog with an email field, a register button and a close image, and sends the entered
 * address to the registration endpoint. showDialog looks up an earlier instance under a fixed tag
 * and removes it before showing a new one. The listener passed there is stored on the instance and
 * read later by EmailRegisterCallback. RegisterClickListener rejects a blank field and otherwise
 * calls registerEmail, which turns on the progress indicator that the callback clears.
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
import android.widget.ImageView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;

import booster.net.ajax.AjaxRequester;

public class EmailUpdateDialog extends DialogFragment {
    /**
     * Package-visible so EmailRegisterCallback can notify it; it may be null.
     */
    EmailRegisteredListener callback;

    /**
     * Read by RegisterClickListener and assigned only in onCreateDialog, so it is null until the
     * dialog view exists.
     */
    EditText emailInput;
    private ImageView closeButton;
    private Button registerButton;
    private AjaxRequester request;

    /**
     * The listener is handed over by a field, not through fragment arguments.
     */
    private static EmailUpdateDialog newInstance(EmailRegisteredListener updateListener) {
        EmailUpdateDialog dialog = new EmailUpdateDialog();
        dialog.callback = updateListener;
        return dialog;
    }

    public static void showDialog(FragmentActivity activity, EmailRegisteredListener updateListener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Same tag as the show call below, so the dialog left by an earlier call is the one
        // removed.
        Fragment prev = fm.findFragmentByTag("bravilin.mfilm.dialogs.emailupdate");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();

        EmailUpdateDialog dialogFragment = EmailUpdateDialog.newInstance(updateListener);
        dialogFragment.show(fm, "bravilin.mfilm.dialogs.emailupdate");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.email_update_dialog, null);
        builder.setView(view);

        registerButton = (Button) view.findViewById(R.id.btn_register_email);
        emailInput = (EditText) view.findViewById(R.id.edt_email);
        closeButton = (ImageView) view.findViewById(R.id.close);

        closeButton.setOnClickListener(new CloseClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));

        // Back press and touches outside both close the dialog, and the listener is not notified
        // either way.
        builder.setCancelable(true);

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * Receives the untrimmed field text that RegisterClickListener passed. Each call creates a new
     * requester and keeps it in request.
     */
    protected void registerEmail(String emailAddress) {
        AppClass.setProgressVisible(getActivity(), true);
        request = new AjaxRequester(getActivity()).setCacheTimeout(0);
        request.fetch(ApiUrls.registerEmailUrl(emailAddress),
                new EmailRegisterCallback(this, emailAddress));
    }
}
