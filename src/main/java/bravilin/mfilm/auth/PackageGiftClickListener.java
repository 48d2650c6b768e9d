/*
 * Handles a click on one of the three package rows: once a phone number is entered, it asks for
 * confirmation in a question dialog that names the chosen package and its price.
 */
package bravilin.mfilm.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import booster.util.ToastUtil;
import mobile.namviet.phimhay.R;

class PackageGiftClickListener implements View.OnClickListener {

    final GiftDialog dialog;
    private final EditText phoneInput;
    private final LinearLayout layoutGoiPHIM;
    private final LinearLayout layoutGoiPHIM7;
    private final LinearLayout layoutGoiPHIM30;

    /**
     * The three rows are kept so onClick can match the clicked view against them by reference.
     */
    PackageGiftClickListener(GiftDialog dialog, EditText edtPhone, LinearLayout layoutGoiPHIM, LinearLayout layoutGoiPHIM7, LinearLayout layoutGoiPHIM30) {
        this.dialog = dialog;
        this.phoneInput = edtPhone;
        this.layoutGoiPHIM = layoutGoiPHIM;
        this.layoutGoiPHIM7 = layoutGoiPHIM7;
        this.layoutGoiPHIM30 = layoutGoiPHIM30;
    }

    @Override
    public void onClick(View v) {
        if (phoneInput.getText().toString().trim().length() <= 0) {
            ToastUtil.showShort(dialog.getActivity(), "Bạn chưa điền số điện thoại của người nhận");
        } else {
            // The defaults equal the first row, so a view that matches none of the three is
            // treated as that package.
            String packageName = "PHIM";
            String packagePrice = "2.000đ";
            // Identity comparison: the clicked view must be one of the exact row instances passed
            // to the constructor.
            if (v == layoutGoiPHIM) {
                packageName = "PHIM";
                packagePrice = "2.000đ";
            } else if (v == layoutGoiPHIM7) {
                packageName = "PHIM7";
                packagePrice = "9.000đ";
            } else if (v == layoutGoiPHIM30) {
                packageName = "PHIM30";
                packagePrice = "19.000đ";
            }
            // The price only appears in this message and is not passed on; the PHIM7 row, for
            // example, produces a message naming PHIM7 at 9.000đ.
            String msg = "Bạn vừa chọn gói " + packageName + " (" + packagePrice
                    + "). Bấm \"Tặng\" để tiếp tục.";
            final QuestionDialogBuilder builder = new QuestionDialogBuilder(dialog.getActivity());
            // Nothing is sent until "Tặng" is pressed. The package name and the phone field are
            // handed to PackageGiftConfirmListener.
            builder.setTitle("Tặng gói cước").setMessage(msg)
                    .setPositiveButton("Tặng", new PackageGiftConfirmListener(this, packageName, phoneInput))
                    .setNegativeButton(dialog.getString(R.string.s_close), null).show();
        }
    }

}
