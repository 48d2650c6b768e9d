package bravilin.mfilm.ui.episode;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import booster.net.ajax.AjaxRequester;
import bravilin.mfilm.data.api.ApiUrls;

/**
 * Opens the item's link. An empty value opens nothing and sends no report.
 */
class PopupOkListener implements DialogInterface.OnClickListener {
	final PopupAdLoadListener loadListener;
	
	PopupOkListener(final PopupAdLoadListener owner) {
		loadListener = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// popupItem is read at click time, so a later popup load changes what opens. link must
		// not be null.
		if (loadListener.popupAdCallback.fragment.popupItem.link.length() > 0) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(loadListener.popupAdCallback.fragment.popupItem.link));
	        loadListener.popupAdCallback.fragment.startActivity(i);

	        AjaxRequester clickRequester = new AjaxRequester(loadListener.popupAdCallback.fragment.getActivity()).setCacheTimeout(0);
	        // The click report is keyed by the item's id.
	        clickRequester.fetch(ApiUrls.getPopupClickUrl(loadListener.popupAdCallback.fragment.popupItem.id), new PopupOpenCallback(this));
		}
	}
}
