/*
 * Register-button handler of EmailUpdateDialog that shows a short toast when the email field is
 * blank and otherwise passes the text to registerEmail.
 */
package bravilin.mfilm.auth;

import android.view.View;

import booster.util.ToastUtil;

class RegisterClickListener implements View.OnClickListener {
    final EmailUpdateDialog owner;

    RegisterClickListener(EmailUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Blank means empty after trimming, so "   " is rejected, while " a@b " is sent with its
        // spaces kept.
        if (owner.emailInput.getText().toString().trim().length() <= 0) {
            ToastUtil.showShort(owner.getActivity(), "Bạn chưa điền email để nhận mật khẩu");
        } else {
            owner.registerEmail(owner.emailInput.getText().toString());
        }
    }
}
