/*
 * Sends the dialog's film as a gift to the entered phone number when the film button is clicked.
 */
package bravilin.mfilm.auth;

import android.view.View;
import android.widget.EditText;

import booster.util.ToastUtil;

class FilmGiftClickListener implements View.OnClickListener {

    final GiftDialog dialog;
    private final EditText phoneInput;

    FilmGiftClickListener(GiftDialog dialog, EditText edtPhone) {
        this.dialog = dialog;
        this.phoneInput = edtPhone;
    }

    @Override
    public void onClick(View v) {
        // A number made only of spaces counts as empty; a non-blank number is passed on untrimmed.
        if (phoneInput.getText().toString().trim().length() <= 0) {
            ToastUtil.showShort(dialog.getActivity(), "Bạn chưa điền số điện thoại của người nhận");
        } else {
            // vod is non-null here because GiftDialog attaches this listener only in the branch
            // where it has a film.
            dialog.sendFilmGift(dialog.vod.slug, phoneInput.getText().toString());
        }
    }

}
