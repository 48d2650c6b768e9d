package bravilin.mfilm.ui.episode;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import booster.net.ajax.AjaxRequester;
import bravilin.mfilm.data.api.ApiUrls;

/**
 * A tap (its up event) opens the banner link and reports the click once. It returns false so the
 * WebView still gets every event.
 */
class BannerTouchListener implements View.OnTouchListener {
	
	final HomePageFragment fragment;

	BannerTouchListener(HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Needs a stored item with a positive id and a non-empty link. link must not be null.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& fragment.bannerItem != null && fragment.bannerItem.id > 0 && fragment.bannerItem.link.length() > 0) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.bannerItem.link));
	        fragment.startActivity(i);
	        	        
	        fragment.clickRequest = new AjaxRequester(fragment.getActivity()).setCacheTimeout(0);
	        
	        fragment.clickRequest.fetch(ApiUrls.getBannerClickUrl(fragment.bannerItem.id), new BannerClickCallback(this));
		}
		
		return false;
	}
}
