package bravilin.mfilm.ui.episode;

import android.view.View;

import booster.util.NumberParser;
import booster.log.Logger;
import bravilin.mfilm.data.model.ItemDataList;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Loads the first item's url into the banner WebView. A null or empty result hides the banner.
 */
class BannerDataListener implements ResultCallback<ItemDataList> {
	final BannerLoadCallback bannerOwner;

	BannerDataListener(final BannerLoadCallback owner) {
		bannerOwner = owner;
	}

	@Override
	public void onResult(ItemDataList result) {
		if (result != null) {
			if (result.getCount() > 0) {
				// Stored even when the url is blank, so the touch handler can still use its link.
				bannerOwner.fragment.bannerItem = result.getItem(0);
				
				if (bannerOwner.fragment.bannerItem != null){
					// A blank url leaves the WebView at its current visibility, GONE after
					// loadPopupAndBanner.
					if (!NumberParser.isBlank(bannerOwner.fragment.bannerItem.url)) {
				    	bannerOwner.fragment.bannerWebView.setVisibility(View.VISIBLE);
				    	bannerOwner.fragment.bannerWebView.loadUrl(bannerOwner.fragment.bannerItem.url);	
				    	
				    	Logger.debug(HomePageFragment.TAG,"LOAD URL:: " + bannerOwner.fragment.bannerItem.url);
					}
				}				
			}
			
		    if (result.getCount() <= 0) {
		    	bannerOwner.fragment.bannerWebView.setVisibility(View.GONE);
		    }
		}
		else {
	    	bannerOwner.fragment.bannerWebView.setVisibility(View.GONE);
		}
	}

}
