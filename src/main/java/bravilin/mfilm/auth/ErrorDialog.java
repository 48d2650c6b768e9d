/*
 * Dialog fragment that shows a title, message and icon with a single OK button, created by
 * MessageDialogBuilder through newInstance. Text and icon travel in the fragment arguments, while
 * the click and cancel listeners are held in plain fields.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ErrorDialog extends DialogFragment {

    private DialogInterface.OnClickListener listener;

    private CancelListener cancelListener;

    /**
     * The "title", "message" and "icon" keys written here are the ones onCreateDialog reads back.
     */
    static ErrorDialog newInstance(String title, String message, int icon,
                                   DialogInterface.OnClickListener listener, CancelListener cancelListener) {
        ErrorDialog f = new ErrorDialog();

        f.listener = listener;
        f.cancelListener = cancelListener;

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", icon);
        f.setArguments(args);

        return f;
    }

    /**
     * Runs when the dialog is cancelled, such as by back press; the cancel listener is optional.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(arguments.getString("title"));
        builder.setMessage(arguments.getString("message"));
        builder.setIcon(arguments.getInt("icon"));

        setCancelable(true);

        // The OK button uses the platform string and the supplied click listener, which may be
        // null.
        builder.setNeutralButton(getActivity().getString(android.R.string.ok), listener);

        return builder.create();
    }

}
