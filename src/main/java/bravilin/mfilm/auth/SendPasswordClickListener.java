/*
 * Send-password button handler that checks the contact field and calls
 * WifiLoginDialog.requestPassword with the value in the phone slot or the email slot.
 */
package bravilin.mfilm.auth;

import android.view.View;

import booster.util.ToastUtil;

class SendPasswordClickListener implements View.OnClickListener {
    final WifiLoginDialog owner;

    SendPasswordClickListener(WifiLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A blank field sends nothing and shows a toast whose wording follows the checked radio
        // button.
        if (owner.phoneInput.getText().toString().trim().length() <= 0) {
            if (owner.smsRadio.isChecked())
                ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền số điện thoại để nhận mật khẩu");
            else
                ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền email để nhận mật khẩu");
        } else {
            // Exactly one of the two arguments is non-null, chosen by smsRadio, and the untrimmed
            // text is passed.
            if (owner.smsRadio.isChecked())
                owner.requestPassword(owner.phoneInput.getText().toString(), null);
            else
                owner.requestPassword(null, owner.phoneInput.getText().toString());
        }
    }
}
