/*
 * Positive-button handler of ExitDialog that forwards the click to the listener's onQuit when a
 * listener is set.
 */
package bravilin.mfilm.auth;

import android.content.DialogInterface;

class QuitClickListener implements DialogInterface.OnClickListener {
    final ExitDialog owner;

    QuitClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(owner.listener != null) owner.listener.onQuit();
    }
}
