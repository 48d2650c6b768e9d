/*
 * Opens VodDetailActivity for a home list row: it logs the item's slug and passes the whole
 * VODInGroup as the vod_id extra, so VODInGroup must be Parcelable or Serializable.
 */
package bravilin.mfilm.ui.episode;

import android.content.Intent;
import android.view.View;

import booster.log.Logger;
import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.ui.activity.VodDetailActivity;

class VodDetailClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
	private final VODInGroup group;
	
	VodDetailClickListener(HomePageFragment owner, VODInGroup vod) {
		fragment = owner;
		group = vod;
	}
	

	@Override
	public void onClick(View v) {
		Logger.info(HomePageFragment.TAG, "VODPlayer - assetID = " + group.slug);

		Intent i = new Intent(fragment.getActivity(), VodDetailActivity.class);
		
		i.putExtra("bravilin.mfilm.ui.extras.vod_id", group);
		fragment.startActivity(i);
	}	
}
