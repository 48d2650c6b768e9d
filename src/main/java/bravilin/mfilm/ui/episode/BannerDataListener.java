package bravilin.mfilm.ui.episode;

import android.view.View;

import booster.util.NumberParser;
import booster.log.Logger;
import bravilin.mfilm.data.model.ItemDataList;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Loads the first item's content into the banner WebView. A null or empty result hides the banner.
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
				// Stored even when the content is blank, so the touch handler can still use its link.
				bannerOwner.fragment.bannerItem = result.getItem(0);
				
				if (bannerOwner.fragment.bannerItem != null){
					// Blank content leaves the WebView at its current visibility, GONE after
					// loadPopupAndBanner.
					if (!NumberParser.isBlank(bannerOwner.fragment.bannerItem.content)) {
				    	bannerOwner.fragment.bannerWebView.setVisibility(View.VISIBLE);
				    	bannerOwner.fragment.bannerWebView.loadUrl(bannerOwner.fragment.bannerItem.content);	
				    	
				    	Logger.debug(HomePageFragment.TAG,"LOAD URL:: " + bannerOwner.fragment.bannerItem.content);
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
