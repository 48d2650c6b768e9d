/*
 * Yes/no dialog fragment built through create, which puts the four strings into the arguments
 * bundle and keeps the two listeners as plain fields. onCreateDialog reads them back into an
 * AlertDialog with an info icon.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ConfirmDialog extends DialogFragment {
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    static ConfirmDialog create(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener) {
        ConfirmDialog confirm = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonText", positiveText);
        args.putString("negativeButtonText", negativeText);
        confirm.setArguments(args);
        // The listeners are not in the bundle, so only an instance made by create has them; a null
        // listener leaves that button simply closing the dialog.
        confirm.positiveListener = positiveListener;
        confirm.negativeListener = negativeListener;
        return confirm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle(args.getString("title"));
        alert.setMessage(args.getString("message"));
        alert.setIcon(android.R.drawable.ic_dialog_info);
        // Cancelability is set on the fragment, so the back key dismisses it without calling
        // either listener.
        setCancelable(true);

        alert.setPositiveButton(args.getString("positiveButtonText"), positiveListener);
        alert.setNegativeButton(args.getString("negativeButtonText"), negativeListener);

        return alert.create();
    }

}
