/*
 * Login-button handler of WifiLoginDialog that either logs out an existing session or checks the
 * fields and sends a login request. The contact goes into the phone or email slot of requestLogin
 * depending on smsRadio. The same value is saved under the preference key that
 * PasswordModeListener reads to pre-fill the field.
 */
package bravilin.mfilm.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import booster.util.ToastUtil;

import bravilin.mfilm.data.model.UserSession;

class WifiLoginClickListener implements View.OnClickListener {
    final WifiLoginDialog owner;

    WifiLoginClickListener(WifiLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // If a stored session restores, no fields are checked and logout runs instead of a
        // login.
        if (UserSession.restoreSession(owner.getActivity()))
            owner.logout();
        else if (owner.phoneInput.getText().toString().trim().length() <= 0) {
            // An empty contact field gets a toast whose wording matches the checked radio button.
            if (owner.smsRadio.isChecked())
                ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền số điện thoại để nhận mật khẩu");
            else
                ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền email để nhận mật khẩu");
        } else if (owner.passInput.getText().toString().trim().length() <= 0) {
            // The password is checked after trimming, but the untrimmed text is what gets sent.
            ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền mật khẩu nhận được qua tin nhắn SMS/Email");
        } else {
            if (owner.smsRadio.isChecked()) {
                // The request starts before the number is saved, so the saved value is whatever
                // was sent, even if the login later fails.
                owner.requestLogin(owner.phoneInput.getText().toString(), null, owner.passInput.getText().toString());
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity().getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("wifi_phone_number", owner.phoneInput.getText().toString());
                // commit writes the preference synchronously before the handler returns.
                editor.commit();
            } else {
                owner.requestLogin(null, owner.phoneInput.getText().toString(), owner.passInput.getText().toString());
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity().getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                // Email mode uses its own key, so switching modes restores each saved value
                // separately.
                editor.putString("wifi_email", owner.phoneInput.getText().toString());
                editor.commit();
            }
        }
    }
}
