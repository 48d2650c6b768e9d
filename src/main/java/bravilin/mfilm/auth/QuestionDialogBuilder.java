/*
 * Fluent builder for a two-button question dialog that gathers a title, a message and two button
 * labels with listeners, then creates a ConfirmDialog from them in show. Labels default to the
 * platform yes and no strings, and both listeners default to null.
 */
package bravilin.mfilm.auth;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class QuestionDialogBuilder {
    private FragmentActivity activity;

    private String title;

    private String message;

    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;

    private String negativeText;

    private DialogInterface.OnClickListener negativeListener;

    /**
     * The default labels are read from the activity here, so the activity must not be null.
     */
    public QuestionDialogBuilder(FragmentActivity activity) {
        this.activity = activity;

        this.positiveText = activity.getString(android.R.string.yes);
        this.negativeText = activity.getString(android.R.string.no);
    }

    public QuestionDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Replaces both the label and the listener, and the label is overwritten even when the new
     * text is null.
     */
    public QuestionDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /**
     * Each call creates a new ConfirmDialog from the current field values, under a fixed tag that
     * differs from MessageDialogBuilder's.
     */
    public void show() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag("com.foxykeep.datadroidpoc.dialogs.questionDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        ConfirmDialog dialogFragment = ConfirmDialog.create(title, message,
                positiveText, positiveListener, negativeText, negativeListener);
        dialogFragment.show(fm, "com.foxykeep.datadroidpoc.dialogs.questionDialog");
    }

    public QuestionDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Like setPositiveButton, this overwrites the default no label.
     */
    public QuestionDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
