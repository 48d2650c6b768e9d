/*
 * Opens VodDetailActivity for one slide: the slide is looked up by position in the adapter's
 * current list at click time, its slug is logged, and it is passed whole as the vod_id extra.
 */
package bravilin.mfilm.ui.episode;

import android.content.Intent;
import android.view.View;

import booster.log.Logger;
import bravilin.mfilm.ui.activity.VodDetailActivity;

class SlideItemClickListener implements View.OnClickListener {
	private final int position;

	final SlidePagerAdapter adapter;
	
	SlideItemClickListener(SlidePagerAdapter creator, int index) {
		adapter = creator;
		position = index;
	}
	

	@Override
	public void onClick(View v) {
		Logger.info(HomePageFragment.TAG, "VODPlayer - assetID = " + adapter.getSlide(position).slug);

		Intent i = new Intent(adapter.fragment.getActivity(), VodDetailActivity.class);		
		i.putExtra("bravilin.mfilm.ui.extras.vod_id", adapter.getSlide(position));
		adapter.fragment.startActivity(i);
	}	
}
