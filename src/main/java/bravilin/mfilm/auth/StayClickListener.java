/*
 * Negative-button handler of ExitDialog that calls the listener's onStay when one is set, which is
 * the same thing cancelling does.
 */
package bravilin.mfilm.auth;

import android.content.DialogInterface;

class StayClickListener implements DialogInterface.OnClickListener {
    final ExitDialog owner;

    StayClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(owner.listener != null) owner.listener.onStay();
    }
}
