/*
 * Asks the user to confirm leaving and reports the choice to an ExitListener. The positive button
 * calls onQuit, and both the negative button and cancelling call onStay. showDialog creates a
 * fresh instance holding the listener and shows it under a fixed tag.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import mobile.namviet.phimhay.R;

public final class ExitDialog extends DialogFragment {
    /**
     * Package-visible so StayClickListener and QuitClickListener can reach it; when it is null,
     * the choice is not reported.
     */
    ExitListener listener;

    private static ExitDialog newInstance(ExitListener exitListener) {
        ExitDialog dialog = new ExitDialog();
        dialog.listener = exitListener;
        return dialog;
    }

    public static void showDialog(FragmentActivity activity, ExitListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag("bravilin.mfilmdialogs.exitDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        ExitDialog dialog = ExitDialog.newInstance(listener);
        dialog.show(fm, "bravilin.mfilmdialogs.exitDialog");
    }

    /**
     * Cancelling is reported exactly like pressing the stay button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onStay();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.s_quit);
        builder.setMessage(R.string.s_exit_confirmation);
        builder.setIcon(android.R.drawable.ic_dialog_info);

        // Making the fragment cancelable lets a back press reach onCancel and thus onStay.
        setCancelable(true);

        // The negative button means stay and the positive button means quit, and both labels come
        // from string resources.
        builder.setNegativeButton(R.string.s_turnback, new StayClickListener(this));
        builder.setPositiveButton(R.string.s_quit, new QuitClickListener(this));

        return builder.create();
    }

}
