/*
 * Switches the WifiLoginDialog between receiving the password by SMS and by email when one of its
 * radio buttons becomes checked. It rewrites the contact hint, input type, password hint and
 * send-button label. It also pre-fills the contact field from the current subscriber or from saved
 * preferences. WifiLoginClickListener writes the same preference keys when a login is requested.
 */
package bravilin.mfilm.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.CompoundButton;

import bravilin.mfilm.AppClass;

class PasswordModeListener implements CompoundButton.OnCheckedChangeListener {
    final WifiLoginDialog owner;

    PasswordModeListener(WifiLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecked events are ignored, so each switch is handled once, by the button that became
        // checked.
        if (isChecked) {
            // Any checked button other than smsRadio selects email mode.
            if (button == owner.smsRadio) {
                owner.phoneInput.setHint("Số điện thoại nhận mật khẩu");
                owner.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
                owner.passInput.setHint("Mật khẩu nhận qua SMS");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity().getApplicationContext());
                // Restores the last phone number saved by WifiLoginClickListener, or an empty
                // string when none is saved.
                owner.phoneInput.setText(prefs.getString("wifi_phone_number", ""));
                owner.sendPassButton.setText("Gửi mật khẩu qua SMS");
            } else {
                owner.phoneInput.setHint("Email nhận mật khẩu");
                owner.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                owner.passInput.setHint("Mật khẩu nhận qua Email");
                // A non-empty subscriber email takes priority over the saved "wifi_email" value.
                if (AppClass.subscriber != null && AppClass.subscriber.email != null && AppClass.subscriber.email.length() > 0) {
                    owner.phoneInput.setText(AppClass.subscriber.email);
                } else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity().getApplicationContext());
                    owner.phoneInput.setText(prefs.getString("wifi_email", ""));
                }
                owner.sendPassButton.setText("Gửi mật khẩu qua Email");
            }
        }
    }
}
