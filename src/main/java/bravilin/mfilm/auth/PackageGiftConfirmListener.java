/*
 * Connects a dialog button to its owning listener's dialog: when pressed, it reads the typed text
 * and sends the gift for the stored key.
 */
package bravilin.mfilm.auth;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dialog button handler that sends a package gift for key, using the text typed into input.
 */
class PackageGiftConfirmListener implements DialogInterface.OnClickListener {
    /**
     * onClick reaches through this to owner.dialog, so that dialog must be set by the time the
     * button is pressed.
     */
    final PackageGiftClickListener owner;
    private final String key;
    private final EditText input;
    PackageGiftConfirmListener(PackageGiftClickListener owner, String key, EditText input) {
        this.owner = owner;
        this.key = key;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed, not when the listener is created.
        owner.dialog.sendPackageGift(key, input.getText().toString());
    }
}
