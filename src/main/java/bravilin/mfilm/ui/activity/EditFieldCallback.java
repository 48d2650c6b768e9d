/*
 * Receives the outcome of EmailUpdateDialog and copies a non-null e-mail into AccountActivity's
 * emailText; a null e-mail leaves the field unchanged.
 */
package bravilin.mfilm.ui.activity;

import bravilin.mfilm.auth.EmailRegisteredListener;

/**
 * Handles results of add e-mail
 * 
 */
class EditFieldCallback implements EmailRegisteredListener {
	final EditFieldClickListener parent;

	EditFieldCallback(EditFieldClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onRegistered(String email) {
		if (email != null) {
			parent.activity.emailText.setText(email);
		}
	}
}
