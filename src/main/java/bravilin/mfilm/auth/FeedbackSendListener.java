/*
 * Validates the feedback form on click and either starts the send or shows a short toast.
 */
package bravilin.mfilm.auth;

import android.view.View;

import booster.util.ToastUtil;

class FeedbackSendListener implements View.OnClickListener {

    final FeedbackDialog dialog;

    FeedbackSendListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both fields are checked after trimming but sent untrimmed, so a title of "  hi " passes
        // and goes out with its spaces.
        if (dialog.titleInput.getText().toString().trim().length() > 0
                && dialog.contentInput.getText().toString().trim().length() > 0) {
            dialog.sendFeedback(dialog.titleInput.getText().toString(),
                    dialog.contentInput.getText().toString());
        } else {
            ToastUtil.showShort(dialog.getActivity(), "Bạn chưa điền tiêu đề hoặc nội dung phản hồi");
        }
    }

}
