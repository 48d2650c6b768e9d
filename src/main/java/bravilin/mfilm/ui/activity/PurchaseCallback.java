/*
 * Handles the reply to a purchase request. A cache hit only hides the progress indicator. A live
 * response ends in a failure dialog or a success dialog, and the indicator is hidden after either
 * one. A null body counts as failure. So does a parse that yields no response or has neither
 * resultCode nor status equal to "0".
 */
package bravilin.mfilm.ui.activity;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.auth.MessageDialogBuilder;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;
import booster.net.ajax.AjaxResultHandler;

class PurchaseCallback implements AjaxResultHandler {
	final MainActivity activity;
	
	PurchaseCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCacheHit(String url, String content) {
		AppClass.setProgressVisible(this.activity, false);
		return true;
	}

	@Override
	public boolean onResponse(String url, String content, int responseCode) {
		if (content==null)
			new MessageDialogBuilder(this.activity)
				.setTitle("Mua gói cước")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage("Yêu cầu mua dịch vụ không thành công, xin vui lòng thử lại sau")
				.show();
		else {
			CommonApiResponse xml = ResponseParser.parseResponse(content);
			// One of resultCode or status being "0" is enough for success. The server message
			// replaces the generic retry suffix only when it has non-blank text.
			if (xml==null || (!"0".equals(xml.resultCode) && !"0".equals(xml.status))) {
				String message = ", xin vui lòng thử lại sau";
				if (xml!=null && xml.message!=null && xml.message.trim().length()>0)
					message = ": " + xml.message;
				new MessageDialogBuilder(this.activity)
				.setTitle("Mua gói cước")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage("Yêu cầu mua dịch vụ không thành công " + message)
				.show();
			} else {
				AppClass.subscriber.packageName = "PHIM7";
				AppClass.checkAccount(this.activity, 0);
				// The flag is set after the account check starts. It makes VodListFragment fetch
				// with a cache timeout of 0 and reload on its next resume.
				AppClass.accountChecking = true;
				new MessageDialogBuilder(this.activity)
					.setTitle("Mua gói cước")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("Bạn đã mua thành công gói cước PHIM7")
					.show();
			}
		}
		
		AppClass.setProgressVisible(this.activity, false);
		return false;
	}
}
