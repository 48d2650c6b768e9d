/*
 * Fluent builder that collects a title, message, icon and optional OK listener, then shows them in
 * an ErrorDialog. Defaults are the title "Info" and the info icon, and the message stays null
 * unless set. Each show uses the same fixed tag, so the callbacks in this package that report
 * through it share one dialog slot.
 */
package bravilin.mfilm.auth;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class MessageDialogBuilder {
    private FragmentActivity activity;

    private String title;

    private String message;

    private int icon;

    private DialogInterface.OnClickListener clickListener;

    /**
     * Passed to ErrorDialog, which calls it on cancel only when it is non-null.
     */
    private CancelListener cancelListener;

    public MessageDialogBuilder(FragmentActivity activity) {
        this.activity = activity;

        this.title = "Info";
        this.icon = android.R.drawable.ic_dialog_info;
    }

    public MessageDialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /**
     * This listener becomes the click listener of the dialog's OK button.
     */
    public MessageDialogBuilder setNeutralButton(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Builds a new ErrorDialog from the current fields on each call.
     */
    public void show() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Same tag as the show call below.
        Fragment prev = fm.findFragmentByTag("com.foxykeep.datadroidpoc.dialogs.errorDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        ErrorDialog dialogFragment = ErrorDialog.newInstance(title, message, icon,
                clickListener, cancelListener);
        dialogFragment.show(fm, "com.foxykeep.datadroidpoc.dialogs.errorDialog");
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

}
